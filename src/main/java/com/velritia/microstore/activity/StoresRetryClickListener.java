/*
 * When tapped, retries loading the stores list from page 1, but first checks the network; if there
 * is none, it hides the empty view, shows the no-network view and sends no request.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.receiver.NetworkUtil;

class StoresRetryClickListener implements View.OnClickListener {
	
	final MyStoresActivity activity;
	
	StoresRetryClickListener(MyStoresActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if(!NetworkUtil.isNetworkAvailable(activity.getApplicationContext())){
			activity.emptyLayout.setVisibility(View.GONE);
			activity.noNetworkLayout.setVisibility(View.VISIBLE);
			return;
		}

		activity.pageIndex = 1;
		// Mode.BOTH turns pulling back on in both directions before the reload.
		activity.listView.setMode(Mode.BOTH);
		activity.loadShops(activity.pageIndex, true, activity.commissionFilter, activity.distributorFilter, true);
	}

}
