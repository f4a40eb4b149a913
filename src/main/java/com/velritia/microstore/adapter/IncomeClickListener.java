/*
 * A click listener that IncomeAdapter attaches to header subtitles, keeping a reference to that
 * adapter.
 */
package com.velritia.microstore.adapter;

import android.view.View;

class IncomeClickListener implements View.OnClickListener {

	final IncomeAdapter adapter;

	IncomeClickListener(IncomeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}

}
