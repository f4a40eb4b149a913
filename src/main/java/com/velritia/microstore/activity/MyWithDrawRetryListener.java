/*
 * Retry-button handler for MyWithDrawActivity. With no network, it swaps the empty layout for the
 * no-network layout and sends nothing. With a network, it restarts at page 1 with pull-up on and
 * calls loadBalance for 10 records with both flags true.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.receiver.NetworkUtil;

class MyWithDrawRetryListener implements View.OnClickListener {

	final MyWithDrawActivity activity;

	MyWithDrawRetryListener(MyWithDrawActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View view) {
		if (!NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			activity.emptyLayout.setVisibility(View.GONE);
			activity.noNetworkLayout.setVisibility(View.VISIBLE);
		} else {
			activity.pageIndex = 1;
			activity.listView.setMode(Mode.PULL_FROM_END);
			activity.loadBalance(activity.pageIndex,
					10, true, true);
		}
	}
}
