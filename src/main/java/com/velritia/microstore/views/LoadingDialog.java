/*
 * Dialog built entirely in code: a vertical, centred layout holds a spinner with a message text
 * below it. Only that text changes afterwards, through the setMessage overloads.
 */
package com.velritia.microstore.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Waiting dialog: a spinner above a message.
 */
public class LoadingDialog extends Dialog {

	private final TextView messageView;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		// Requesting no title has to happen before setContentView, which is why the constructor
		// calls setContentView last.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Sets 16 dp of padding in pixels; at density 2 this is 32 px, and the message gets half
		// of it above.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		content.setPadding(pad, pad, pad, pad);
		content.addView(new ProgressBar(context));
		messageView = new TextView(context);
		messageView.setPadding(0, pad / 2, 0, 0);
		content.addView(messageView);
		setContentView(content);
	}

	public void setMessage(int resId) {
		messageView.setText(resId);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}
}
