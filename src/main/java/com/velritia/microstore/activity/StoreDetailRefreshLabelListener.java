package com.velritia.microstore.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.l;
import com.velritia.microstore.pulltorefresh.library.n;
import com.velritia.microstore.pulltorefresh.library.t;

/**
 * Stamps the pull label with the current time whenever this event fires, whatever the state or
 * direction.
 */
class StoreDetailRefreshLabelListener implements
		n<ListView> {

	final MyStoreDetailActivity activity;
	
	StoreDetailRefreshLabelListener(MyStoreDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView,
			t state, l direction) {
		// Abbreviated date and time, formatted for the device locale.
		String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
				DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_SHOW_TIME);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
	}

}
