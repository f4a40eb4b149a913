/*
 * Callback contract that reports a toggle's new on or off state as a boolean.
 */
package com.velritia.microstore.views.zcw.togglebutton;

public interface OnToggleListener {

	void onToggle(boolean on);
}
