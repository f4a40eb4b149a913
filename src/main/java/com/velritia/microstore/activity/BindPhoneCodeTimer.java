/*
 * Drives the resend countdown on BindPhoneNumberActivity's send-code button, reaching the button
 * through the activity on every callback.
 */
package com.velritia.microstore.activity;

import android.os.CountDownTimer;

class BindPhoneCodeTimer extends CountDownTimer {
	
	final BindPhoneNumberActivity activity;

	/**
	 * millisInFuture is the total countdown and countDownInterval the spacing between onTick
	 * calls, both in milliseconds.
	 */
	public BindPhoneCodeTimer(BindPhoneNumberActivity activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity=activity;
	}

	/**
	 * Disabling on every tick keeps the button unclickable for the whole countdown; onFinish
	 * re-enables it.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setClickable(false);
		// Integer division truncates, so 59999 ms left shows 59 seconds.
		activity.sendCodeButton.setText("重新获取"+millisUntilFinished / 1000+"秒");
	}
	
	@Override
	public void onFinish() {
		// The original label is restored before the button is made clickable again.
		activity.sendCodeButton.setText("获取验证码");
		activity.sendCodeButton.setClickable(true);
	}

}
