/*
 * Applies one page of shops to QRcodeInviteFragement through its shared fields: shops, adapter,
 * refreshList, tipLayout, headerLayout, pageIndex and cacheManager. onStart posts
 * fragment.loadRunnable to fragment.handler, and onError and onSuccess post
 * fragment.refreshRunnable, each only while headerLayout exists. The result's non-empty list is
 * added to shops, after clearing them when clearFirst is set. Page 1 is cached under
 * "MyShopResponse", and the pull mode follows the list length compared with pageSize. On errMsg
 * "0" the fragment reloads from its cache.
 */
package com.velritia.microstore.fragment;

import android.view.View;

import com.velritia.microstore.adapter.MyShopInfoAdapter;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.MyShopInfo;
import com.velritia.microstore.model.MyShopResponse;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.util.DataCache;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

class QRcodeInviteDataCallback implements ResultCallback<MyShopResponse> {
    final QRcodeInviteFragement fragment;
    /**
     * True posts loadRunnable on every start, not only on the first load or after a shop change.
     */
    final boolean refresh;
    final int page;
    /**
     * True clears shops before the new list is added and leaves pageIndex unchanged on failure.
     */
    final boolean clearFirst;
    /**
     * A list of exactly this length keeps pull-up enabled; a shorter one disables it.
     */
    final int pageSize;

    QRcodeInviteDataCallback(QRcodeInviteFragement fragment, boolean refresh, int page, boolean clearFirst, int pageSize) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.page = page;
        this.clearFirst = clearFirst;
        this.pageSize = pageSize;
    }

    @Override
    public void onStart() {
        // The first load or a shop change posts loadRunnable once and clears both flags. A refresh
        // load also posts it, so when both conditions hold it is posted twice.
        if (fragment.isFirstLoad || fragment.shopChanged) {
            if (fragment.headerLayout != null) {
                fragment.handler.post(fragment.loadRunnable);
            }
            fragment.isFirstLoad = false;
            fragment.shopChanged = false;
        }
        if (refresh) {
            if (fragment.headerLayout != null) {
                fragment.handler.post(fragment.loadRunnable);
            }
        }
    }

    @Override
    public void onError(String errMsg) {
        if (!clearFirst) {
            // The failed page is asked for again on the next pull-up.
            fragment.pageIndex--;
        }
        // The header is hidden and the refresh ended on every error. Only errMsg "0" shows the
        // toast and reloads from cache.
        if (fragment.headerLayout != null) {
            fragment.handler.post(fragment.refreshRunnable);
        }
        if ("0".equals(errMsg)) {
            MessageUtils.showToast(fragment.getActivity(), "请检查您的网络设置...");
            fragment.loadFromCache();
        }
        if (fragment.refreshList != null) {
            fragment.refreshList.onRefreshComplete();
        }
    }

    @Override
    public void onSuccess(MyShopResponse myShopResponse) {
        if (fragment.refreshList != null) {
            fragment.refreshList.setClickable(true);
        }
        if (fragment.headerLayout != null) {
            fragment.handler.post(fragment.refreshRunnable);
        }
        if (myShopResponse != null) {
            // Only "10009" is singled out; every other code, "10000" included, is read as shop
            // data.
            if ("10009".equals(myShopResponse.getCode())) {
                ErrorHandler.handleLoginError(myShopResponse.getCode(), fragment.getActivity());
            } else {
                // A null result ends the refresh and limits the list to pull-down; refreshList is
                // used here without a null check, so it must be set.
                if (myShopResponse.getResult() == null || myShopResponse.getResult() == null) {
                    fragment.refreshList.onRefreshComplete();
                    fragment.refreshList.setMode(Mode.PULL_FROM_START);
                }
                // A null result returns early on every page, skipping the tip-hiding step below.
                // The tip is shown only when page is 1, and a reload drops the rows shown before.
                if (myShopResponse.getResult() == null) {
                    if (fragment.tipLayout != null && page == 1) {
                        fragment.tipLayout.setVisibility(View.VISIBLE);
                    }
                    if (clearFirst) {
                        fragment.shops.clear();
                        if (fragment.adapter != null) {
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                    fragment.refreshList.onRefreshComplete();
                    return;
                }
                if (fragment.tipLayout != null) {
                    fragment.tipLayout.setVisibility(View.GONE);
                }
                // Unlike the poster response, the shops sit one level down, in the result's list.
                List<MyShopInfo> shopList = myShopResponse.getResult().getList();
                if (shopList != null && shopList.size() > 0) {
                    // A reload (clearFirst) replaces the shown shops; an empty one clears them below.
                    if (clearFirst) {
                        fragment.shops.clear();
                    }
                    // Only page 1 is written to the cache, keyed by "MyShopResponse"; the cache
                    // instance is obtained lazily on first need.
                    if (page == 1) {
                        if (fragment.cacheManager == null) {
                            fragment.cacheManager = DataCache.getInstance(fragment.getActivity());
                        }
                        fragment.cacheManager.put(MyShopResponse.class.getSimpleName(), myShopResponse);
                    }
                    // With pageSize 10, a list of 10 shops keeps both directions, while a list of
                    // 6 ends the refresh and allows pull-down only.
                    if (shopList.size() == pageSize) {
                        if (fragment.refreshList != null) {
                            fragment.refreshList.setMode(Mode.BOTH);
                        }
                    } else {
                        if (fragment.refreshList != null) {
                            fragment.refreshList.onRefreshComplete();
                            fragment.refreshList.setMode(Mode.PULL_FROM_START);
                        }
                    }
                    fragment.shops.addAll(shopList);
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    } else {
                        // The adapter is created over fragment.shops itself, so later addAll calls
                        // followed by notifyDataSetChanged reach it.
                        fragment.adapter = new MyShopInfoAdapter(fragment.getActivity(), fragment.shops);
                    }
                } else {
                    // With an empty list, a reload still clears the shown shops. Without
                    // clearFirst the rows stay, and only page 1 shows the tip.
                    if (clearFirst) {
                        fragment.shops.clear();
                        if (fragment.adapter != null) {
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                    if (fragment.tipLayout != null && page == 1) {
                        fragment.tipLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Final completion for every path that did not return early, including a null response and
        // code "10009".
        if (fragment.refreshList != null) {
            fragment.refreshList.onRefreshComplete();
        }
    }

    @Override
    public void onFinish() {
    }
}
