package com.velritia.microstore.fragment;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Group click listener of the store orders fragment; consumes every group click
 */
class StoreOrdersGroupClickListener implements ExpandableListView.OnGroupClickListener {
    private final StoreOrdersFragment fragment;

    StoreOrdersGroupClickListener(StoreOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Returning true consumes the tap, so groups are never expanded or collapsed by clicking.
        return true;
    }
}
