/*
 * Handles the server reply to a withdrawal request made from GetOutBalanceActivity, showing a
 * loading dialog while it runs. On success it clears the amount field, shows the server message
 * and opens the activity's confirm dialog; other codes go to ErrorHandler. Both outcomes are also
 * sent to AnalyticsTracker.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.model.ApplyWithDrawResponse;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class ApplyWithdrawCallback implements ResultCallback<ApplyWithDrawResponse>{
	
	final GetOutBalanceActivity activity;
	
	ApplyWithdrawCallback(GetOutBalanceActivity activity){
		this.activity=activity;
	}

	@Override
	public void onStart() {
		MessageUtils.showLoadingDialog(activity);
	}

	@Override
	public void onSuccess(ApplyWithDrawResponse response) {
		MessageUtils.dismissLoadingDialog();
		if (response != null) {
			String code = response.getCode();
			String msg = response.getMsg();
			// "10000" is the only code treated as success. Any other code, including null, takes
			// the failure branch.
			if ("10000".equals(code)) {
				AnalyticsTracker.getInstance().trackEvent(
						"ANDROID_提现页面", "提现成功", "提现成功",
						0);
				// Empties the amount input before the confirm dialog opens.
				activity.amountInput.setText("");
				MessageUtils.showToast(activity, msg);
				activity.showConfirmDialog();
			} else {
				AnalyticsTracker.getInstance().trackEvent(
						"ANDROID_提现页面", "提现失败", "提现失败",
						0);
				ErrorHandler.handleResponseError(code, msg, activity);
			}
		}
	}

	@Override
	public void onError(String message) {
		MessageUtils.dismissLoadingDialog();
		// Only the message "0" produces a toast. Any other error just closes the dialog silently.
		if ("0".equals(message)) {
			MessageUtils.showToast(activity, "网络断开，请检查您的网络设置...");
		}
	}

	/**
	 * Left empty because onSuccess and onError already dismiss the loading dialog.
	 */
	@Override
	public void onFinish() {
		
	}

}
