/*
 * Applies one page of posters to PosterInviteFragement through its shared fields: items, adapter,
 * refreshGrid, tipLayout, headerLayout, pageIndex and cacheManager. onStart posts
 * fragment.loadRunnable to fragment.handler, and onError and onSuccess post
 * fragment.refreshRunnable, each only while headerLayout exists. A non-empty page is added to
 * items, after clearing them when clearFirst is set. Page 1 is cached under "PosterResponse", and
 * the pull mode follows the page length: exactly pageSize enables pull-up, and fewer disables it.
 * On errMsg "0" the fragment reloads from its cache.
 */
package com.velritia.microstore.fragment;

import android.view.View;

import com.velritia.microstore.adapter.PosterItemAdapter;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.PosterItem;
import com.velritia.microstore.model.PosterResponse;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.util.DataCache;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

/**
 * ResultCallback used by PosterInviteFragement.
 */
class PosterInviteDataCallback implements ResultCallback<PosterResponse> {
    final PosterInviteFragement fragment;
    /**
     * True posts loadRunnable on every start, not only on the first load or after a filter change.
     */
    final boolean refresh;
    /**
     * Requested page number; only page 1 writes the cache and shows the tip.
     */
    final int page;
    /**
     * True clears items before the new page is added and leaves pageIndex unchanged on failure.
     */
    final boolean clearFirst;
    final int pageSize;

    PosterInviteDataCallback(PosterInviteFragement fragment, boolean refresh, int page, boolean clearFirst, int pageSize) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.page = page;
        this.clearFirst = clearFirst;
        this.pageSize = pageSize;
    }

    @Override
    public void onStart() {
        // The first load or a filter change posts loadRunnable once and clears both flags. A
        // refresh load also posts it, so a first load that is also a refresh posts it twice.
        if (fragment.isFirstLoad || fragment.filterChanged) {
            if (fragment.headerLayout != null) {
                // Posting runs the task later, on the looper fragment.handler is bound to, rather
                // than inside this call.
                fragment.handler.post(fragment.loadRunnable);
            }
            fragment.isFirstLoad = false;
            fragment.filterChanged = false;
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
        if (fragment.refreshGrid != null) {
            fragment.refreshGrid.onRefreshComplete();
        }
    }

    @Override
    public void onSuccess(PosterResponse posterResponse) {
        if (fragment.refreshGrid != null) {
            fragment.refreshGrid.setClickable(true);
        }
        if (fragment.headerLayout != null) {
            fragment.handler.post(fragment.refreshRunnable);
        }
        if (posterResponse != null) {
            // Only "10009" is singled out and sent to the login handler; any other code, "10000"
            // included, is read as poster data.
            if ("10009".equals(posterResponse.getCode())) {
                ErrorHandler.handleLoginError(posterResponse.getCode(), fragment.getActivity());
            } else {
                // A null result ends the refresh and limits the grid to pull-down before the
                // page-1 check below.
                if ((posterResponse.getResult() == null || posterResponse.getResult() == null)
                        && fragment.refreshGrid != null) {
                    fragment.refreshGrid.onRefreshComplete();
                    fragment.refreshGrid.setMode(Mode.PULL_FROM_START);
                }
                // A null result on page 1 shows the tip, drops the rows of a reload and returns
                // before the tip-hiding step below. On later pages it falls through, and the empty
                // branch changes nothing.
                if (posterResponse.getResult() == null && page == 1) {
                    if (fragment.tipLayout != null) {
                        fragment.tipLayout.setVisibility(View.VISIBLE);
                    }
                    if (clearFirst) {
                        fragment.items.clear();
                        if (fragment.adapter != null) {
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                    if (fragment.refreshGrid != null) {
                        fragment.refreshGrid.onRefreshComplete();
                    }
                    return;
                }
                if (fragment.tipLayout != null) {
                    fragment.tipLayout.setVisibility(View.GONE);
                }
                List<PosterItem> posterList = posterResponse.getResult();
                if (posterList != null && posterList.size() > 0) {
                    // A reload (clearFirst) replaces the shown items; an empty one clears them below.
                    if (clearFirst) {
                        fragment.items.clear();
                    }
                    // Only page 1 is written to the cache, keyed by "PosterResponse"; the cache
                    // instance is obtained lazily on first need.
                    if (page == 1) {
                        if (fragment.cacheManager == null) {
                            fragment.cacheManager = DataCache.getInstance(fragment.getActivity());
                        }
                        fragment.cacheManager.put(PosterResponse.class.getSimpleName(), posterResponse);
                    }
                    // With pageSize 10, a page of 10 posters keeps both directions, while a page
                    // of 7 ends the refresh and allows pull-down only.
                    if (posterList.size() == pageSize) {
                        if (fragment.refreshGrid != null) {
                            fragment.refreshGrid.setMode(Mode.BOTH);
                        }
                    } else {
                        if (fragment.refreshGrid != null) {
                            fragment.refreshGrid.onRefreshComplete();
                            fragment.refreshGrid.setMode(Mode.PULL_FROM_START);
                        }
                    }
                    // The page is added after the optional clear, so a reload shows just this
                    // page.
                    fragment.items.addAll(posterList);
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    } else {
                        // The adapter is created over fragment.items itself, so later addAll calls
                        // followed by notifyDataSetChanged reach it.
                        fragment.adapter = new PosterItemAdapter(fragment.getActivity(), fragment.items);
                    }
                } else {
                    // With an empty list, a reload still clears the shown items. Without
                    // clearFirst the rows stay, and only page 1 shows the tip.
                    if (clearFirst) {
                        fragment.items.clear();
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
        if (fragment.refreshGrid != null) {
            fragment.refreshGrid.onRefreshComplete();
        }
    }

    @Override
    public void onFinish() {
    }
}
