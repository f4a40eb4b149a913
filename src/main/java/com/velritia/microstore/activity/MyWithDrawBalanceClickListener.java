/*
 * Click handler on MyWithDrawActivity that starts GetOutBalanceActivity for a result, with request
 * code 500, so the activity's result handling runs when it returns.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.view.View;

class MyWithDrawBalanceClickListener implements View.OnClickListener {

	final MyWithDrawActivity activity;

	MyWithDrawBalanceClickListener(MyWithDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GetOutBalanceActivity.class);
		activity.startActivityForResult(intent, 500);
	}

}
