/*
 * onPullDownToRefresh answers a pull at the top and onPullUpToRefresh a pull at the bottom;
 * setting this listener clears any OnRefreshListener.
 */
package com.velritia.microstore.pulltorefresh.library;

import android.view.View;

/**
 * Called when a pull is released past the threshold, one method per end.
 */
public interface OnRefreshListener2<V extends View> {
    void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

    void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
