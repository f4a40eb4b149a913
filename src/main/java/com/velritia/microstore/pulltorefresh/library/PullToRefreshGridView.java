/*
 * Supplies an InnerGridView built from this view's layout attributes, and relies on the
 * adapter-view base for the first-row and last-row pull checks.
 */
package com.velritia.microstore.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.velritia.microstore.views.InnerGridView;

/**
 * Pull-to-refresh grid; the grid takes its columns and spacing from the layout attributes.
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<InnerGridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected InnerGridView createRefreshableView(Context context, AttributeSet attrs) {
        return new InnerGridView(context, attrs);
    }
}
