package com.velritia.microstore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *@describe 商品搭配对应的视图
 */
class CollocationViewHolder {
	//标题
	TextView titleText;
	
	//内容
	TextView contentText;
	
	//封面图片
	ImageView coverImage;
	
	//店铺图标
	ImageView shopLogo;
	
	//日期
	TextView dateText;
	
	//店铺名称
	TextView shopNameText;

}
