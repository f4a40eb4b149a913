/*
 * Counts down the resend delay on the get-code button, keeping it unclickable. When the time runs
 * out it hands the button back to resetGetCodeButton.
 */
package com.velritia.microstore.activity;

import android.os.CountDownTimer;

class FindPasswordCountDownTimer extends CountDownTimer {
	
	final FindPasswordActivity activity;

	public FindPasswordCountDownTimer(FindPasswordActivity activity ,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity=activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getCodeButton.setClickable(false);
		// Integer division drops the remainder, so 59500 ms shows as "重新获取59秒".
		activity.getCodeButton.setText("重新获取" + millisUntilFinished / 1000
				+ "秒");
	}

	@Override
	public void onFinish() {
		activity.resetGetCodeButton();
	}
}
