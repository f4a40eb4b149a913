/*
 * Calls the activity's hideKeyboard and then finishes ChangeNickActivity, in that order, whenever
 * the bound view is clicked.
 */
package com.velritia.microstore.activity;

import android.view.View;

class ChangeNickSaveClickListener implements android.view.View.OnClickListener {

    final ChangeNickActivity activity;

    ChangeNickSaveClickListener(ChangeNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	activity.hideKeyboard();
        activity.finish();
    }
}
