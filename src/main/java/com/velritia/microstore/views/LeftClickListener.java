/*
 * Click listener that closes the screen it was given, but only when that context is an Activity.
 */
package com.velritia.microstore.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Default action of a clickable title-bar left area: back, closing the screen.
 */
class LeftClickListener implements View.OnClickListener {

	final Context context;

	LeftClickListener(ComTitleView titleView, Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// A plain Context, such as an application context, has no screen to close, so the click
		// does nothing.
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
