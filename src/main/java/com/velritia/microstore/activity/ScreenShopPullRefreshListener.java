/*
 * Drives shop-list paging from pull gestures. Both directions set the last-updated label to the
 * current abbreviated date and time. Pull-down resets the activity's page counter to 1 and reloads
 * with refresh set. Pull-up advances the counter and requests the next page.
 * ScreenShopDataCallback lowers the counter again after a failed non-refresh load.
 */
package com.velritia.microstore.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;

// 下拉刷新
class ScreenShopPullRefreshListener implements OnRefreshListener2<ListView> {
   final ScreenShopActivity activity;

   ScreenShopPullRefreshListener(ScreenShopActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
      String label = DateUtils.formatDateTime(this.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
      refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
      // The counter is reset before loading so that later pull-ups count on from page 1.
      this.activity.page = 1;
      this.activity.loadShops(this.activity.page, 10, true, false);
   }

   @Override
   public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
      String label = DateUtils.formatDateTime(this.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
      refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
      // The counter is raised before the request, e.g. from 2 to 3, so page 3 is fetched with 10
      // items per page.
      this.activity.page += 1;
      this.activity.loadShops(this.activity.page, 10, false, false);
   }
}
