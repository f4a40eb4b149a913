/*
 * A single callback for both ends; setting it clears any OnRefreshListener2.
 */
package com.velritia.microstore.pulltorefresh.library;

import android.view.View;

/**
 * Called when a pull from either end is released past the threshold.
 */
public interface OnRefreshListener<V extends View> {
    void onRefresh(PullToRefreshBase<V> refreshView);
}
