/*
 * Runnable that makes the fragment's headerLayout visible; the field must be set before it runs,
 * since it is not null-checked here.
 */
package com.velritia.microstore.fragment;

import android.view.View;

class ShowProgressRunnable implements Runnable {

	final CommodityColloFragment colloFragment;

	ShowProgressRunnable(CommodityColloFragment colloFragment) {
		this.colloFragment = colloFragment;
	}

	@Override
	public void run() {

		colloFragment.headerLayout.setVisibility(View.VISIBLE);
	}

}
