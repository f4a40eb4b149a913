/*
 * Handles taps on group headers in the wealth message expandable list. Every tap is reported as
 * handled, so the list never toggles a group itself.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.widget.ExpandableListView;

class MyWealthGroupClickListener implements ExpandableListView.OnGroupClickListener {
    MessageOfMyWealthActivity activity;

    MyWealthGroupClickListener(MessageOfMyWealthActivity act) {
        activity = act;
    }

    // Consume group clicks so groups cannot be collapsed
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
