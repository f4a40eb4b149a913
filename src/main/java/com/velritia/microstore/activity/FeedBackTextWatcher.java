/*
 * Keeps the feedback content within activity.maxLength and updates the "count/max" label after
 * every edit. Over-long text triggers a toast and is replaced by its trimmed prefix, with the
 * cursor moved to the end.
 */
package com.velritia.microstore.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.velritia.microstore.util.MessageUtils;

class FeedBackTextWatcher implements TextWatcher{
	
	final FeedBackActivity activity;
	
	FeedBackTextWatcher(FeedBackActivity activity){
		this.activity=activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The check uses the raw length, including spaces, but the replacement text is trimmed.
		if (s.length() > activity.maxLength) {
			MessageUtils.showToast(activity, "您输入的内容已经超过字数限制");
			String trimmed = s.toString().trim();
			String string = trimmed
					.substring(0, Math.min(activity.maxLength, trimmed.length()));
			// Calling setText fires this watcher again. The new text is at most maxLength long, so
			// the second pass only refreshes the counter.
			activity.contentEdit.setText(string);
			activity.contentEdit.setSelection(string.length());
		}
		// The counter shows the trimmed length. With a limit of 200, pasting 205 characters leaves
		// "200/200".
		activity.countText
				.setText(activity.contentEdit.getText().toString().trim()
						.length()
						+ "/"
						+ activity.maxLength);
	}

}
