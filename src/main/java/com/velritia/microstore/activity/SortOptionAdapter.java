/*
 * Draws the sort options in DistributionGroupActivity's popup. The row whose position matches the
 * first entry of the activity's selectedIds is colored theme_red, and every other row is colored
 * theme. With selectedIds empty, position 0 is highlighted.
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

public class SortOptionAdapter extends ArrayAdapter<String> {
    final DistributionGroupActivity activity;
    private Context context;
    private LayoutInflater inflater;

    public SortOptionAdapter(DistributionGroupActivity distributionGroupActivity, Context context, List list) {
        super(context, 0, list);
        this.activity = distributionGroupActivity;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        String item = getItem(i);
        if (view == null) {
            // Rows are inflated without a parent and reused whenever the list passes back a
            // convertView.
            view = this.inflater.inflate(R.layout.item_text, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(item);
        // highlight the selected option, or the first one when nothing is selected yet
        if (this.activity.selectedIds.size() <= 0) {
            if (i == 0) {
                textView.setTextColor(this.activity.getResources().getColor(R.color.theme_red));
            } else {
                textView.setTextColor(this.activity.getResources().getColor(R.color.theme));
            }
        } else if (this.activity.selectedIds.get(0).intValue() == i) {
            textView.setTextColor(this.activity.getResources().getColor(R.color.theme_red));
        } else {
            textView.setTextColor(this.activity.getResources().getColor(R.color.theme));
        }
        return view;
    }
}
