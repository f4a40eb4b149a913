/*
 * Builds a button-like control from a layout resource: the constructor inflates
 * view_comp_right_image_text_button into this RelativeLayout and looks up its ImageView and
 * TextView by id. The public setters then pass the icon, text, text color and text size straight
 * to those two children.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritia.microstore.R;

/**
 * 封装的一个自定义控件图片在右边的一个文本和图片
 */
public class RightImageTextButton extends RelativeLayout {

	private TextView label;
	private ImageView icon;

	public RightImageTextButton(Context context) {
		this(context, null);
	}

	public RightImageTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing true attaches the inflated views to this layout, which is why the findViewById
		// calls right after can find them.
		LayoutInflater.from(context).inflate(R.layout.view_comp_right_image_text_button, this, true);
		icon = (ImageView) findViewById(R.id.view_comp_right_image_text_btn_img);
		label = (TextView) findViewById(R.id.view_comp_right_image_text_button_txtview);
		// Making the group clickable and focusable lets a tap or focus on any part act on the
		// whole control.
		setClickable(true);
		setFocusable(true);
	}

	public void setImgResource(int resId) {
		icon.setImageResource(resId);
	}

	public void setText(String t) {
		label.setText(t);
	}

	public void setTextColor(int color) {
		label.setTextColor(color);
	}

	public void setTextSize(float size) {
		label.setTextSize(size);
	}
}
