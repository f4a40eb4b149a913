/*
 * Opens the shop's home page in WebViewDetailActivity when the shop icon in a group header is
 * tapped, but only while the adapter is in mode 2. The shop_url is passed through
 * CommonUtils.buildLoginUrl and sent with a fixed title and the isFromAboutFanXiang and gaStr
 * extras.
 */
package com.velritia.microstore.adapter;

import android.content.Intent;
import android.view.View;

import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.model.GoodsModel;
import com.velritia.microstore.util.CommonUtils;

/**
 * 此listener监听点击店铺图标的点击事件，进入店铺首页中
 */
class ShopHomeClickListener implements View.OnClickListener {
	final GoodsExpandableAdapter adapter;
	final GoodsModel goodsModel;

	ShopHomeClickListener(GoodsExpandableAdapter adapter, GoodsModel goodsModel) {
		this.adapter = adapter;
		this.goodsModel = goodsModel;
	}

	@Override
	public void onClick(View v) {
		if (adapter.mode != 1 && adapter.mode == 2) {
			String shop_url = goodsModel.getShop_url();
			Intent intent = new Intent(adapter.context, WebViewDetailActivity.class);
			intent.putExtra("title", "店铺首页");
			intent.putExtra("url", CommonUtils.buildLoginUrl(shop_url));
			intent.putExtra("isFromAboutFanXiang", false);
			intent.putExtra("gaStr", "ANDROID_店铺首页");

			adapter.context.startActivity(intent);
		}
	}
}
