/*
 * Handles the reply to a request for a password-reset code. Success starts the activity's
 * countdown timer. Code "20010" and all other codes reset the get-code button, after a toast or
 * ErrorHandler. Transport errors map the codes 404, 403 and 409 to set messages.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;

import com.velritia.microstore.model.BaseResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.HashMap;
import java.util.Map;

class SendCodeCallback implements ResultCallback<BaseResponse>{
	
	final FindPasswordActivity activity;
	
	SendCodeCallback(FindPasswordActivity activity){
		this.activity=activity;
	}

	/**
	 * No loading dialog is shown for this request.
	 */
	@Override
	public void onStart() {
		
	}

	@Override
	public void onSuccess(BaseResponse response) {
		// A null response neither starts the countdown nor resets the button.
		if (response != null) {
			String code = response.getCode();
			String msg = response.getMsg();
			if ("10000".equals(code)) {
				activity.countDownTimer.start();
			} else if ("20010".equals(code)) {
				MessageUtils.showToast(activity, "您输入的用户不存在，请重新输入");
				activity.resetGetCodeButton();
			} else {
				ErrorHandler.handleResponseError(code, msg, activity);
				activity.resetGetCodeButton();
			}
		}
	}

	@Override
	public void onError(String message) {
		if (!TextUtils.isEmpty(message)) {
			// This lookup table is passed to getErrorMessage to turn the error text into a
			// user-facing message.
			Map<String, String> errorMap = new HashMap<String, String>();
			errorMap.put("404", "用户不存在");
			errorMap.put("403", "不是有效的手机号");
			errorMap.put("409", "该手机已存在");
			MessageUtils.showToast(activity,
					MessageUtils.getErrorMessage(message, errorMap));
		}
	}

	@Override
	public void onFinish() {
		
	}

}
