/*
 * Opens StoreOrderDetailActivity for the tapped order, which is found in fragment.ordersByDate by
 * group and child position. It passes the order's id as "order_id" and the fragment's orderType as
 * "type". The activity is started from the fragment with request code 200. Returning true marks
 * the click as handled.
 */
package com.velritia.microstore.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.velritia.microstore.activity.StoreOrderDetailActivity;
import com.velritia.microstore.model.OrdersList;

/**
 * Child click listener of the store orders fragment; opens the order detail
 */
class StoreOrderChildClickListener implements ExpandableListView.OnChildClickListener {
    private final StoreOrdersFragment fragment;

    StoreOrderChildClickListener(StoreOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        OrdersList.OrdersResult.OrderItem item = fragment.ordersByDate.get(groupPosition).get(childPosition);
        Intent intent = new Intent(fragment.getActivity(), StoreOrderDetailActivity.class);
        intent.putExtra("order_id", item.getId());
        intent.putExtra("type", fragment.orderType);
        fragment.startActivityForResult(intent, 200);
        return true;
    }
}
