/*
 * Handles one page of the store order list. onStart shows the header on the first load and,
 * optionally, a loading dialog. onSuccess hides both, sends "10009" to the login error handler
 * and, for "10000", appends the orders, regroups them by date and notifies the adapter. The empty
 * view appears only while fragment.orders is empty. onError rolls back pageIndex for non-refresh
 * loads, shows the tip and a toast on type "0", and ends the refresh.
 */
package com.velritia.microstore.fragment;

import android.view.View;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.OrdersList;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

/**
 * Order list loading callback of the store orders fragment
 */
class StoreOrdersCallback implements ResultCallback<OrdersList> {
    private final StoreOrdersFragment fragment;
    private final boolean showLoading;
    private final boolean refresh;

    StoreOrdersCallback(StoreOrdersFragment fragment, boolean showLoading, boolean refresh) {
        this.fragment = fragment;
        this.showLoading = showLoading;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        if (fragment.isFirstLoad && fragment.headerLayout != null) {
            fragment.headerLayout.setVisibility(View.VISIBLE);
            fragment.isFirstLoad = false;
        }
        if (this.showLoading)
            MessageUtils.showLoadingDialog(fragment.getActivity());
    }

    @Override
    public void onSuccess(OrdersList result) {

        if (fragment.headerLayout != null)
            fragment.headerLayout.setVisibility(View.GONE);
        if (this.showLoading)
            MessageUtils.dismissLoadingDialog();

        if (result == null) {
            // A null result shows the empty view only if no orders are loaded yet. Otherwise the
            // current list stays on screen.
            if (fragment.orders.size() == 0) {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if ("10009".equals(result.getCode())) {
                ErrorHandler.handleLoginError(result.getCode(), fragment.getActivity());
            } else if ("10000".equals(result.getCode())) {
                if (result.getResult() != null
                        && result.getResult().getOrderList() != null) {
                    List<OrdersList.OrdersResult.OrderItem> items = result.getResult().getOrderList();
                    // An empty page never clears the list. With orders already shown, it simply
                    // stops pull-up, and the method returns early.
                    if (items.size() == 0) {
                        if (fragment.orders.size() == 0) {
                            fragment.emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            fragment.refreshList.onRefreshComplete();
                            fragment.refreshList.setMode(Mode.PULL_FROM_START);
                        }
                        fragment.refreshList.onRefreshComplete();
                        return;
                    } else {
                        fragment.emptyLayout.setVisibility(View.GONE);
                    }
                    // With refresh set, the new page replaces the orders instead of being added
                    // after them.
                    if (this.refresh) {
                        fragment.orders.clear();
                    }
                    // 当加载条数达到预设时，设置还可以加载更多，否则只保留下拉刷新
                    if (6 == items.size()) {
                        // For example, a page of 6 orders keeps pull-up enabled, while a page of 4
                        // ends the refresh and leaves only pull-down.
                        fragment.refreshList.setMode(Mode.BOTH);
                    } else {
                        fragment.refreshList.onRefreshComplete();
                        fragment.refreshList.setMode(Mode.PULL_FROM_START);
                    }
                    fragment.orders.addAll(items);
                    // The orders are regrouped after the new page is added and before
                    // notifyDataSetChanged. ordersByDate, which the child click listener reads, is
                    // built from orders.
                    fragment.groupOrdersByDate();
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    if (fragment.orders.size() == 0) {
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (fragment.refreshList != null)
            fragment.refreshList.onRefreshComplete();
    }

    @Override
    public void onError(String type) {
        // Load-more calls come after pageIndex++ in StoreOrdersLoadListener, and this decrement
        // undoes that step.
        if (!refresh) {
            // The failed page is asked for again on the next pull-up.
            fragment.pageIndex--;
        }
        fragment.headerLayout.setVisibility(View.GONE);
        if (this.showLoading)
            MessageUtils.dismissLoadingDialog();

        // On type "0", the tip view replaces the empty list only when nothing is loaded. The toast
        // is shown in every type "0" case.
        if ("0".equals(type)) {
            if (fragment.orders.size() == 0) {
                fragment.tipLayout.setVisibility(View.VISIBLE);
            }
            MessageUtils.showToast(fragment.getActivity(),
                    "网络断开，请检查您的网络设置...");
        }
        fragment.refreshList.onRefreshComplete();
    }

    @Override
    public void onFinish() {

    }
}
