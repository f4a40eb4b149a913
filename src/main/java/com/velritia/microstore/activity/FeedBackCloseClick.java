/*
 * Hides the keyboard, then closes the feedback screen.
 */
package com.velritia.microstore.activity;

import android.view.View;

class FeedBackCloseClick implements View.OnClickListener{
	
	final FeedBackActivity activity;
	
	FeedBackCloseClick(FeedBackActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.finish();
	}
	
}
