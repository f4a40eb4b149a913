package com.velritia.microstore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *@describe 话题列表项对应的视图
 */
class TopicViewHolder {
	//商品图片
	ImageView goodsImage;
	
	//店铺图标
	ImageView shopLogo;
	
	//标题
	TextView titleText;

	//内容
	TextView contentText;
	
	//店铺名
	TextView shopNameText;
	
	//钱
	TextView priceText;

}
