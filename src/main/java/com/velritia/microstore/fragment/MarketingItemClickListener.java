/*
 * Opens WebViewDetailActivity for a tapped marketing row. It passes the row's screen title, a
 * login-wrapped detail URL and the share data as extras, plus a fixed analytics page name.
 */
package com.velritia.microstore.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.model.Marketing;
import com.velritia.microstore.util.CommonUtils;

class MarketingItemClickListener implements AdapterView.OnItemClickListener {

	final MarketingFragment fragment;

	MarketingItemClickListener(MarketingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), WebViewDetailActivity.class);
		// Row positions are one ahead of fragment.items: position 0 starts nothing, and position 3
		// opens items[2]. The Intent is built even when it is not used.
		if (position - 1 >= 0) {
			Marketing.MarketingItem item = fragment.items.get(position - 1);

			// Type 3 items take their screen title from the material title, and all other types
			// from the activity title. The share title is the material title in both cases.
			if (item.getType() == 3) {
				intent.putExtra("title", item.getMaterial_title());
			} else {
				intent.putExtra("title", item.getActivity_title());
			}

			// The page loads the detail URL after it passes through CommonUtils.buildLoginUrl,
			// while share_url keeps the raw detail URL.
			intent.putExtra("url", CommonUtils.buildLoginUrl(item.getDetail_url()));
			intent.putExtra("share_url", item.getDetail_url());
			intent.putExtra("log_pic", item.getActive_pic());
			intent.putExtra("share_title", item.getMaterial_title());
			intent.putExtra("share_content", item.getMaterial_desc());
			intent.putExtra("gaStr", "ANDROID_营销活动详情页面");

			fragment.startActivity(intent);
		}
	}
}
