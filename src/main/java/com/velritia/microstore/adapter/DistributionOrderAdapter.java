/*
 * Shows distribution orders in an expandable list grouped by day: each group header is a date
 * taken from the first order in its group, and each child row shows one order's status line,
 * goods, order number, type label and buying shop. Every count and lookup reads the map given to
 * setOrderGroups, keyed by group position; the list passed to the constructor is only stored.
 * Group and child rows are recycled, but their child views are looked up again on every bind.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.text.Html;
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
import com.velritia.microstore.model.DistributionOrderEntity;
import com.velritia.microstore.model.DistributionOrderEntity.Goods;
import com.velritia.microstore.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistributionOrderAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<DistributionOrderEntity> orders;
    /**
     * Starts as an empty map so getGroupCount returns 0 and nothing is drawn before setOrderGroups
     * is called.
     */
    private Map<Integer, List<DistributionOrderEntity>> orderGroups = new HashMap<Integer, List<DistributionOrderEntity>>();
    private LayoutInflater inflater;

    public DistributionOrderAdapter(Context context, List<DistributionOrderEntity> objects) {
        this.context = context;
        this.orders = objects;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keys must run 0..n-1: getGroupCount reports the map size and every lookup uses the group
     * position as the key, so a gap would leave a counted position with no list.
     */
    public void setOrderGroups(Map<Integer, List<DistributionOrderEntity>> orderGroups) {
        this.orderGroups = orderGroups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A missing group yields null instead of throwing; childPosition itself is not
        // range-checked, so an index past the list size throws from List.get.
        return orderGroups.get(groupPosition) != null ? orderGroups.get(groupPosition).get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within one group, which is consistent with hasStableIds
        // returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.distribution_order_item, null);
        }
        TextView statusText = (TextView) convertView.findViewById(R.id.tv_status);
        ImageView picImage = (ImageView) convertView.findViewById(R.id.iv_goods_picture);
        TextView goodsNameText = (TextView) convertView.findViewById(R.id.tv_goods_name);
        TextView attrText = (TextView) convertView.findViewById(R.id.tv_attr);
        TextView priceText = (TextView) convertView.findViewById(R.id.tv_goods_price);
        TextView numText = (TextView) convertView.findViewById(R.id.tv_num);
        TextView orderNoText = (TextView) convertView.findViewById(R.id.tv_order_no);
        TextView orderTypeText = (TextView) convertView.findViewById(R.id.tv_order_type);
        TextView shopNameText = (TextView) convertView.findViewById(R.id.tv_shop_name);
        // Unlike getChild this assumes the group exists; the list calls it only for positions
        // below getChildrenCount, which is 0 for a missing group.
        DistributionOrderEntity order = orderGroups.get(groupPosition).get(childPosition);
        int status = order.getOrder_status();
        String orderStatus = "";
        // Only status 1002 and 1003 produce a message; any other code leaves the empty string,
        // which also clears the status line of a recycled row.
        if (1002 == status) {
            orderStatus = "您有一笔新订单已下单待付款";
        } else if (1003 == status) {
            orderStatus = "您有一笔新订单已支付";
        }
        statusText.setText(orderStatus);
        Goods goods = order.getGoods();
        if (goods != null) {
            ImageLoader.getInstance().displayImage(goods.getPic_org(), picImage, AppContext.defaultOptions());
            goodsNameText.setText(goods.getGoods_name());
            String goodsAttr = goods.getGoods_attr();
            // The raw attribute string is passed through CommonUtils.parseKeyValuePairs and its
            // result is shown as the attribute line.
            attrText.setText(CommonUtils.parseKeyValuePairs(goodsAttr));
            String price = goods.getPrice();
            priceText.setText("¥" + price);
            String num = goods.getNum();
            // A missing quantity is displayed as one, so an entry without num reads "x1" while num
            // "3" reads "x3".
            if (TextUtils.isEmpty(num)) {
                numText.setText("x1");
            } else {
                numText.setText("x" + num);
            }
        } else {
            // With no goods, the pending image load is cancelled before the picture is cleared, so
            // a slow download started for the row's previous order cannot land in it afterwards.
            ImageLoader.getInstance().cancelDisplayTask(picImage);
            picImage.setImageDrawable(null);
            goodsNameText.setText("");
            attrText.setText("");
            priceText.setText("");
            numText.setText("");
        }
        orderNoText.setText("订单号：" + order.getOrder_no());
        String order_type = order.getOrder_type();
        // Each of the types 1004, 1005 and 1006 picks its own label, rendered in orange through
        // Html.fromHtml.
        if ("1004".equals(order_type)) {
            orderTypeText.setText(Html.fromHtml("<font color='#ff6600'>直接订单</font>"));
        } else if ("1005".equals(order_type)) {
            orderTypeText.setText(Html.fromHtml("<font color='#ff6600'>下级订单</font>"));
        } else if ("1006".equals(order_type)) {
            orderTypeText.setText(Html.fromHtml("<font color='#ff6600'>下下级订单</font>"));
        }
        // Type 1006 appends a suffix after the shop name, so the same shop reads differently for
        // 1006 than for the other types.
        if ("1006".equals(order_type)) {
            shopNameText.setText("购买店铺：" + order.getShop_name() + "的下级店铺");
        } else {
            shopNameText.setText("购买店铺：" + order.getShop_name());
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return orderGroups.get(groupPosition) != null ? orderGroups.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The header is derived from the first order's create_time, so each group list needs at
        // least one entry; the seconds are multiplied by 1000, e.g. "86400" becomes 86,400,000 ms,
        // and formatted as yyyy年MM月dd日.
        String time = orderGroups.get(groupPosition).get(0).getCreate_time();
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            String date = sdf.format(new Date(Long.valueOf(time).longValue() * 1000));
            return date;
        }

        return "";
    }

    @Override
    public int getGroupCount() {
        return orderGroups.size();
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
        // Reuses getGroup so the header text and the group object reported to the list are always
        // the same string.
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
        // Order rows report themselves as not selectable, so the list does not handle taps on them
        // as child clicks.
        return false;
    }

}
