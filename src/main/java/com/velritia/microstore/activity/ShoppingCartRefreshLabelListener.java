/*
 * Pull-event listener for the cart's expandable list. On every pull event, whatever the state or
 * direction, it sets the loading layout's last-updated label to the current date and time.
 */
package com.velritia.microstore.activity;

import android.text.format.DateUtils;
import android.widget.ExpandableListView;

import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.pulltorefresh.library.OnPullEventListener;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;
import com.velritia.microstore.pulltorefresh.library.State;

class ShoppingCartRefreshLabelListener implements OnPullEventListener<ExpandableListView> {
   final ShoppingCartActivity activity;

   ShoppingCartRefreshLabelListener(ShoppingCartActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPullEvent(PullToRefreshBase<ExpandableListView> refreshView, State state, Mode direction) {
      // FORMAT_ABBREV_ALL shortens month and weekday names. The time shown is when the pull
      // happens, not when data last loaded.
      String label = DateUtils.formatDateTime(this.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
      refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
   }
}
