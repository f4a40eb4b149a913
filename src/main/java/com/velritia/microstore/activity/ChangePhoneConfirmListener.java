/*
 * Click handler for ChangePhoneActivity's confirm button: it hides the soft keyboard, then
 * finishes the activity, and sets no result.
 */
package com.velritia.microstore.activity;

import android.view.View;

class ChangePhoneConfirmListener implements View.OnClickListener{
    private final ChangePhoneActivity activity;

    ChangePhoneConfirmListener(ChangePhoneActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        activity.finish();
    }
}
