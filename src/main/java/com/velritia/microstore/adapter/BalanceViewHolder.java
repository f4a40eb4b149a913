/*
 * Caches one balance row's child views, stored in that row's tag.
 */
package com.velritia.microstore.adapter;

import android.view.View;
import android.widget.TextView;

class BalanceViewHolder {
		TextView dateView;
		TextView amountView;
		TextView statusView;
		View topLine;//顶部线
		View bottomLine;//底部线
	}
