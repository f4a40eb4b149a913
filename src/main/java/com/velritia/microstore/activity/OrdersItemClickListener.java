/*
 * Item-click listener for the orders list whose onItemClick body is empty, so tapping a row
 * triggers no action.
 */
package com.velritia.microstore.activity;

class OrdersItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MessageOfOrdersActivity activity;

    OrdersItemClickListener(MessageOfOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterview, android.view.View view, int i,
                            long l) {
    }
}
