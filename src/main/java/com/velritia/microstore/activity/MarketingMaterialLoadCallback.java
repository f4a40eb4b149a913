/*
 * Applies the result of one marketing material request to MessageOfMarketingMaterialActivity. Each
 * instance keeps its request's options: whether a loading dialog shows, a keyword, whether the
 * list is replaced, and the page size as text. onStart may post refreshRunnable; onSuccess and
 * onError post loadMoreRunnable, dismiss the dialog and end the pull-to-refresh. In between,
 * onSuccess fills or clears the shared materials list, regroups it by date, toggles the footer,
 * picks the pull mode and posts new-material events over EventBus.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;
import android.view.View;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.MarketingMaterialEntity;
import com.velritia.microstore.model.MarketingMaterialResponse;
import com.velritia.microstore.model2.MarketMaterialMessageEvent;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

import de.greenrobot.event.EventBus;

class MarketingMaterialLoadCallback implements ResultCallback<MarketingMaterialResponse> {
    MessageOfMarketingMaterialActivity activity;
    boolean showLoading;
    String keyword;
    boolean refresh;
    String pageSize;

    MarketingMaterialLoadCallback(MessageOfMarketingMaterialActivity act, boolean showLoading,
            String keyword, boolean refresh, String pageSize) {
        activity = act;
        this.showLoading = showLoading;
        this.keyword = keyword;
        this.refresh = refresh;
        this.pageSize = pageSize;
    }

    @Override
    public void onStart() {
        // Both flags are cleared at once, so only the first start after either was set posts
        // refreshRunnable. Nothing is posted while emptyLayout is null.
        if (activity.isFirstLoad || activity.isRefreshing) {
            if (null != activity.emptyLayout) {
                activity.handler.post(activity.refreshRunnable);
            }
            activity.isFirstLoad = false;
            activity.isRefreshing = false;
        }
        if (showLoading) {
            MessageUtils.showLoadingDialog(activity);
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(MarketingMaterialResponse response) {
        if (showLoading) {
            MessageUtils.dismissLoadingDialog();
        }
        if (null != activity.emptyLayout) {
            activity.handler.post(activity.loadMoreRunnable);
        }
        if (response != null) {
            // Code "10009" goes only to the login error handler and leaves the list untouched; the
            // refresh still ends below.
            if ("10009".equals(response.getCode())) {
                ErrorHandler.handleLoginError(response.getCode(), activity);
            } else {
                if (null != activity.footerLayout) {
                    activity.footerLayout.setVisibility(View.GONE);
                }

                if (response.getResult() != null) {
                    if (response.getResult().size() == 0) {
                        // An empty result clears the list only when keyword is empty. With a
                        // keyword, the items already shown stay and the footer stays hidden.
                        if (TextUtils.isEmpty(keyword)) {
                            if (null != activity.footerLayout) {
                                activity.footerLayout.setVisibility(View.VISIBLE);
                            }
                            activity.materials.clear();
                            if (activity.adapter != null) {
                                activity.adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        activity.footerLayout.setVisibility(View.GONE);
                        // When hasMore is set, isLoadingMore is cleared, "is_foreground" is stored
                        // as false and an event is posted. Otherwise isLoadingMore is copied from
                        // the stored "is_market_material_message" flag.
                        if (activity.hasMore) {
                            activity.isLoadingMore = false;
                            AppPreferences.getInstance().putBoolean("is_foreground", false);
                            EventBus.getDefault().post(new MarketMaterialMessageEvent("新素材消息", false));
                        } else {
                            activity.isLoadingMore = AppPreferences.getInstance().getBoolean(
                                    "is_market_material_message", false);
                        }

                        // On a refresh with that flag set, the event is posted and the stored flag
                        // is cleared. Later refreshes then skip it until the flag is true again.
                        if (refresh && activity.isLoadingMore) {
                            EventBus.getDefault().post(new MarketMaterialMessageEvent("新素材消息", false));
                            AppPreferences.getInstance().putBoolean(
                                    "is_market_material_message", false);
                        }

                        List<MarketingMaterialEntity> materialList = response.getResult();
                        if (refresh) {
                            activity.materials.clear();
                        }
                        if (null != materialList) {
                            // pageSize is parsed from text, so it must hold a number. With "10", a
                            // page of 10 items enables pull-up for more, while 4 items marks the
                            // end and leaves pull-down only.
                            if (materialList.size() == Integer.valueOf(pageSize)) {
                                activity.pullToRefreshList.setMode(Mode.BOTH);
                            } else {
                                activity.pullToRefreshList.onRefreshComplete();
                                activity.pullToRefreshList.setMode(Mode.PULL_FROM_START);
                            }
                            // Items are appended after the optional clear, then regrouped by date
                            // before the adapter is notified. The groups therefore cover the whole
                            // list.
                            activity.materials.addAll(materialList);
                            activity.groupMaterialsByDate();
                            activity.adapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    // A null result is treated like an empty one. With code "10000" it also ends
                    // the refresh and allows only pull-down.
                    if (TextUtils.isEmpty(keyword)) {
                        if (null != activity.footerLayout) {
                            activity.footerLayout.setVisibility(View.VISIBLE);
                        }
                        activity.materials.clear();
                        if (activity.adapter != null) {
                            activity.adapter.notifyDataSetChanged();
                        }
                    }
                    if ("10000".equals(response.getCode())) {
                        activity.pullToRefreshList.onRefreshComplete();
                        activity.pullToRefreshList.setMode(Mode.PULL_FROM_START);
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(keyword) && null != activity.footerLayout) {
                activity.footerLayout.setVisibility(View.VISIBLE);
            }
        }
        // Runs after every success path, including a null response and the "10009" branch.
        if (null != activity.pullToRefreshList) {
            activity.pullToRefreshList.onRefreshComplete();
        }
    }

    @Override
    public void onError(String error) {
        // loadMoreRunnable is posted on error just as on success, so both endings apply the same
        // view step.
        if (null != activity.emptyLayout) {
            activity.handler.post(activity.loadMoreRunnable);
        }
        if (showLoading) {
            MessageUtils.dismissLoadingDialog();
        }
        // Only the error string "0" updates the UI. A first-page load with no items shows
        // loadingLayout; otherwise the refresh is ended. Other errors end the refresh.
        if ("0".equals(error)) {
            if (TextUtils.isEmpty(keyword) && activity.materials.size() == 0) {
                activity.loadingLayout.setVisibility(View.VISIBLE);
            } else {
                activity.handler.post(activity.dismissRunnable);
                activity.pullToRefreshList.onRefreshComplete();
            }
        } else {
            activity.pullToRefreshList.onRefreshComplete();
        }
    }
}
