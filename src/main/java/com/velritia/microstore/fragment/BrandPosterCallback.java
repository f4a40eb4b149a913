/*
 * Handles the result of one brand-poster page request, where lastId is the paging cursor (empty
 * means the first page) and pageSize is the page length. Every request shares state on the
 * fragment: its items list, its adapter, its layouts, its isFirstLoad and hasEvent flags, and its
 * cache. onStart may post refreshTask to uiHandler. onSuccess and onError both post loadMoreTask
 * and then end the refresh. On success, a first page replaces the list and is cached. A later page
 * appends to it, and the page's size decides whether pull-up stays enabled.
 */
package com.velritia.microstore.fragment;

import android.text.TextUtils;
import android.view.View;

import com.velritia.microstore.adapter.BrandPosterAdapter;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.BrandPosterEntity;
import com.velritia.microstore.model.BrandPosterResponse;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.util.DataCache;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

class BrandPosterCallback implements ResultCallback<BrandPosterResponse> {
    private final BrandPosterFragment fragment;
    private final boolean showLoading;
    /**
     * Id of the last poster already loaded, used as the cursor for the next page. It is null or
     * empty for a first-page load.
     */
    private final String lastId;
    private final boolean refresh;
    /**
     * A response holding exactly this many items leaves pull-up enabled. Anything shorter is taken
     * as the last page.
     */
    private final int pageSize;

    BrandPosterCallback(BrandPosterFragment fragment, boolean showLoading, String lastId, boolean refresh, int pageSize) {
        this.fragment = fragment;
        this.showLoading = showLoading;
        this.lastId = lastId;
        this.refresh = refresh;
        this.pageSize = pageSize;
    }

    @Override
    public void onStart() {
        // Both flags are reset after use, so this branch posts only on the first start after
        // either flag is set.
        if (fragment.isFirstLoad || fragment.hasEvent) {
            if (fragment.headerLayout != null) {
                fragment.uiHandler.post(fragment.refreshTask);
            }
            fragment.isFirstLoad = false;
            fragment.hasEvent = false;
        }
        // When showLoading is true on a first load, refreshTask is posted by both this branch and
        // the one above.
        if (showLoading && fragment.headerLayout != null) {
            fragment.uiHandler.post(fragment.refreshTask);
        }
    }

    @Override
    public void onSuccess(BrandPosterResponse result) {

        // The layout is made clickable again on every success, whatever the response holds.
        if (fragment.refreshLayout != null)
            fragment.refreshLayout.setClickable(true);

        if (fragment.headerLayout != null) {
            fragment.uiHandler.post(fragment.loadMoreTask);
        }

        if (result == null) {
            // TextUtils.isEmpty is true for both null and "", so either value counts as a first
            // page here.
            if (TextUtils.isEmpty(lastId)) {
                if (fragment.footerLayout != null)
                    fragment.footerLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Code "10009" is only passed to handleLoginError, and the list is left untouched. The
            // refresh is still ended at the bottom of the method.
            if ("10009".equals(result.getCode())) {
                ErrorHandler.handleLoginError(result.getCode(), fragment.getActivity());
            } else {
                // Every other code first hides both the footer and the empty view. The branches
                // below then show the footer again where needed.
                if (fragment.footerLayout != null)
                    fragment.footerLayout.setVisibility(View.GONE);
                if (fragment.emptyLayout != null)
                    fragment.emptyLayout.setVisibility(View.GONE);

                if (result.getResult() != null) {
                    // 当前返回数据为空
                    if (result.getResult().size() == 0) {
                        // An empty page during load-more, when lastId is set, leaves the list as
                        // it is. Only an empty first page clears the items and shows the footer.
                        if (TextUtils.isEmpty(lastId)) {
                            if (fragment.footerLayout != null)
                                fragment.footerLayout.setVisibility(View.VISIBLE);
                            fragment.items.clear();
                            if (fragment.adapter != null)
                                fragment.adapter.notifyDataSetChanged();

                        }
                    } else {
                        List<BrandPosterEntity> items = result.getResult();

                        // With refresh set, the new page replaces the list instead of being added
                        // after it.
                        if (refresh) {
                            fragment.items.clear();
                        }
                        // 当加载条数达到预设时，设置还可以加载更多，否则只保留下拉刷新
                        if (items.size() == pageSize) {
                            // For example, with pageSize 10, a page of 10 enables both directions,
                            // while a page of 7 ends the refresh and allows only pull-down.
                            if (fragment.refreshLayout != null)
                                fragment.refreshLayout.setMode(Mode.BOTH);
                        } else {
                            if (fragment.refreshLayout != null) {
                                fragment.refreshLayout.onRefreshComplete();
                                fragment.refreshLayout.setMode(Mode.PULL_FROM_START);
                            }
                        }
                        fragment.items.addAll(items);
                        // When no adapter exists yet, one is built over fragment.items. The list
                        // already holds the new page at that point.
                        if (fragment.adapter != null)
                            fragment.adapter.notifyDataSetChanged();
                        else
                            fragment.adapter = new BrandPosterAdapter(fragment.getActivity(), fragment.items);

                        // This is an exact match on "". A null lastId passes the isEmpty checks
                        // above but does not write the cache.
                        if ("".equals(lastId)) {
                            if (fragment.cache == null)
                                fragment.cache = DataCache.getInstance(fragment.getActivity());
                            // The key is the fixed class simple name, so each cached first page
                            // overwrites the previous one.
                            fragment.cache.put(BrandPosterResponse.class.getSimpleName(), result);
                        }
                    }
                } else {
                    // A null result list is handled like an empty first page: the items are
                    // cleared and the footer is shown.
                    if (TextUtils.isEmpty(lastId)) {
                        if (fragment.footerLayout != null)
                            fragment.footerLayout.setVisibility(View.VISIBLE);
                        fragment.items.clear();
                        if (fragment.adapter != null)
                            fragment.adapter.notifyDataSetChanged();

                    }
                    // When the code is "10000" but the list is null, the refresh is also ended and
                    // pull-up is disabled.
                    if ("10000".equals(result.getCode())
                            && fragment.refreshLayout != null) {
                        fragment.refreshLayout.onRefreshComplete();
                        fragment.refreshLayout.setMode(Mode.PULL_FROM_START);
                    }
                }
            }
        }

        // This runs on every path, including a null result and the "10009" case.
        if (fragment.refreshLayout != null)
            fragment.refreshLayout.onRefreshComplete();

    }

    @Override
    public void onError(String type) {

        // loadMoreTask is posted on errors too, just as on success.
        if (fragment.headerLayout != null) {
            fragment.uiHandler.post(fragment.loadMoreTask);
        }
        // Type "0" hides the empty view and falls back to cached posters. Every type ends the
        // refresh.
        if ("0".equals(type)) {
            MessageUtils.showToast(fragment.getActivity(),
                    "请检查您的网络设置...");
            if (fragment.emptyLayout != null)
                fragment.emptyLayout.setVisibility(View.GONE);
            fragment.loadFromCache();
        }
        if (fragment.refreshLayout != null)
            fragment.refreshLayout.onRefreshComplete();
    }

    /**
     * Nothing is done at finish; all UI updates happen in onSuccess and onError.
     */
    @Override
    public void onFinish() {

    }
}
