/*
 * Applies one page of the agent list to DistributionGroupActivity and keeps the pull-to-refresh
 * mode matched to how full the page was. Each response hides the content and error layouts first.
 * Code "10009" then goes to ErrorHandler.handleLoginError, an empty result goes to showEmptyState,
 * and rows go to agentList and the adapter. On error, pull-up loads step the page counter back.
 * Every path ends with onRefreshComplete so the list's indicator stops.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.DistributionData;
import com.velritia.microstore.model.DistributionInfo;
import com.velritia.microstore.model.DistributionResponse;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

/**
 * Applies one page of agents. showLoading only decides whether a loading dialog is shown.
 * clearExisting drops old rows, but only when the new page has rows.
 */
class GroupListCallback implements ResultCallback<DistributionResponse> {
    final boolean clearExisting;
    final DistributionGroupActivity activity;
    final boolean showLoading;
    /**
     * The row count a full page is expected to have; only an exact match keeps pull-up loading
     * enabled.
     */
    final int pageSize;

    GroupListCallback(DistributionGroupActivity distributionGroupActivity, boolean showLoading, boolean clearExisting, int pageSize) {
        this.activity = distributionGroupActivity;
        this.showLoading = showLoading;
        this.clearExisting = clearExisting;
        this.pageSize = pageSize;
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onStart() {
        if (this.showLoading) {
            MessageUtils.showLoadingDialog(this.activity);
        }
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onSuccess(DistributionResponse distributionResponse) {
        DistributionData data;
        MessageUtils.dismissLoadingDialog();
        this.activity.contentLayout.setVisibility(View.GONE);
        this.activity.errorLayout.setVisibility(View.GONE);
        if (distributionResponse != null) {
            if ("10009".equals(distributionResponse.getCode())) {
                ErrorHandler.handleLoginError(distributionResponse.getCode(), this.activity);
            } else if (distributionResponse.getResult() == null || distributionResponse.getResult().getData() == null || (data = distributionResponse.getResult().getData()) == null) {
                this.activity.showEmptyState();
            } else {
                List<DistributionInfo> list = data.getList();
                if (list == null || list.size() <= 0) {
                    this.activity.showEmptyState();
                } else {
                    if (this.clearExisting) {
                        this.activity.agentList.clear();
                    }
                    // a full page means there may be more to load
                    if (list.size() == this.pageSize) {
                        // With pageSize 15, a page of 15 rows sets Mode.BOTH so pull-up stays on.
                        // A page of 9 rows switches to PULL_FROM_START, which stays until a later
                        // full page sets BOTH again.
                        this.activity.refreshList.setMode(Mode.BOTH);
                    } else {
                        this.activity.refreshList.onRefreshComplete();
                        this.activity.refreshList.setMode(Mode.PULL_FROM_START);
                    }
                    // Rows are appended after any clear, so a fresh load shows only this page and
                    // a pull-up load adds rows to the end.
                    this.activity.agentList.addAll(list);
                    this.activity.adapter.notifyDataSetChanged();
                }
            }
        }
        // Runs for every response, including null and login-error ones, so the refresh indicator
        // is stopped on each success path.
        this.activity.refreshList.onRefreshComplete();
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onError(String str) {
        MessageUtils.dismissLoadingDialog();
        if ("0".equals(str)) {
            MessageUtils.showToast(this.activity, "请检查您的网络设置...");
            if (this.activity.errorLayout != null) {
                this.activity.errorLayout.setVisibility(View.VISIBLE);
            }
        }
        // The failed page is asked for again on the next pull-up, the only load passing both false.
        if (!this.clearExisting && !this.showLoading) {
            this.activity.pageIndex--;
        }
        // Stops the indicator on errors too, whatever the error string.
        this.activity.refreshList.onRefreshComplete();
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onFinish() {
    }
}
