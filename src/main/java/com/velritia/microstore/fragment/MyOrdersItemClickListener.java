/*
 * An item click listener with an empty body, so taps on order rows have no effect.
 */
package com.velritia.microstore.fragment;

import android.view.View;
import android.widget.AdapterView;

class MyOrdersItemClickListener implements AdapterView.OnItemClickListener {

	final MyOrdersFragment fragment;

	MyOrdersItemClickListener(MyOrdersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
	}
}
