/*
 * Maps the two pull gestures of the collocation list to loadCollocations calls on the fragment.
 * Pulling down resets searchKey to "" and reloads with the first flag true and the second false,
 * while pulling up pages after the last loaded item with both flags false.
 */
package com.velritia.microstore.fragment;

import android.widget.ListView;

import com.velritia.microstore.model.CommodityCollocation.CommodityCollocationItem;
import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;

class CommodityColloRefreshListener implements OnRefreshListener2<ListView> {

	final CommodityColloFragment colloFragment;

	CommodityColloRefreshListener(CommodityColloFragment colloFragment) {
		this.colloFragment = colloFragment;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// 更新数据集合
		colloFragment.searchKey = "";
		// 请求数据
		colloFragment.loadCollocations(colloFragment.searchKey,
				colloFragment.pageSize, true, false);
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// 添加更多的数据
		if (colloFragment.items.size() > 0) {
			// The last item's id becomes searchKey, so a list ending with id "42" asks for the
			// page after "42"; an empty list falls back to "".
			CommodityCollocationItem data = colloFragment.items
					.get(colloFragment.items.size() - 1);
			colloFragment.searchKey = data.getId();
		} else {
			colloFragment.searchKey = "";
		}
		// 请求数据
		colloFragment.loadCollocations(colloFragment.searchKey,
				colloFragment.pageSize, false, false);

	}

}
