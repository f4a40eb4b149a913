/*
 * Applies one page of income records to IncomeStatActivity and updates its list, empty view and
 * pull-to-refresh mode. Each instance carries the page number it asked for and whether it replaces
 * the list or appends to it. It shares currentPage, autoLoad and incomeList with the activity, and
 * with IncomeStatRefreshListener and IncomeStatRetryListener, which start the loads.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.IncomeEntity;
import com.velritia.microstore.model.IncomeResponse;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

class IncomeLoadCallback implements ResultCallback<IncomeResponse> {
    IncomeStatActivity activity;
    int position;
    boolean refresh;

    IncomeLoadCallback(IncomeStatActivity act, int position, boolean refresh) {
        activity = act;
        this.position = position;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        // Only loads with autoLoad set show the dialog. onSuccess and onError dismiss it and
        // clear the flag.
        if (activity.autoLoad) {
            MessageUtils.showLoadingDialog(activity);
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(IncomeResponse response) {
        if (activity.autoLoad) {
            MessageUtils.dismissLoadingDialog();
            activity.autoLoad = false;
        }
        if (response != null) {
            // The empty view is hidden first and is shown again only for a first page with no
            // items.
            activity.emptyLayout.setVisibility(View.GONE);
            // A 10000 reply with no result shows the empty view only for page 1; later pages keep
            // the items already shown. Other codes go on to the error handler.
            if (response.getResult() == null && "10000".equals(response.getCode())) {
                if (position == 1) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                }
                activity.listView.onRefreshComplete();
                return;
            }
            if ("10000".equals(response.getCode())) {
                // Result cannot be null here because the earlier check returned on it, so this
                // branch acts only on a missing list: the refresh ends and only pull-down stays
                // enabled.
                if (response.getResult() == null || response.getResult().getList() == null) {
                    activity.listView.onRefreshComplete();
                    activity.listView.setMode(Mode.PULL_FROM_START);
                }
                List<IncomeEntity> income = response.getResult().getList();
                if (income == null || income.size() == 0) {
                    if (position == 1) {
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                        activity.listView.onRefreshComplete();
                        return;
                    }
                }

                if (income != null && income.size() > 0) {
                    // A refresh clears incomeList and hands the items to the activity's
                    // addIncomeItems. An append adds them straight to incomeList.
                    if (refresh) {
                        activity.incomeList.clear();
                        activity.addIncomeItems(income);
                    } else {
                        activity.incomeList.addAll(income);
                    }
                    // The listeners ask for pages of 10. A full page of 10 enables pull-up for the
                    // next page, while 7 items marks the last page and leaves only pull-down.
                    if (income.size() == 10) {
                        activity.listView.setMode(Mode.BOTH);
                    } else {
                        activity.listView.onRefreshComplete();
                        activity.listView.setMode(Mode.PULL_FROM_START);
                    }
                    activity.incomeAdapter.notifyDataSetChanged();
                }
            } else {
                ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), activity);
            }
        }
        // Reached on every path that did not return early, including a null response, so the
        // list's refresh indicator stops.
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onError(String error) {
        if (activity.autoLoad) {
            MessageUtils.dismissLoadingDialog();
            activity.autoLoad = false;
        }
        // The failed page is asked for again on the next pull-up.
        if (!refresh) {
            activity.currentPage--;
        }
        activity.listView.onRefreshComplete();
        MessageUtils.showToast(activity, MessageUtils.getErrorMessage(error));
    }
}
