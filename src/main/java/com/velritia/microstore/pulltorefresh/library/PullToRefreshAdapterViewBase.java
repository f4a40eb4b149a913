/*
 * Passes adapter, click and empty-view calls through to an AbsListView. It decides when a pull may
 * begin by checking the first or last laid-out child against the list's padding.
 */
package com.velritia.microstore.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh around a list or grid: ready to pull when its first or last row is fully shown.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** Shows the view in place of the list while the list is empty; it replaces the one set before. */
    public void setEmptyView(View emptyView) {
        T view = getRefreshableView();
        // The empty view is added to this layout, not to the list, so the view from an earlier
        // call is removed here first.
        if (view.getEmptyView() != null) {
            removeView(view.getEmptyView());
        }
        addView(emptyView);
        view.setEmptyView(emptyView);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        View first = view.getChildAt(0);
        // No child means nothing is laid out, as with an empty list, so a pull is allowed.
        // Otherwise row 0 must be first, with its top at or below the top padding; a list scrolled
        // by even one pixel is not ready.
        return first == null || view.getFirstVisiblePosition() == 0 && first.getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        // With no children the index is -1 and getChildAt returns null, so an empty list counts as
        // ready.
        View last = view.getChildAt(view.getChildCount() - 1);
        // The last adapter row must be visible, with its bottom no lower than the height minus the
        // bottom padding.
        return last == null || view.getLastVisiblePosition() == view.getCount() - 1
                && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}
