/*
 * Closes MineCenterActivity when clicked. Only when avatarBitmap is non-null does it first set
 * result code 501 with an empty intent; otherwise the activity finishes with its default result.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final MineCenterActivity activity;

    ExitClickListener(MineCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.avatarBitmap != null) {
            Intent intent = new Intent();
            activity.setResult(501, intent);
        }
        activity.finish();
    }
}
