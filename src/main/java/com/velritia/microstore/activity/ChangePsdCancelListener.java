/*
 * Cancel button handler that calls hideKeyboard on ChangePsdActivity and then finishes it, with no
 * request sent.
 */
package com.velritia.microstore.activity;

import android.view.View;

/**
 * 取消按钮监听事件
 */
class ChangePsdCancelListener implements View.OnClickListener {

    final ChangePsdActivity activity;

    ChangePsdCancelListener(ChangePsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.finish();
    }
}
