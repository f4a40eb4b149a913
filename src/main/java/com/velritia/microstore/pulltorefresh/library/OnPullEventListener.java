/*
 * Fired only when the state actually changes, not on every finger movement.
 */
package com.velritia.microstore.pulltorefresh.library;

import android.view.View;

/**
 * Called on every change of the pull state; direction is the end being pulled.
 */
public interface OnPullEventListener<V extends View> {
    void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
}
