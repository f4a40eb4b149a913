/*
 * Load-more handler. It advances the shop detail page counter and requests that page, 10 goods per
 * page, with the third argument true, which the goods callback treats as an append.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.views.OnLoadMoreListener;

// 加载更多
class ShopDetailLoadMoreListener implements OnLoadMoreListener {
   final ShopDetailActivity activity;

   ShopDetailLoadMoreListener(ShopDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLoadMore() {
      this.activity.page += 1;
      this.activity.loadShopGoods(this.activity.page, 10, true);
   }
}
