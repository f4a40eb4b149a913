/*
 * Adapter for a TagFlowLayout that turns each string of the given array into one tag, a TextView
 * inflated from R.layout.tv.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.views.TagAdapter;
import com.velritia.microstore.views.TagFlowLayout;
import com.velritia.microstore.views.FlowLayout;

class CommodityDetailTagAdapter extends TagAdapter<String> {
    final CommodityDetailActivity activity;
    final TagFlowLayout layout;

    CommodityDetailTagAdapter(CommodityDetailActivity commoditydetailactivity, String as[], TagFlowLayout tagflowlayout) {
        super(as);
        activity = commoditydetailactivity;
        layout = tagflowlayout;
    }

    @Override
    public View getView(FlowLayout viewholder, int i, String s) {
        // Inflating with the flow layout as parent but attachToRoot false gives the TextView that
        // layout's params and leaves the adding to the flow layout. The viewholder argument is not
        // used.
        TextView textview = (TextView) activity.inflater.inflate(R.layout.tv, layout, false);
        textview.setText(s);
        return textview;
    }

}
