/*
 * Close-button handler that finishes MyWithDrawActivity. It first sets result code 511 with an
 * empty intent, but only when hasWithdrawn is true; otherwise it sets no result.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.view.View;

class MyWithDrawCloseListener implements View.OnClickListener {

	final MyWithDrawActivity activity;

	MyWithDrawCloseListener(MyWithDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.hasWithdrawn) {
			Intent intent = new Intent();
			activity.setResult(511, intent);
		}
		activity.finish();
	}

}
