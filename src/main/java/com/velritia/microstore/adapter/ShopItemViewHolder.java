package com.velritia.microstore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *@describe 小铺Grid项对应的视图
 */
class ShopItemViewHolder {
	//封面图片
	ImageView coverImage;

	//Logo图片
	ImageView logoImage;

	//店铺名称
	TextView nameText;

	//价格
	TextView priceText;

	//店铺数
	TextView shopText;
}
