/*
 * Holds one row's title and subtitle views plus the owning IncomeAdapter.
 */
package com.velritia.microstore.adapter;

import android.widget.TextView;

class TextHolder {
	TextView title;
	TextView subtitle;
	final IncomeAdapter owner;

	TextHolder(IncomeAdapter owner) {
		this.owner = owner;
	}
}
