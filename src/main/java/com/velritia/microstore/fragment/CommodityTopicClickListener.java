/*
 * Click handler for the topic fragment: offline it only hides the footer, otherwise it resets
 * searchKey to "" and calls loadTopics with the page size and both boolean flags true.
 */
package com.velritia.microstore.fragment;

import android.view.View;

class CommodityTopicClickListener implements View.OnClickListener {

	final CommodityTopicFragment topicFragment;

	CommodityTopicClickListener(CommodityTopicFragment topicFragment) {
		this.topicFragment = topicFragment;
	}

	@Override
	public void onClick(View v) {
		if (topicFragment.offline) {
			topicFragment.footerLayout.setVisibility(View.GONE);
		} else { // 重新刷新
			topicFragment.searchKey = "";
			// 请求数据
			topicFragment.loadTopics(topicFragment.searchKey,
					topicFragment.pageSize, true, true);
		}
	}

}
