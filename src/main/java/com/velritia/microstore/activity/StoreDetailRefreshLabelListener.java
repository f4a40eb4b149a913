/*
 * On every pull event, whatever its state or direction, sets the "last updated" label in the
 * store-detail list's refresh header to the current date and time.
 */
package com.velritia.microstore.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.OnPullEventListener;
import com.velritia.microstore.pulltorefresh.library.State;

class StoreDetailRefreshLabelListener implements
		OnPullEventListener<ListView> {

	final MyStoreDetailActivity activity;
	
	StoreDetailRefreshLabelListener(MyStoreDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullEvent(PullToRefreshBase<ListView> refreshView,
			State state, Mode direction) {
		// FORMAT_ABBREV_ALL shortens the month and weekday names, and the date and time flags put
		// both parts into one label formatted for the device's locale.
		String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
				DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_SHOW_TIME);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
	}

}
