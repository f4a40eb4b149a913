/*
 * Applies one marketing-list request to state owned by MarketingFragment: items, adapter, header
 * and empty layouts, flags and cache. onStart posts refreshTask when flags ask for it. onSuccess
 * and onError post loadMoreTask, update or fall back on the list, and end the pull-to-refresh. A
 * non-empty success is stored in DataCache, and an error "0" calls showCachedMarketing.
 */
package com.velritia.microstore.fragment;

import android.view.View;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.Marketing;
import com.velritia.microstore.util.DataCache;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

class MarketingLoadCallback implements ResultCallback<Marketing> {

	final MarketingFragment fragment;
	/**
	 * When true, refreshTask is posted in onStart even if neither hasMore nor shopIdsChanged is
	 * set.
	 */
	final boolean refresh;

	MarketingLoadCallback(MarketingFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onStart() {
		// Both flags are reset on the first start that sees either one. When refresh is also true,
		// refreshTask is posted twice.
		if (fragment.hasMore || fragment.shopIdsChanged) {
			if (fragment.progressLayout != null) {
				fragment.handler.post(fragment.refreshTask);
			}
			fragment.hasMore = false;
			fragment.shopIdsChanged = false;
		}
		if (refresh) {
			if (fragment.progressLayout != null) {
				fragment.handler.post(fragment.refreshTask);
			}
		}
	}

	@Override
	public void onSuccess(final Marketing ret) {
		if (fragment.refreshListView != null) {
			fragment.refreshListView.setClickable(true);
		}

		if (fragment.progressLayout != null) {
			// Posted before the response is examined, so loadMoreTask runs on every success,
			// including a null response and a login error.
			fragment.handler.post(fragment.loadMoreTask);
		}

		if (ret != null) {
			// Code "10009" goes to ErrorHandler.handleLoginError and leaves the items, layouts and
			// cache untouched.
			if ("10009".equals(ret.getCode())) {
				ErrorHandler.handleLoginError(ret.getCode(), fragment.getActivity());
			} else {
				if (fragment.headerLayout != null) {
					fragment.headerLayout.setVisibility(View.GONE);
				}
				if (fragment.emptyLayout != null) {
					fragment.emptyLayout.setVisibility(View.GONE);
				}

				if (ret.getResult() != null) {

					// An empty list clears items and shows headerLayout. Nothing is cached, so any
					// earlier cached copy stays as it was.
					if (ret.getResult().size() == 0) {
						if (fragment.headerLayout != null) {
							fragment.headerLayout.setVisibility(View.VISIBLE);
						}
						fragment.items.clear();
						if (fragment.adapter != null) {
							fragment.adapter.notifyDataSetChanged();
						}
					} else {
						if (fragment.headerLayout != null) {
							fragment.headerLayout.setVisibility(View.GONE);
						}
						if (fragment.emptyLayout != null) {
							fragment.emptyLayout.setVisibility(View.GONE);
						}

						// The list is replaced, not appended, so after each success the adapter
						// shows only this response's items.
						List<Marketing.MarketingItem> result = ret.getResult();
						fragment.items.clear();
						fragment.items.addAll(result);
						if (fragment.adapter != null) {
							fragment.adapter.notifyDataSetChanged();
						}

						// The cache is created on first use, so a load that comes back empty or
						// fails never creates it.
						if (fragment.cacheManager == null) {
							fragment.cacheManager = DataCache.getInstance(fragment.getActivity());
						}
						// The key is the simple class name, "Marketing", which overwrites the
						// previous cached response.
						fragment.cacheManager.put(Marketing.class.getSimpleName(), ret);
					}
				} else {
					// A null result list is treated like an empty one: header shown and items
					// cleared.
					if (fragment.headerLayout != null) {
						fragment.headerLayout.setVisibility(View.VISIBLE);
					}
					fragment.items.clear();
					if (fragment.adapter != null) {
						fragment.adapter.notifyDataSetChanged();
					}
				}
			}
		} else {
			// A null response only shows the header and keeps the current items.
			if (fragment.headerLayout != null) {
				fragment.headerLayout.setVisibility(View.VISIBLE);
			}
		}
		// Reached on every success path, so the pull-to-refresh indicator always stops.
		if (fragment.refreshListView != null) {
			fragment.refreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onError(String errMsg) {
		if (fragment.progressLayout != null) {
			// Posted for every error code, not only "0".
			fragment.handler.post(fragment.loadMoreTask);
		}

		// Only errMsg "0" shows the toast and cached data. Every error ends the refresh.
		if ("0".equals(errMsg)) {
			MessageUtils.showToast(fragment.getActivity(), "请检查您的网络设置...");

			if (fragment.emptyLayout != null) {
				fragment.emptyLayout.setVisibility(View.GONE);
			}

			fragment.showCachedMarketing();
		}
		if (fragment.refreshListView != null) {
			fragment.refreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onFinish() {

	}
}
