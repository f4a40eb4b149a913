/*
 * Plain GridView subclass that adds no behaviour; both constructors only pass their arguments on
 * to GridView.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The scrolling grid inside a pull-to-refresh grid.
 */
public class InnerGridView extends GridView {

	public InnerGridView(Context context) {
		super(context);
	}

	public InnerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
