/*
 * Renders the fan filter options as text rows from R.layout.widget_filter_item. The row whose
 * position matches the first entry of the activity's selectedIds is drawn in the accent colour,
 * and every other row in the dark text colour.
 */
package com.velritia.microstore.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velritia.microstore.R;

import java.util.List;

public class FanGroupFilterAdapter extends ArrayAdapter<String> {
	
	final FanGroupActivity activity;
	private LayoutInflater inflater;
	private Context context;

	public FanGroupFilterAdapter(FanGroupActivity activity, Context context,
			List<String> items) {
		// Resource id 0 is passed because getView inflates its own layout rather than using
		// ArrayAdapter's default.
		super(context, 0, items);
		this.activity=activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = getItem(position);
		// Recycled rows are reused. Their colour is therefore set on every call, so a reused row
		// never keeps an old highlight.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.widget_filter_item, null);
		}
		TextView nameText = (TextView) convertView
				.findViewById(R.id.filter_name_text);
		nameText.setText(item);
		// When nothing has been selected yet, row 0 is highlighted. This matches the "recent
		// visits" default.
		if (activity.selectedIds.size() > 0) {
			if (activity.selectedIds.get(0) == position) {
				nameText.setTextColor(activity.getResources().getColor(
						R.color.common_accent_color));
			} else {
				nameText.setTextColor(activity.getResources().getColor(
						R.color.primary_text_dark));
			}
		} else {
			if (position == 0) {
				nameText.setTextColor(activity.getResources().getColor(
						R.color.common_accent_color));
			} else {
				nameText.setTextColor(activity.getResources().getColor(
						R.color.primary_text_dark));
			}
		}
		return convertView;
	}

}
