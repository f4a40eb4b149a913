/*
 * Drives the send-code button of RegisterActivity through one countdown. Each tick locks the
 * button and shows the seconds left, and the finish restores its label and makes it clickable
 * again. The caller gives the duration and tick interval in milliseconds and must call start().
 */
package com.velritia.microstore.activity;

import android.os.CountDownTimer;

// 倒计是类
class RegisterCodeTimer extends CountDownTimer {
   /**
    * The activity is held so each tick can relabel and lock its send-code button.
    */
   final RegisterActivity activity;

   public RegisterCodeTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.activity = activity;
   }

   /**
    * When the countdown ends, the button is enabled again so the user can request another code.
    */
   @Override
   public void onFinish() {
      this.activity.sendCodeButton.setText("获取验证码");
      this.activity.sendCodeButton.setClickable(true);
   }

   @Override
   public void onTick(long millisUntilFinished) {
      this.activity.sendCodeButton.setClickable(false);
      // Integer division drops the remainder, so 59,400 ms left shows "59秒".
      this.activity.sendCodeButton.setText(millisUntilFinished / 1000L + "秒");
   }
}
