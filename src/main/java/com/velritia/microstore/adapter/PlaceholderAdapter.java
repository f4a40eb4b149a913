/*
 * Shows the same empty-state layout for every position, whatever the list holds. The row count
 * comes from the list passed in, and a recycled row is returned without any rebinding because
 * nothing in it depends on the item.
 */
package com.velritia.microstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.velritia.microstore.R;

import java.util.List;

public class PlaceholderAdapter extends ArrayAdapter<Object> {

	private LayoutInflater inflater;

	public PlaceholderAdapter(Context context, List<Object> list) {
		super(context, 0, list);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		if (null == convertview) {
			convertview = inflater.inflate(R.layout.item_empty_layout, null);
		}

		return convertview;
	}

}
