/*
 * Opens WebViewDetailActivity for a tapped collocation row, filling the intent with the item's
 * title, its detail URL passed through CommonUtils.buildLoginUrl, and its sharing picture, title
 * and text.
 */
package com.velritia.microstore.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.model.CommodityCollocation.CommodityCollocationItem;
import com.velritia.microstore.util.CommonUtils;

class CommodityColloItemClickListener implements AdapterView.OnItemClickListener {

	final CommodityColloFragment colloFragment;

	CommodityColloItemClickListener(CommodityColloFragment colloFragment) {
		this.colloFragment = colloFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// 跳转至指定的页面
		Intent intent = new Intent(colloFragment.getActivity(),
				WebViewDetailActivity.class);
		// List positions are one ahead of the items list: position 3 maps to items.get(2), and
		// position 0 maps to no item, so nothing is started.
		int index = position - 1;
		if (index >= 0) {
			CommodityCollocationItem item = colloFragment.items.get(index);
			intent.putExtra("title", item.getTitle());
			intent.putExtra("url",
					CommonUtils.buildLoginUrl(item.getDetail_url()));
			// url carries the built URL, while share_url keeps the raw detail_url for sharing.
			intent.putExtra("share_url", item.getDetail_url());
			intent.putExtra("log_pic", item.getShare_pic());
			intent.putExtra("share_title", item.getShare_title());
			intent.putExtra("share_content", item.getShare_content());
			intent.putExtra("gaStr", "ANDROID_推广详情页面");
			colloFragment.startActivity(intent);

		}

	}

}
