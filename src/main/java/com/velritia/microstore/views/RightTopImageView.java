/*
 * Combines a label and an icon in one RelativeLayout. The constructor inflates
 * view_comp_right_top_image_view into this view and finds the ImageView and TextView by id. The
 * setters forward icon, icon visibility, text, text color and text size to those children, so they
 * can only be used after construction has found both views.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritia.microstore.R;

/**
 * 封装的一个自定义控件，图片在右上角的一个文本和图片
 */
public class RightTopImageView extends RelativeLayout {

	private TextView label;
	private ImageView icon;

	public RightTopImageView(Context context) {
		this(context, null);
	}

	public RightTopImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_comp_right_top_image_view, this, true);
		icon = (ImageView) findViewById(R.id.view_comp_right_image_text_btn_img);
		label = (TextView) findViewById(R.id.view_comp_right_image_text_button_txtview);
		setFocusable(true);
	}

	public void setImgResource(int resId) {
		icon.setImageResource(resId);
	}

	/**
	 * Uses GONE rather than INVISIBLE, so a hidden icon also gives up the space it took in the
	 * layout.
	 */
	public void setImgVisible(boolean vis) {
		if (vis)
			icon.setVisibility(View.VISIBLE);
		else
			icon.setVisibility(View.GONE);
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
