/*
 * Refresh listener for the cart list. Pulling down reloads the cart through loadGoods(true,
 * false). The pull-up handler has an empty body.
 */
package com.velritia.microstore.activity;

import android.widget.ExpandableListView;

import com.velritia.microstore.pulltorefresh.library.OnRefreshListener2;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;

class ShoppingCartRefreshListener implements OnRefreshListener2<ExpandableListView> {
   final ShoppingCartActivity activity;

   ShoppingCartRefreshListener(ShoppingCartActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
      this.activity.loadGoods(true, false);
   }

   @Override
   public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
   }
}
