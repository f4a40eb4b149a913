/*
 * Counts down on ChangePhoneActivity's send-code button after a code is requested;
 * ChangePhoneCodeCallback starts it on code 10000.
 */
package com.velritia.microstore.activity;

import android.os.CountDownTimer;

import com.velritia.microstore.R;

class ChangePhoneCodeTimer extends CountDownTimer {

    final ChangePhoneActivity activity;

    /**
     * Both values are in milliseconds; the interval sets how often onTick rewrites the label.
     */
    public ChangePhoneCodeTimer(ChangePhoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The button becomes clickable again only when the countdown ends.
        activity.sendCodeButton.setText(activity.getString(R.string.register_page_button_get_validate_code));
        activity.sendCodeButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The button stays unclickable while counting. With 59500 ms left it shows 59 seconds,
        // because integer division truncates.
        activity.sendCodeButton.setClickable(false);
        activity.sendCodeButton.setText("重新获取" + millisUntilFinished / 1000 + "秒");
    }
}
