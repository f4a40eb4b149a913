/*
 * Group-click listener for the orders ExpandableListView; onGroupClick returns true, marking each
 * group click as handled, so tapping a group header never expands or collapses it.
 */
package com.velritia.microstore.activity;

class OrdersGroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener {

    final MessageOfOrdersActivity activity;

    OrdersGroupClickListener(MessageOfOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(android.widget.ExpandableListView expandablelistview, android.view.View view, int i,
                                long l) {
        return true;
    }
}
