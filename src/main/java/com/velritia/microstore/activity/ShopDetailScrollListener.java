/*
 * Shows the shop detail bottom bar once the list scrolls past its first row, and hides it while
 * that row is at the top. Scroll-state changes are ignored.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.widget.AbsListView;

// listview滚动监听
class ShopDetailScrollListener implements AbsListView.OnScrollListener {
   final ShopDetailActivity activity;

   ShopDetailScrollListener(ShopDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // firstVisibleItem counts from 0, so any value of 1 or more means the top row has left the
      // screen.
      if(firstVisibleItem >= 1) {
         this.activity.bottomBar.setVisibility(View.VISIBLE);
      } else {
         this.activity.bottomBar.setVisibility(View.GONE);
      }
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
   }
}
