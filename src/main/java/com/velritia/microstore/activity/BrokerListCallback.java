/*
 * Handles one page of the commission list for CommissionDetailActivity, where pageType 1 is the
 * first page. On success, the first page is cached and replaces the list, and later pages are
 * appended; an empty or missing first page shows the empty state. On error, a later page rolls
 * pageNo back. The pull-to-refresh view is completed on both paths.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.BrokerListItem;
import com.velritia.microstore.model.BrokerListResponse;
import com.velritia.microstore.model.BrokerListResult;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

class BrokerListCallback implements ResultCallback<BrokerListResponse> {

    final CommissionDetailActivity activity;
    final int pageType;

    BrokerListCallback(CommissionDetailActivity activity, int pageType) {
        this.activity = activity;
        this.pageType = pageType;
    }

    /**
     * 请求开始
     */
    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(activity);
    }

    @Override
    public void onSuccess(BrokerListResponse listResponse) {
        MessageUtils.dismissLoadingDialog();
        // Each response sets the list to pull-up loading from the end only.
        activity.brokerListView.setMode(Mode.PULL_FROM_END);
        if (listResponse != null) {
            // Only the first page is cached, under the class name, "user_", the user id and the
            // selected position; e.g. user 42 at position 3 gives "BrokerListResponseuser_423".
            if (pageType == 1) {
                //缓存分佣明细列表结果
                activity.dataCache.put(BrokerListResponse.class.getSimpleName() + "user_" + activity.userId + activity.selectedPosition, listResponse);
            }
            BrokerListResult result = listResponse.getResult();
            // The share button is hidden on every non-null response, whether or not it has items.
            activity.shareButton.setVisibility(View.GONE);
            if (result != null) {
                List<BrokerListItem> brokerList = result.getList();
                if (pageType == 1) {
                    activity.brokerListItems.clear();
                }
                if (brokerList != null && brokerList.size() > 0) {
                    // The extra header is added only while exactly two headers exist, so later
                    // pages don't add it again once the count is three.
                    if (activity.brokerListContent.getHeaderViewsCount() == 2) {
                        activity.brokerListContent.addHeaderView(activity.listHeaderView);
                    }
                    // needsListReset clears the items once more before appending and is then
                    // cleared, so later pages append normally.
                    if (activity.needsListReset) {
                        activity.brokerListItems.clear();
                        activity.needsListReset = false;
                    }
                    activity.brokerListItems.addAll(brokerList);
                    activity.brokerListAdapter.notifyDataSetChanged();
                } else {
                    // An empty later page leaves the list as it is; only an empty first page shows
                    // the empty state.
                    if (pageType == 1) {
                        activity.showEmptyBrokerList();
                    }
                }
            } else {
                if (pageType == 1) {
                    activity.showEmptyBrokerList();
                }
            }
        } else {
            if (pageType == 1) {
                activity.showEmptyBrokerList();
            }
        }
        activity.brokerListView.onRefreshComplete();
    }

    @Override
    public void onError(String error) {
        MessageUtils.dismissLoadingDialog();
        // The failed page is asked for again on the next pull-up, which always asks for page 2 or later.
        if (pageType > 1) {
            activity.pageNo--;
        }
        activity.brokerListView.onRefreshComplete();
    }

    @Override
    public void onFinish() {

    }
}
