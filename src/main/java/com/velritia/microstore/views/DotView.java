/*
 * Plain view whose only state is its background drawable, switched between focused and normal by
 * the banner.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.view.View;

/**
 * One page dot of the banner; its look is the drawable given (focused or normal).
 */
public class DotView extends View {

	public DotView(Context context) {
		super(context);
	}

	public void setDotBackground(int drawableRes) {
		setBackgroundResource(drawableRes);
	}
}
