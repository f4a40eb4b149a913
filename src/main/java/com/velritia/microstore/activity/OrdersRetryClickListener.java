/*
 * Handles a tap on the retry control of the orders screen.
 */
package com.velritia.microstore.activity;

import android.view.View;

/**
 * @note 重试事件
 */
class OrdersRetryClickListener implements android.view.View.OnClickListener {

    final MessageOfOrdersActivity activity;

    OrdersRetryClickListener(MessageOfOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While paused nothing is requested: errorLayout is hidden and noDataLayout shown.
        // Otherwise keyword resets and loadMessages runs with both flags true.
        if(activity.paused){
            activity.errorLayout.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }else {
            activity.keyword = "";
            activity.loadMessages(activity.keyword, activity.pageSize, true, true);
        }
    }

}
