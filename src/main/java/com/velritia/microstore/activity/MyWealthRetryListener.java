/*
 * Retry tap on the wealth message screen. While paused is set, it swaps errorLayout for
 * noDataLayout. Otherwise it clears keyword and reloads with both boolean options true.
 */
package com.velritia.microstore.activity;

import android.view.View;

class MyWealthRetryListener implements View.OnClickListener {
    MessageOfMyWealthActivity activity;

    MyWealthRetryListener(MessageOfMyWealthActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        if (activity.paused) {
            activity.errorLayout.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            activity.keyword = "";
            activity.loadMessages(activity.keyword, activity.pageSize, true, true);
        }
    }
}
