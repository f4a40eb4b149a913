/*
 * ListView that asks for more data when the user scrolls to the end. It adds a loading footer and
 * registers itself as its own scroll listener. onScroll fires OnLoadMoreListener once the last row
 * is visible during a scroll, and the loading flag blocks further requests until onLoadComplete
 * resets it. A listener passed to setOnScrollListener is stored, and every scroll event is
 * forwarded to it.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.velritia.microstore.R;

public class LoadMoreListView
        extends ListView
        implements AbsListView.OnScrollListener {
    private AbsListView.OnScrollListener scrollListener;
    private LayoutInflater inflater;
    private RelativeLayout footerView;
    private ProgressBar loadingBar;
    private boolean loading = false;
    /**
     * Defaults to false, so setHasMore(true) is required before any load is requested.
     */
    private boolean hasMore;
    private OnLoadMoreListener loadMoreListener;
    private int scrollState;

    public LoadMoreListView(Context context) {
        super(context);
        initFooter(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter(context);
    }

    private void initFooter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = (RelativeLayout) inflater.inflate(R.layout.loadmore_footer, this, false);
        loadingBar = (ProgressBar) footerView.findViewById(R.id.loading);
        addFooterView(footerView);
        // super is used because this class's setOnScrollListener only stores an outside listener
        // and never registers it.
        super.setOnScrollListener(this);
    }

    public void notifyLoadMore() {
        Log.d("LoadMoreListView", "onLoadMore");
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public void onLoadComplete() {
        // Must be called after each load, or no further load is requested.
        loading = false;
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case 0 /*MotionEvent.ACTION_DOWN*/:
                // Down, cancel and move all clear the disallow flag, so a parent may intercept
                // this list's gestures.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case 3 /*MotionEvent.ACTION_CANCEL*/:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case 2 /*MotionEvent.ACTION_MOVE*/:
                getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem,
                         int visibleItemCount,
                         int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view,
                    firstVisibleItem,
                    visibleItemCount,
                    totalItemCount);
        }
        if (loadMoreListener != null) {
            // Everything, including the footer, fits on screen, so there is nothing to scroll to:
            // the bar is hidden and no load starts.
            if (visibleItemCount == totalItemCount) {
                loadingBar.setVisibility(View.GONE);
                return;
            }
            // Example: first 15, visible 5 and total 20 give 20 >= 20, so the end is reached;
            // totalItemCount counts the footer too.
            boolean loadMore = (firstVisibleItem + visibleItemCount >= totalItemCount);

            // The non-idle check means a layout pass while the list is idle does not start a load.
            if (!loading && loadMore && hasMore
                    && scrollState != SCROLL_STATE_IDLE) {
                loadingBar.setVisibility(VISIBLE);
                loading = true;
                notifyLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Redraws all rows when scrolling stops.
            view.invalidateViews();
        }
        this.scrollState = scrollState;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        scrollListener = l;
    }
}
