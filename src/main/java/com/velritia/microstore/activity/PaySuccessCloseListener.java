/*
 * Close-button handler that finishes PaySuccessActivity without setting a result.
 */
package com.velritia.microstore.activity;

import android.view.View;

class PaySuccessCloseListener implements View.OnClickListener{
	
	final PaySuccessActivity activity;
	
	PaySuccessCloseListener(PaySuccessActivity activity){
		this.activity = activity;

	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
