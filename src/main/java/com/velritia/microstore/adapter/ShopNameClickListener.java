package com.velritia.microstore.adapter;

import android.content.Intent;
import android.view.View;

import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.model.GoodsModel;
import com.velritia.microstore.util.CommonUtils;

/**
 * 此listener监听点击店铺名称的点击事件，进入店铺首页中
 */
class ShopNameClickListener implements View.OnClickListener {
	final GoodsExpandableAdapter adapter;
	final GoodsModel goodsModel;

	ShopNameClickListener(GoodsExpandableAdapter adapter, GoodsModel goodsModel) {
		this.adapter = adapter;
		this.goodsModel = goodsModel;
	}

	@Override
	public void onClick(View v) {
		// Only mode 2 reacts. The same extras as ShopHomeClickListener are sent, so the name and
		// the icon open the same page.
		if (adapter.mode != 1 && adapter.mode == 2) {
			String shop_url = goodsModel.getShop_url();
			Intent intent = new Intent(adapter.context, WebViewDetailActivity.class);
			intent.putExtra("title", "店铺首页");
			intent.putExtra("url", CommonUtils.buildLoginUrl(shop_url));
			intent.putExtra("isFromAboutFanXiang", false);
			intent.putExtra("gaStr", "ANDROID_店铺首页");
			// adapter.context must be an Activity, because no new-task flag is set.
			adapter.context.startActivity(intent);
		}
	}
}
