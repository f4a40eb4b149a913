/*
 * Checks the feedback form before sending it. It hides the keyboard and trims both fields. Empty
 * content, or contact text longer than 20 characters, gets a toast. Otherwise it calls
 * submitFeedback.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velritia.microstore.util.AnalyticsTracker;

class FeedBackSubmitClick implements View.OnClickListener {
	
	final FeedBackActivity activity;
	
	FeedBackSubmitClick(FeedBackActivity activity){
		this.activity= activity;
	}

	@Override
	public void onClick(View v) {
		AnalyticsTracker.getInstance().trackEvent(
				"ANDROID_意见反馈页面", "点击提交", "点击提交", 0);
		activity.hideKeyboard();
		// Trimming means content made only of spaces counts as empty.
		String content = activity.contentEdit.getText().toString().trim();
		String contact = activity.contactEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(activity, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isEmpty(contact) && contact.length() > 20) {
			Toast.makeText(activity, "手机号不能超过20位", Toast.LENGTH_SHORT).show();
		} else {
			activity.submitFeedback(contact, content);
		}
	}
	
	

}
