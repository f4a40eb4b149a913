/*
 * Holds the five views of one shop-list row, so ShopInfoAdapter can bind a recycled row without
 * repeating the findViewById lookups.
 */
package com.velritia.microstore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShopViewHolder {
	/**
	 * 店铺的logo
	 */
	ImageView logoImage;
	/**
	 * 店铺的名字
	 */
	TextView nameText;
	/**
	 * 商品的数量
	 */
	TextView goodsNumText;
	/**
	 * 总代理的人数
	 */
	TextView agentTotalText;
	/**
	 * 总共收益
	 */
	TextView incomeText;
}
