/*
 * Applies one page of orders to MyOrdersFragment, sharing its orders list, adapter, pageIndex,
 * firstLoad flag, layouts and refreshList. The refresh flag only controls the loading dialog,
 * which is shown in onStart and dismissed in onError or onSuccess. clearFirst decides whether the
 * page replaces or extends fragment.orders, and whether pageIndex is stepped back on failure. A
 * successful page is added, the orders are regrouped by date, the adapter is notified, and the
 * pull mode is set from the page length; each path of onError and onSuccess ends the
 * pull-to-refresh with onRefreshComplete().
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
 * Callback for loading the order list.
 */
class MyOrdersLoadCallback implements ResultCallback<OrdersList> {
    final MyOrdersFragment fragment;
    final boolean refresh;
    /**
     * True clears fragment.orders before a non-empty page is added and leaves pageIndex unchanged
     * on failure.
     */
    final boolean clearFirst;

    MyOrdersLoadCallback(MyOrdersFragment fragment, boolean refresh, boolean clearFirst) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.clearFirst = clearFirst;
    }

    @Override
    public void onStart() {
        // contentLayout is shown only on the first load that finds it non-null; clearing firstLoad
        // keeps later pages from showing it again.
        if (fragment.firstLoad && fragment.contentLayout != null) {
            fragment.contentLayout.setVisibility(View.VISIBLE);
            fragment.firstLoad = false;
        }
        if (refresh) {
            MessageUtils.showLoadingDialog(fragment.getActivity());
        }
    }

    @Override
    public void onError(String errMsg) {
        if (!clearFirst) {
            // The failed page is asked for again on the next pull-up.
            fragment.pageIndex--;
        }
        fragment.contentLayout.setVisibility(View.GONE);
        if (refresh) {
            MessageUtils.dismissLoadingDialog();
        }
        if ("0".equals(errMsg)) {
            // The network error layout appears only when no orders are shown, so when a later page
            // fails the loaded rows stay visible.
            if (fragment.orders.size() == 0) {
                fragment.networkErrorLayout.setVisibility(View.VISIBLE);
            }
            MessageUtils.showToast(fragment.getActivity(), "网络断开，请检查您的网络设置...");
        }
        fragment.refreshList.onRefreshComplete();
    }

    @Override
    public void onSuccess(OrdersList ordersList) {
        if (fragment.contentLayout != null) {
            fragment.contentLayout.setVisibility(View.GONE);
        }
        if (refresh) {
            MessageUtils.dismissLoadingDialog();
        }
        if (ordersList != null) {
            // Code "10009" goes to the login handler. Codes other than "10009" and "10000" only
            // reach the final onRefreshComplete() call.
            if ("10009".equals(ordersList.getCode())) {
                ErrorHandler.handleLoginError(ordersList.getCode(), fragment.getActivity());
            } else if ("10000".equals(ordersList.getCode())) {
                if (ordersList.getResult() != null && ordersList.getResult().getOrderList() != null) {
                    List<OrdersList.OrdersResult.OrderItem> orderList = ordersList.getResult().getOrderList();
                    // An empty page returns before the clear step, so even with clearFirst the
                    // previously shown orders stay. If orders are present, the pull mode drops to
                    // PULL_FROM_START, which stops further pull-ups.
                    if (orderList.size() == 0) {
                        if (fragment.orders.size() == 0) {
                            fragment.emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            fragment.refreshList.onRefreshComplete();
                            fragment.refreshList.setMode(Mode.PULL_FROM_START);
                        }
                        fragment.refreshList.onRefreshComplete();
                        return;
                    }
                    fragment.emptyLayout.setVisibility(View.GONE);
                    if (clearFirst) {
                        fragment.orders.clear();
                    }
                    // A page of exactly 6 orders keeps both pull directions; any other count, for
                    // example 4, ends the refresh and allows pull-down only.
                    if (6 == orderList.size()) {
                        fragment.refreshList.setMode(Mode.BOTH);
                    } else {
                        fragment.refreshList.onRefreshComplete();
                        fragment.refreshList.setMode(Mode.PULL_FROM_START);
                    }
                    fragment.orders.addAll(orderList);
                    // Grouping runs after addAll so it covers the new orders, and the adapter is
                    // notified only after the grouping.
                    fragment.groupOrdersByDate();
                    fragment.ordersAdapter.notifyDataSetChanged();
                } else {
                    if (fragment.orders.size() == 0) {
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            if (fragment.orders.size() == 0) {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        if (fragment.refreshList != null) {
            fragment.refreshList.onRefreshComplete();
        }
    }

    @Override
    public void onFinish() {
    }
}
