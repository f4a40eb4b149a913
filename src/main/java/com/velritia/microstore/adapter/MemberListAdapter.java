/*
 * Shows newly joined members in an expandable list grouped by day: each group header is a date
 * taken from the first member in that group, and each child row shows the member's avatar, name,
 * join time and the shop joined. Counts and lookups all read the map given to setMemberGroups,
 * keyed by group position, while the list passed to the constructor is only stored. Headers reuse
 * the order_group_item layout, and child views are looked up again on every bind.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velritia.microstore.R;
import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.NewMemberEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MemberListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<NewMemberEntity> members;
    /**
     * Starts empty so getGroupCount returns 0 until setMemberGroups supplies data.
     */
    private Map<Integer, List<NewMemberEntity>> memberGroups = new HashMap<Integer, List<NewMemberEntity>>();
    private LayoutInflater inflater;

    public MemberListAdapter(Context context, List<NewMemberEntity> members) {
        this.context = context;
        this.members = members;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keys must run 0..n-1, because the group count is the map size and each position is looked up
     * directly as a key.
     */
    public void setMemberGroups(Map<Integer, List<NewMemberEntity>> memberGroups) {
        this.memberGroups = memberGroups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for a missing group; an out-of-range childPosition still throws from
        // List.get.
        return memberGroups.get(groupPosition) != null ? memberGroups.get(groupPosition).get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only unique within a group, matching hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.member_item, null);
        }
        ImageView avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_member_name);
        TextView joinTimeText = (TextView) convertView.findViewById(R.id.tv_join_time);
        TextView joinShopText = (TextView) convertView.findViewById(R.id.tv_join_shop);
        // Assumes the group exists; the list only asks for children below getChildrenCount, which
        // is 0 for a missing group.
        NewMemberEntity member = memberGroups.get(groupPosition).get(childPosition);
        NewMemberEntity.UserInfo user = member.getUser_info();
        // Join time is shown to the minute using the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // Avatar, name and join time are bound only when user_info is present; the joined shop
        // line below is written for every member.
        if (user != null) {
            ImageLoader.getInstance().displayImage(user.getUser_pic(), avatarView, AppContext.defaultOptions());
            nameText.setText(user.getUser_name());
            // league_time is seconds and is multiplied by 1000 for Date, e.g. "3600" becomes
            // 3,600,000 ms; a null or non-numeric value makes Long.valueOf throw
            // NumberFormatException.
            Long time = Long.valueOf(member.getLeague_time());
            joinTimeText.setText("加入时间：" + sdf.format(new Date(time * 1000)));
        }
        // String concatenation turns a null shop name into the literal text "null" after the
        // label.
        joinShopText.setText("加入店铺：" + member.getLeague_shop_name());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return memberGroups.get(groupPosition) != null ? memberGroups.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The header uses the first member's create_time rather than league_time, formatted as
        // yyyy年MM月dd日 after converting seconds to milliseconds; the group list must not be empty.
        String time = memberGroups.get(groupPosition).get(0).getCreate_time();
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            String date = sdf.format(new Date(Long.valueOf(time).longValue() * 1000));
            return date;
        }

        return "";
    }

    @Override
    public int getGroupCount() {
        return memberGroups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_group_item, null);
        }
        // Reuses getGroup so header text and group object always match.
        String date = getGroup(groupPosition).toString();
        TextView dateText = (TextView) convertView.findViewById(R.id.tv_date);
        dateText.setText(date);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Member rows are not selectable, so taps on them are not reported as child clicks.
        return false;
    }
}
