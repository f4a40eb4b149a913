/*
 * Validates the two password fields when submit is pressed and starts the change only when every
 * check passes, after first tracking an analytics event for the click.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;
import android.view.View;

import com.velritia.microstore.R;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.MessageUtils;

//修改登录密码

class ChangePsdSubmitListener implements View.OnClickListener {
    final ChangePsdActivity activity;

    ChangePsdSubmitListener(ChangePsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().trackEvent("ANDROID_修改登录密码页面", "点击完成", "点击完成", 0);
        String newPsd = activity.newPwdEdit.getText().toString();
        String confirmPsd = activity.confirmPwdEdit.getText().toString();
        // Checks run in order: both fields non-empty, new length 6 to 20, confirm length 6 to 20,
        // then equality; the first one that fails picks the toast.
        if (!TextUtils.isEmpty(newPsd)
                && !TextUtils.isEmpty(confirmPsd)) {
            // Both length failures show the same six_psd message, e.g. a 5-character new password
            // and a 21-character confirmation are rejected alike.
            if (newPsd.length() >= 6 && newPsd.length() <= 20) {
                if (confirmPsd.length() >= 6 && confirmPsd.length() <= 20) {
                    if (newPsd.equals(confirmPsd)) {
                        // Only reached when both texts are equal.
                        activity.changePassword(newPsd);
                    } else {
                        MessageUtils.showToast(activity, activity.getString(R.string.same_psd));
                    }
                } else {
                    MessageUtils.showToast(activity, activity.getString(R.string.six_psd));
                }
            } else {
                MessageUtils.showToast(activity, activity.getString(R.string.six_psd));
            }
        } else {
            MessageUtils.showToast(activity, activity.getString(R.string.input_empty));
        }
    }
}
