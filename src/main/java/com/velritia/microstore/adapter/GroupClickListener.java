/*
 * Click handler for a group header in GoodsExpandableAdapter. It flips the clicked group's checked
 * state and copies that state to the group's children, then redraws the list and notifies the
 * adapter's callback.
 */
package com.velritia.microstore.adapter;

import android.view.View;

import com.velritia.microstore.model.SCListGroup;

/**
 *@describe 多级列表Group被点击后触发的事件监听
 */
class GroupClickListener implements View.OnClickListener{

	final GoodsExpandableAdapter adapter;

	private int position;

	/**
	 * 构造器
	 * @param position     被点击的Group的位置
	 */
	GroupClickListener(GoodsExpandableAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// In mode 2, only children whose goods status equals "1" take the group's new state; the
		// others keep theirs.
		if(this.adapter.mode == 2){
			adapter.inviteGroups.get(this.position).toggle();  //反转Group的选中状态
			//遍历Group的Children并设置相同的状态，仅处理状态为"1"的商品
			int num = adapter.inviteGroups.get(this.position).getChildrenCount();
			boolean checked = adapter.inviteGroups.get(this.position).getChecked();
			for(int i=0; i<num; i++){
				if("1".equalsIgnoreCase(adapter.inviteGroups.get(this.position).getChildItem(i).getGoodsDescModel().getGoods_status())){
					adapter.inviteGroups.get(this.position).getChildItem(i).setChecked(checked);
				}
			}

		}else if(this.adapter.mode == 1){
			// In mode 1, every child takes the group's state. Any other mode changes nothing, but
			// the list still redraws and the callback still fires.
			adapter.popularizeGroups.get(this.position).toggle();  //反转Group的选中状态
			//遍历Group的Children并设置相同的状态
			int num = adapter.popularizeGroups.get(this.position).getChildrenCount();
			boolean checked = adapter.popularizeGroups.get(this.position).getChecked();
			for(int i=0; i<num; i++){
				adapter.popularizeGroups.get(this.position).getChildItem(i).setChecked(checked);
			}
		}

		//刷新多级列表
		adapter.notifyDataSetChanged();
		adapter.callback.onCheckedChanged();
	}

}
