/*
 * On every pull event, whatever its state or direction, writes the current date and time into the
 * collocation list's last-updated label, formatted for the fragment's activity with abbreviated
 * month and weekday names.
 */
package com.velritia.microstore.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.OnPullEventListener;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.State;

class CommodityColloPullEventListener implements OnPullEventListener<ListView> {

	final CommodityColloFragment colloFragment;

	CommodityColloPullEventListener(CommodityColloFragment colloFragment) {
		this.colloFragment = colloFragment;
	}

	@Override
	public void onPullEvent(
			PullToRefreshBase<ListView> refreshView,
			State state,
			Mode direction) {
		// Update the LastUpdatedLabel
		String label = DateUtils.formatDateTime(
				colloFragment.getActivity(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// The label shows the time of this pull event, not the time a load last completed.
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
	}

}
