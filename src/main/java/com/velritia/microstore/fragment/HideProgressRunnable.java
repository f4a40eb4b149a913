/*
 * Runnable that hides the fragment's headerLayout; the field must be set before it runs, since it
 * is not null-checked here.
 */
package com.velritia.microstore.fragment;

import android.view.View;

class HideProgressRunnable implements Runnable {

	final CommodityColloFragment colloFragment;

	HideProgressRunnable(CommodityColloFragment colloFragment) {
		this.colloFragment = colloFragment;
	}

	@Override
	public void run() {

		colloFragment.headerLayout.setVisibility(View.GONE);
	}

}
