/*
 * Wraps a ListView that gets an empty header row. It relaxes the top check so the list counts as
 * being at its top when either that row or the first real row comes first.
 */
package com.velritia.microstore.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull-to-refresh ListView. The list carries one header row of its own, so item click positions
 * start at 1.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // A bare View with no data and not selectable, so clicks and selection skip it.
        listView.addHeaderView(new View(context), null, false);
        return listView;
    }

    /** The own header has no height and is not laid out once rows fill the list: the start is then row 1. */
    @Override
    protected boolean isReadyForPullStart() {
        ListView view = getRefreshableView();
        View first = view.getChildAt(0);
        // Example: after scrolling back, the first child is row 1 with its top equal to the
        // padding, so a pull can start; with row 2 first it cannot.
        return first == null || view.getFirstVisiblePosition() <= 1 && first.getTop() >= view.getPaddingTop();
    }
}
