/*
 * Back-button handler for RegisterActivity that hides the soft keyboard before finishing the
 * activity.
 */
package com.velritia.microstore.activity;

import android.view.View;

class RegisterBackListener implements View.OnClickListener{
    private final RegisterActivity activity;

    RegisterBackListener(RegisterActivity activity){
        this.activity  = activity;
    }
    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.finish();
    }
}
