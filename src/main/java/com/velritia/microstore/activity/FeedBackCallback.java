/*
 * Handles the reply to a feedback submission from FeedBackActivity. On success it wipes the stored
 * draft and both input fields, then puts focus back on the content field and thanks the user.
 * Other codes go to ErrorHandler. Both outcomes are tracked.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.FeedBack;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class FeedBackCallback implements ResultCallback<FeedBack> {
	
	final FeedBackActivity activity;
	
	FeedBackCallback(FeedBackActivity activity){
		this.activity=activity;
	}

	@Override
	public void onStart() {
		MessageUtils.showLoadingDialog(activity);
	}

	@Override
	public void onSuccess(FeedBack response) {
		MessageUtils.dismissLoadingDialog();
		if (response != null) {
			String code = response.getCode();
			String msg = response.getMsg();
			if ("10000".equals(code)) {
				// Clears the draft saved under "feed_back_content", so the text just sent is not
				// restored later.
				AppPreferences.getInstance().putString("feed_back_content", "");
				activity.contactEdit.setText("");
				activity.contentEdit.setText("");
				// The content field is made focusable again and given focus, ready for new input.
				activity.contentEdit.setFocusable(true);
				activity.contentEdit.setFocusableInTouchMode(true);
				activity.contentEdit.requestFocus();
				AnalyticsTracker.getInstance().trackEvent(
						"ANDROID_意见反馈页面", "意见反馈成功", "意见反馈成功",
						0);
				MessageUtils.showToast(activity, "您好，反馈已收到，我们将尽快跟进");
			} else {
				AnalyticsTracker.getInstance().trackEvent(
						"ANDROID_意见反馈页面", "意见反馈失败", "意见反馈失败",
						0);
				ErrorHandler.handleResponseError(code, msg, activity);
			}
		}
	}

	@Override
	public void onError(String message) {
		MessageUtils.dismissLoadingDialog();
		// Only the "0" error message shows a toast.
		if ("0".equals(message)) {
			MessageUtils.showToast(activity, "请检查您的网络设置...");
		}
	}

	@Override
	public void onFinish() {
		// Dismisses the loading dialog once more at the end of the request, after onSuccess or
		// onError.
		MessageUtils.dismissLoadingDialog();
	}

}
