/*
 * Shows the soft keyboard for the feedback content field when run from a java.util.Timer. The run
 * happens on the timer's thread, with flags 0.
 */
package com.velritia.microstore.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
	
	final FeedBackActivity activity;
	
	ShowKeyboardTask(FeedBackActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) activity.contentEdit
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.contentEdit, 0);
	}

}
