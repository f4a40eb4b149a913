/*
 * Wraps a ScrollView and forwards children added to this view into it. A pull is allowed at the
 * top when the view is unscrolled, or at the bottom when it is scrolled to the end of its single
 * child.
 */
package com.velritia.microstore.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Pull-to-refresh ScrollView. Children given in the layout go into the ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Redirects every addView with an index and params, which includes children inflated from
        // layout XML. The base constructor uses super.addView, so its own three children are not
        // redirected.
        getRefreshableView().addView(child, index, params);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView view = getRefreshableView();
        View child = view.getChildAt(0);
        // Example: a child 2000 high in an 800-high view is at its end once scrollY reaches 1200.
        // A child shorter than the view gives a negative limit, so any position counts.
        return child == null || view.getScrollY() >= child.getHeight() - view.getHeight();
    }
}
