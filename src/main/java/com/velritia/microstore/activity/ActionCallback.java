package com.velritia.microstore.activity;

/**
 * Hooks with no arguments; they carry no result or error. onDone follows a child check or a
 * quantity change, onCheckedChanged a whole group's check.
 */
public interface ActionCallback {
	 public void onDone();

	 public void onCheckedChanged();
}
