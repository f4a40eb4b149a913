/*
 * A ScrollView subclass that adds nothing; it has only the constructor taking layout attributes.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * First page of the goods detail inside SlidingMenu; SlidingMenu sets its height.
 */
public class YsnowScrollViewPageOne extends ScrollView {

	public YsnowScrollViewPageOne(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
