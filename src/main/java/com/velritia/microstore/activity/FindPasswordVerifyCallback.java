/*
 * Handles the reply to a find-password verification. On success it stores the token and user id,
 * both in AppContext and in AppPreferences. It shows a masked phone number, opens MainActivity
 * with type 2, closes this screen and starts the heartbeat service. Code "20010" gets a
 * user-not-found toast, and other codes go to ErrorHandler.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.LoginResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.HeartbeatServiceController;
import com.velritia.microstore.util.MessageUtils;

class FindPasswordVerifyCallback implements ResultCallback<LoginResponse>{
	
	final FindPasswordActivity activity;
	final String phone;
	
	FindPasswordVerifyCallback(FindPasswordActivity activity, String phone){
		this.activity=activity;
		this.phone=phone;
	}

	@Override
	public void onStart() {
		MessageUtils.showLoadingDialog(activity);
	}

	@Override
	public void onSuccess(LoginResponse response) {
		MessageUtils.dismissLoadingDialog();
		if (response != null) {
			MessageUtils.dismissLoadingDialog();
			if (response != null) {
				String code = response.getCode();
				String msg = response.getMsg();
				if ("10000".equals(code)) {
					if (response.getResult() != null) {
						// The token goes into AppContext.cacheKey and the user id into
						// AppContext.currentId. Both are also saved to preferences, under
						// "ddc.token" and "ddc.userid".
						String token = AppContext.cacheKey = response
								.getResult().getToken();
						String userId = AppContext.currentId = response
								.getResult().getUser_id();
						AppPreferences.getInstance().putString(
								"ddc.userid", userId);
						AppPreferences.getInstance().putString(
								"ddc.token", token);

						// 手机号中间部分用星号遮挡
						if (phone.length() >= 6) {
							String temp = phone.substring(0, 3) + "*****";
							String showNumber = temp
									+ phone.substring(phone.length() - 3,
											phone.length());
							MessageUtils.showToast(activity, "恭喜您！"
									+ showNumber + "找回密码成功");
						}

						Intent intent = new Intent();
						// The "type" extra with value 2 is passed to MainActivity.
						intent.putExtra("type", 2);
						intent.setClass(activity, MainActivity.class);
						activity.startActivity(intent);
						activity.finish();
						// The heartbeat service is started after this activity finishes.
						HeartbeatServiceController
								.startHeartbeatService(activity);
					}
				} else if ("20010".equals(code)) {
					MessageUtils.showToast(activity, "您输入的用户不存在，请重新输入");
				} else {
					ErrorHandler.handleResponseError(code, msg, activity);
				}
			}
		}
	}

	@Override
	public void onError(String message) {
		MessageUtils.dismissLoadingDialog();
		// Any non-empty error text is turned into a toast through MessageUtils.getErrorMessage.
		if (!TextUtils.isEmpty(message)) {
			MessageUtils.showToast(activity,
					MessageUtils.getErrorMessage(message));
		}
	}

	@Override
	public void onFinish() {
		MessageUtils.dismissLoadingDialog();
	}

}
