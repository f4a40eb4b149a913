/*
 * Hides the keyboard, then closes the find-password screen.
 */
package com.velritia.microstore.activity;

import android.view.View;

class FindPasswordCloseClick implements View.OnClickListener{
	
	final FindPasswordActivity activity;
	
	FindPasswordCloseClick(FindPasswordActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.finish();
	}
}
