/*
 * Bottom-sheet dialog built in code with a single cancel button; the theme passed in styles the
 * window.
 */
package com.velritia.microstore.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Menu sheet along the bottom of the screen, closed by its cancel button or a tap outside.
 */
public class BottomMenuDialog extends Dialog {

	public BottomMenuDialog(Context context, int theme) {
		super(context, theme);
		// Must precede setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout menu = new LinearLayout(context);
		menu.setOrientation(LinearLayout.VERTICAL);
		Button cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		menu.addView(cancel);
		setContentView(menu);
		// A tap outside dismisses the dialog, the same as cancel.
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		// Window gravity and size are set after the content, pinning the sheet to the bottom at
		// full width and content height.
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
