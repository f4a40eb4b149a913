/*
 * Handles the reply to one collocation list request for CommodityColloFragment, reading and
 * changing the fragment's package-visible fields directly. onStart posts the fragment's
 * refreshTask, while onSuccess and onError first post its loadMoreTask and then update the shared
 * items list, the adapter, the footer and empty views and the pull mode of refreshLayout. A reply
 * holding exactly pageSize items allows pulling both ways, and a shorter one leaves only
 * pull-from-start. A first-page reply is cached under CommodityCollocation's simple class name,
 * and an error with code "0" reloads the list from the fragment's cache.
 */
package com.velritia.microstore.fragment;

import android.text.TextUtils;
import android.view.View;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.CommodityCollocation;
import com.velritia.microstore.model.CommodityCollocation.CommodityCollocationItem;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.util.DataCache;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

class CommodityColloCallback implements ResultCallback<CommodityCollocation> {

	final CommodityColloFragment colloFragment;
	final boolean hasRefreshFlag;
	/**
	 * Id the request paged after; empty or null marks a first-page request, which alone may clear
	 * the list or show the footer on an empty reply.
	 */
	final String lastId;
	/**
	 * When true the items are cleared just before the new page is appended, so the page replaces
	 * the list instead of extending it.
	 */
	final boolean clearBeforeAdd;
	final int pageSize;

	CommodityColloCallback(CommodityColloFragment colloFragment,
			final boolean hasRefreshFlag, final String lastId,
			final boolean clearBeforeAdd, final int pageSize) {
		this.colloFragment = colloFragment;
		this.hasRefreshFlag = hasRefreshFlag;
		this.lastId = lastId;
		this.clearBeforeAdd = clearBeforeAdd;
		this.pageSize = pageSize;
	}

	@Override
	public void onStart() {
		// Both flags are reset even when headerLayout is null, so together they trigger the
		// refresh task at most once.
		if (colloFragment.isFirstLoad || colloFragment.hasEvent) {
			if (colloFragment.headerLayout != null) {
				colloFragment.uiHandler.post(colloFragment.refreshTask);
			}
			colloFragment.isFirstLoad = false;
			colloFragment.hasEvent = false;
		}

		if (hasRefreshFlag) {
			if (colloFragment.headerLayout != null) {
				colloFragment.uiHandler.post(colloFragment.refreshTask);
			}
		}
	}

	@Override
	public void onSuccess(CommodityCollocation result) {
		// 恢复刷新控件可点击
		if (colloFragment.refreshLayout != null)
			colloFragment.refreshLayout.setClickable(true);
		// Posted before any check, so it runs for every reply, including a null one or code
		// "10009".
		if (colloFragment.headerLayout != null) {
			colloFragment.uiHandler.post(colloFragment.loadMoreTask);
		}
		if (result != null) {
			// Code "10009" goes only to ErrorHandler.handleLoginError; the list, footer and empty
			// view are left untouched, and the refresh is still completed at the end.
			if ("10009".equals(result.getCode())) {
				ErrorHandler.handleLoginError(result.getCode(),
						colloFragment.getActivity());
			} else {
				if (colloFragment.footerLayout != null) {
					colloFragment.footerLayout.setVisibility(View.GONE);
				}
				if (colloFragment.emptyLayout != null)
					colloFragment.emptyLayout.setVisibility(View.GONE);
				if (result.getResult() != null) {
					// An empty page clears the list and shows the footer only for a first-page
					// request; an empty later page leaves the loaded items as they are.
					if (result.getResult().size() == 0) {
						if (TextUtils.isEmpty(lastId)) {
							if (colloFragment.footerLayout != null) {
								colloFragment.footerLayout
										.setVisibility(View.VISIBLE);
							}
							colloFragment.items.clear();
							if (colloFragment.adapter != null) {
								colloFragment.adapter.notifyDataSetChanged();
							}
						}
					} else {
						if (colloFragment.footerLayout != null) {
							colloFragment.footerLayout.setVisibility(View.GONE);
						}
						// 如果是加载更多的话，没有必要清理数据
						List<CommodityCollocationItem> items = result
								.getResult();
						if (clearBeforeAdd) {
							colloFragment.items.clear();
						}
						// 当返回的集合数量小于分页大小的时候，需要禁止滑动，否则可以进行滑动
						if (items.size() == pageSize) {
							// Full page, e.g. 10 items with pageSize 10: both pull directions stay
							// enabled, so the next page can be requested.
							if (colloFragment.refreshLayout != null)
								colloFragment.refreshLayout.setMode(Mode.BOTH);
						} else {
							// Short page, e.g. 7 of 10: the refresh ends and only pull-from-start
							// remains, which stops further paging.
							if (colloFragment.refreshLayout != null) {
								colloFragment.refreshLayout.onRefreshComplete();
								colloFragment.refreshLayout
										.setMode(Mode.PULL_FROM_START);
							}
						}
						colloFragment.items.addAll(items);
						if (colloFragment.adapter != null) {
							colloFragment.adapter.notifyDataSetChanged();
						}

						// 如果是首次请求数据，那么需要缓存数据
						if ("".equals(lastId)) {
							// 执行缓存任务
							if (colloFragment.cache == null)
								colloFragment.cache = DataCache
										.getInstance(colloFragment
												.getActivity());
							// The cache is created lazily from the fragment's activity and
							// receives the whole response; the check is exact, so a null lastId is
							// not cached.
							colloFragment.cache.put(
									CommodityCollocation.class.getSimpleName(),
									result);
						}
					}
				} else {
					if (TextUtils.isEmpty(lastId)) {
						if (colloFragment.footerLayout != null) {
							colloFragment.footerLayout.setVisibility(View.VISIBLE);
						}
						colloFragment.items.clear();
						if (colloFragment.adapter != null) {
							colloFragment.adapter.notifyDataSetChanged();
						}
					}
					// 返回码为10000时结束刷新，只保留下拉刷新
					if ("10000".equals(result.getCode())) {
						// With no list and code "10000", paging stops the same way as after a
						// short page.
						if (colloFragment.refreshLayout != null) {
							colloFragment.refreshLayout.onRefreshComplete();
							colloFragment.refreshLayout
									.setMode(Mode.PULL_FROM_START);
						}
					}
				}
			}
		} else {
			// 首次加载没有结果时显示
			if (TextUtils.isEmpty(lastId)) {
				if (colloFragment.footerLayout != null) {
					colloFragment.footerLayout.setVisibility(View.VISIBLE);
				}
			}
		}
		if (colloFragment.refreshLayout != null)
			colloFragment.refreshLayout.onRefreshComplete();

	}

	@Override
	public void onError(String code) {
		if (colloFragment.headerLayout != null) {
			colloFragment.uiHandler.post(colloFragment.loadMoreTask);
		}
		// Only code "0" falls back to cached data; every code ends the refresh.
		if ("0".equals(code)) {
			MessageUtils.showToast(colloFragment.getActivity(), "请检查您的网络设置...");
			if (colloFragment.emptyLayout != null)
				colloFragment.emptyLayout.setVisibility(View.GONE);
			// 从缓存中加载
			colloFragment.loadFromCache();
		}
		if (colloFragment.refreshLayout != null)
			colloFragment.refreshLayout.onRefreshComplete();
	}

	@Override
	public void onFinish() {
	}
}
