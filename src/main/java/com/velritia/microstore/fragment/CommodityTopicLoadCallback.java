/*
 * Handles one commodity-topic request for CommodityTopicFragment, reading and writing the
 * fragment's fields directly. onStart posts the fragment's refreshTask on uiHandler, and onSuccess
 * and onError post loadMoreTask, each only when headerLayout exists. onSuccess merges the result
 * into fragment.items, picks the pull mode from whether a full page came back, and caches the
 * response when keyword is exactly the empty string. onError with code "0" falls back to
 * fragment.loadFromCache. Both onSuccess and onError end by completing the pull-to-refresh when
 * refreshLayout exists.
 */
package com.velritia.microstore.fragment;

import android.text.TextUtils;
import android.view.View;

import com.velritia.microstore.model.CommodityTopic;
import com.velritia.microstore.model.CommodityTopic.CommodityTopicItem;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.DataCache;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

class CommodityTopicLoadCallback implements ResultCallback<CommodityTopic> {

    final CommodityTopicFragment fragment;
    /**
     * When true, onStart posts refreshTask even if the fragment's isFirstLoad and hasEvent flags
     * are both clear.
     */
    final boolean showProgress;
    /**
     * A null or empty keyword lets an empty result clear the list and show the footer; only the
     * exact empty string also causes caching.
     */
    final String keyword;
    /**
     * When true, a non-empty result replaces items instead of being appended to them.
     */
    final boolean clearOnLoad;
    /**
     * A result with exactly this many rows switches the list to Mode.BOTH so a further page can be
     * pulled up.
     */
    final int pageSize;

    CommodityTopicLoadCallback(CommodityTopicFragment commodityTopicFragment, boolean showProgress,
                               String s, boolean flag, int i) {
        fragment = commodityTopicFragment;
        this.showProgress = showProgress;
        keyword = s;
        clearOnLoad = flag;
        pageSize = i;
    }

    @Override
    public void onStart() {
        // isFirstLoad and hasEvent are cleared here even when headerLayout is null, so they
        // trigger refreshTask for one start only.
        if (fragment.isFirstLoad || fragment.hasEvent) {
            if (fragment.headerLayout != null) {
                fragment.uiHandler.post(fragment.refreshTask);
            }
            fragment.isFirstLoad = false;
            fragment.hasEvent = false;
        }
        if (showProgress && fragment.headerLayout != null) {
            fragment.uiHandler.post(fragment.refreshTask);
        }
    }

    @Override
    public void onSuccess(CommodityTopic commoditytopic) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setClickable(true);
        }
        if (fragment.headerLayout != null) {
            fragment.uiHandler.post(fragment.loadMoreTask);
        }
        if (commoditytopic != null) {
            // Code "10009" goes to ErrorHandler.handleLoginError and skips every list update; the
            // refresh is still completed at the end of this method.
            if ("10009".equals(commoditytopic.getCode())) {
                ErrorHandler.handleLoginError(commoditytopic.getCode(), fragment.getActivity());
            } else {
                // Footer and empty views are hidden first; the branches below show the footer
                // again only when the list ends up empty.
                if (fragment.footerLayout != null) {
                    fragment.footerLayout.setVisibility(View.GONE);
                }
                if (fragment.emptyLayout != null) {
                    fragment.emptyLayout.setVisibility(View.GONE);
                }
                if (commoditytopic.getResult() != null) {
                    if (commoditytopic.getResult().size() == 0) {
                        // With a non-empty keyword an empty result leaves items and the footer
                        // untouched, so the current rows stay on screen.
                        if (TextUtils.isEmpty(keyword)) {
                            if (fragment.footerLayout != null) {
                                fragment.footerLayout.setVisibility(View.VISIBLE);
                            }
                            fragment.items.clear();
                            if (fragment.adapter != null) {
                                fragment.adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        if (fragment.footerLayout != null) {
                            fragment.footerLayout.setVisibility(View.GONE);
                        }
                        List<CommodityTopicItem> list = commoditytopic.getResult();
                        if (clearOnLoad) {
                            fragment.items.clear();
                        }
                        // Example with pageSize 10: 10 rows set Mode.BOTH so pull-up can fetch
                        // more; 7 rows complete the refresh and allow only pull-down.
                        if (list.size() == pageSize) {
                            if (fragment.refreshLayout != null) {
                                fragment.refreshLayout.setMode(com.velritia.microstore.pulltorefresh.library.Mode.BOTH);
                            }
                        } else
                        if (fragment.refreshLayout != null) {
                            fragment.refreshLayout.onRefreshComplete();
                            fragment.refreshLayout.setMode(com.velritia.microstore.pulltorefresh.library.Mode.PULL_FROM_START);
                        }
                        // Rows are appended after the optional clear, so with clearOnLoad false a
                        // second page of 10 makes items 20 long.
                        fragment.items.addAll(list);
                        if (fragment.adapter != null) {
                            fragment.adapter.notifyDataSetChanged();
                        }
                        // A null keyword counts as empty for the checks above but is not cached
                        // here. The cache is created on first use and the whole response is stored
                        // under the CommodityTopic class's simple name.
                        if ("".equals(keyword)) {
                            if (fragment.cache == null) {
                                fragment.cache = DataCache.getInstance(fragment.getActivity());
                            }
                            fragment.cache.put(CommodityTopic.class.getSimpleName(), commoditytopic);
                        }
                    }
                } else
                {
                    // A null result is treated like an empty one: with an empty keyword the footer
                    // shows and items is cleared.
                    if (TextUtils.isEmpty(keyword)) {
                        if (fragment.footerLayout != null) {
                            fragment.footerLayout.setVisibility(View.VISIBLE);
                        }
                        fragment.items.clear();
                        if (fragment.adapter != null) {
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                    // Only code "10000" with a null result also restricts the list to pull-down.
                    if ("10000".equals(commoditytopic.getCode()) && fragment.refreshLayout != null) {
                        fragment.refreshLayout.onRefreshComplete();
                        fragment.refreshLayout.setMode(com.velritia.microstore.pulltorefresh.library.Mode.PULL_FROM_START);
                    }
                }
            }
        } else {
            // A null response changes no rows; with an empty keyword it only shows the footer.
            if (TextUtils.isEmpty(keyword) && fragment.footerLayout != null) {
                fragment.footerLayout.setVisibility(View.VISIBLE);
            }
        }
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void onError(String s) {
        // loadMoreTask is posted for every error code, before the "0" check.
        if (fragment.headerLayout != null) {
            fragment.uiHandler.post(fragment.loadMoreTask);
        }
        // Only error "0" gets a toast, a hidden empty view and the cached list. Every error ends
        // the refresh.
        if ("0".equals(s)) {
            MessageUtils.showToast(fragment.getActivity(), "\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u8BBE\u7F6E\u002E\u002E\u002E");
            if (fragment.emptyLayout != null) {
                fragment.emptyLayout.setVisibility(View.GONE);
            }
            fragment.loadFromCache();
        }
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void onFinish() {
    }
}
