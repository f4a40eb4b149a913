/*
 * Handles the send-code request for ChangePhoneActivity. Success starts the activity's
 * countDownTimer; failure restores the send button and reports the error.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;

import com.velritia.microstore.R;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

// 获取验证码请求回调
class ChangePhoneCodeCallback implements ResultCallback<BaseResponse> {
   final ChangePhoneActivity activity;

   ChangePhoneCodeCallback(ChangePhoneActivity activity) {
      this.activity = activity;
   }

   /**
    * onStart and onFinish are empty, so this request shows no loading dialog.
    */
   @Override
   public void onStart() {
   }

   @Override
   public void onSuccess(BaseResponse response) {
      // A null response changes nothing, so the button keeps whatever state it already had.
      if(response != null) {
         String code = response.getCode();
         response.getMsg();
         // Only code 10000 starts the countdown. Any other code restores the send button so the
         // user can try again.
         if("10000".equals(code)) {
            this.activity.countDownTimer.start();
         } else {
            ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), this.activity);
            // This restores the same label that ChangePhoneCodeTimer.onFinish sets.
            this.activity.sendCodeButton.setText(this.activity.getString(R.string.register_page_button_get_validate_code));
            this.activity.sendCodeButton.setClickable(true);
         }
      }

   }

   @Override
   public void onError(String errorCode) {
      // An empty error code shows nothing. "0" means no network, and 404, 403 and 409 map to
      // specific messages.
      if(!TextUtils.isEmpty(errorCode)) {
         if("0".equals(errorCode)) {
            MessageUtils.showToast(this.activity, "网络断开，请检查您的网络设置...");
         } else {
            Map<String, String> messages = new HashMap<>();
            messages.put("404", "用户不存在");
            messages.put("403", "不是有效的手机号");
            messages.put("409", "该手机已存在");
            // Any code not covered above is passed to getErrorMessage together with the map, and
            // getErrorMessage chooses the text.
            MessageUtils.showToast(this.activity, MessageUtils.getErrorMessage(errorCode, messages));
         }
      }

   }

   @Override
   public void onFinish() {
   }
}
