/*
 * Does the same as the thumbnail listener but is attached to the goods name. In mode 2 only, it
 * starts CommodityDetailActivity with the goods and shop ids under "goodsid" and "shopid"; the
 * mode is read when the name is tapped.
 */
package com.velritia.microstore.adapter;

import android.content.Intent;
import android.view.View;

import com.velritia.microstore.activity.CommodityDetailActivity;
import com.velritia.microstore.model.GoodsDescModel;

/**
 * 此listener监听点击商品名字的点击事件，进入商品详情页面中
 */
class GoodsNameClickListener implements View.OnClickListener {
	final GoodsExpandableAdapter adapter;
	final GoodsDescModel goods;

	GoodsNameClickListener(GoodsExpandableAdapter adapter, GoodsDescModel goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		if (adapter.mode != 1 && adapter.mode == 2) {
			Intent intent = new Intent(adapter.context, CommodityDetailActivity.class);
			intent.putExtra("goodsid", goods.getGoods_id());
			intent.putExtra("shopid", goods.getShop_id());
			adapter.context.startActivity(intent);
		}
	}
}
