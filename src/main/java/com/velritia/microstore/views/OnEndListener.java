/*
 * Callback with one method, called by IntUpdateListener on the last animation frame.
 */
package com.velritia.microstore.views;

/**
 * Told when a RiseNumberTextView has reached its target number.
 */
public interface OnEndListener {

	void onEnd();
}
