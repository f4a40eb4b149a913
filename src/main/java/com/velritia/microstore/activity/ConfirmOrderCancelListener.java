/*
 * Cancel handler for the confirm order screen: hides the activity's keyboard first, then finishes
 * the activity.
 */
package com.velritia.microstore.activity;

import android.view.View;

class ConfirmOrderCancelListener implements android.view.View.OnClickListener {
    final ConfirmOrderActivity activity;

    ConfirmOrderCancelListener(ConfirmOrderActivity confirmorderactivity) {
        activity = confirmorderactivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        activity.finish();
    }
}
