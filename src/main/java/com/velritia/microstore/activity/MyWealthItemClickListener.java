/*
 * Item-click listener for the wealth-message list whose onItemClick body is empty, so tapping a
 * row triggers no action.
 */
package com.velritia.microstore.activity;

class MyWealthItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MessageOfMyWealthActivity activity;

    MyWealthItemClickListener(MessageOfMyWealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterview, android.view.View view, int i,
                            long l) {
    }
}
