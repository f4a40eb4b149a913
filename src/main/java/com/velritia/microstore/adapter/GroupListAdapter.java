/*
 * Shows a list of groups, one row per GroupItem with its name and a goods-count label. The rows
 * are backed directly by the list passed to the constructor.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.model.GroupItem;

import java.util.List;

/**
 *@describe 分组列表
 */
public class GroupListAdapter extends BaseAdapter {
	
	private Context context;
	
	private List<GroupItem> groups;
	
	/**
	 * 构造器
	 * @param context    上下文
	 * @param groups     分组列表
	 */
	public GroupListAdapter(Context context, List<GroupItem> groups){
		this.context = context;
		this.groups = groups;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupListViewHolder holder;
		// New rows store a GroupListViewHolder as their tag, and recycled rows read it back to
		// avoid repeating findViewById.
		if(convertView == null){
			convertView = LayoutInflater.from(this.context).
					inflate(R.layout.group_item, null);
			holder = new GroupListViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.groupNameText);
			holder.countText = (TextView) convertView.findViewById(R.id.countText);
			convertView.setTag(holder);
		}else{
			holder = (GroupListViewHolder) convertView.getTag();
		}
		//给各个子视图赋值
		GroupItem group = (GroupItem)getItem(position);
		holder.nameText.setText(group.getCname());
		// The count label shows a fixed 0 followed by the unit text and does not depend on the
		// group.
		holder.countText.setText("0" + "件商品");
		return convertView;
	}
}
