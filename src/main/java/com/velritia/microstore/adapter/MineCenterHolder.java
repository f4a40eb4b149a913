/*
 * Caches one data row's views; MineCenterAdapter fills it on inflate and stores it as the row's
 * tag.
 */
package com.velritia.microstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MineCenterHolder {
	TextView title;
	ImageView icon;
	View dividerTop;
	View dividerBottom;
	ImageView arrowIcon;
	TextView contentText;
	TextView extraText;
}
