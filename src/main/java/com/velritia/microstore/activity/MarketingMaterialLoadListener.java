/*
 * Maps pulls on the marketing material list to loads keyed by a cursor. Pull-down clears the
 * cursor and asks for a replacing load. Pull-up uses the id of the last loaded item as the cursor
 * and asks to append.
 */
package com.velritia.microstore.activity;

import android.widget.ExpandableListView;

import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;

class MarketingMaterialLoadListener implements OnRefreshListener2<ExpandableListView> {
    MessageOfMarketingMaterialActivity activity;

    MarketingMaterialLoadListener(MessageOfMarketingMaterialActivity act) {
        activity = act;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        activity.cursor = "";
        activity.loadMaterials(activity.cursor, activity.typeId, true, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        if (activity.materials.size() > 0) {
            // With no items loaded, pull-up also sends an empty cursor, but with the replace
            // option false.
            activity.cursor = activity.materials.get(activity.materials.size() - 1).getId();
        } else {
            activity.cursor = "";
        }
        activity.loadMaterials(activity.cursor, activity.typeId, false, false);
    }
}
