/*
 * Click handler that, while the fragment is offline, hides the footer and shows the empty view,
 * and otherwise resets searchKey to "" and calls loadCollocations with the page size and both
 * boolean flags true.
 */
package com.velritia.microstore.fragment;

import android.view.View;

class CommodityColloClickListener implements View.OnClickListener {

	final CommodityColloFragment colloFragment;

	CommodityColloClickListener(CommodityColloFragment colloFragment) {
		this.colloFragment = colloFragment;
	}

	@Override
	public void onClick(View v) {
		if (colloFragment.offline) {
			colloFragment.footerLayout.setVisibility(View.GONE);
			colloFragment.emptyLayout.setVisibility(View.VISIBLE);
		} else { // 重新刷新
			colloFragment.searchKey = "";
			// 请求数据
			colloFragment.loadCollocations(colloFragment.searchKey,
					colloFragment.pageSize, true, true);

		}
	}

}
