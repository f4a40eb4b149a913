package com.velritia.microstore.activity;

/**
 * Single completion hook with no arguments; it carries no result or error.
 */
public interface ActionCallback {
	 public void onDone();
}
