/*
 * Caches the four text views of an income row, plus the IncomeAdapter that created the holder.
 */
package com.velritia.microstore.adapter;

import android.widget.TextView;

class IncomeViewHolder {
	TextView nameText;
	TextView dateText;
	TextView phoneText;
	TextView incomeText;
	final IncomeAdapter adapter;

	IncomeViewHolder(IncomeAdapter adapter) {
		this.adapter = adapter;
	}
}
