package com.velritia.microstore.adapter;

import android.widget.TextView;

/**
 *@describe 分组列表对应的视图
 */
class GroupListViewHolder {
	//名称
	TextView nameText;
	
	//商品数
	TextView countText;
}
