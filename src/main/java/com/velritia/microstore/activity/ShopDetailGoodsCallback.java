/*
 * Handles a goods-list page for the shop detail screen. With refresh set, the page is appended to
 * goodsList and the load-more footer is ended. Without it, the page replaces the list under a new
 * GoodsItemAdapter, or under a placeholder adapter when empty. A page shorter than pageSize turns
 * off further loading. A failed append rolls the activity's page counter back.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.adapter.GoodsItemAdapter;
import com.velritia.microstore.adapter.PlaceholderAdapter;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.GoodsItem;
import com.velritia.microstore.model.GoodsResponse;
import com.velritia.microstore.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

// 商品列表请求回调
class ShopDetailGoodsCallback implements ResultCallback<GoodsResponse> {
   final ShopDetailActivity activity;
   final boolean refresh;
   final int pageSize;

   ShopDetailGoodsCallback(ShopDetailActivity activity, boolean refresh, int pageSize) {
      this.activity = activity;
      this.refresh = refresh;
      this.pageSize = pageSize;
   }

   @Override
   public void onStart() {
   }

   @Override
   public void onSuccess(GoodsResponse response) {
      if(this.refresh) {
         // The footer is ended before the response is checked, so it stops even when the code is
         // an error.
         this.activity.goodsListView.onLoadComplete();
      }

      if(response != null) {
         if(!"10000".equals(response.getCode())) {
            ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), this.activity);
         } else {
            List<GoodsItem> list = response.getResult().getList();
            if(list != null && list.size() > 0) {
               if(this.refresh) {
                  this.activity.goodsList.addAll(list);
                  this.activity.goodsAdapter.notifyDataSetChanged();
                  // A page of 7 with pageSize 10 is the last one, so hasMore turns false. Exactly
                  // 10 keeps loading enabled.
                  if(list.size() < this.pageSize) {
                     this.activity.goodsListView.setHasMore(false);
                  } else {
                     this.activity.goodsListView.setHasMore(true);
                  }
               } else {
                  // The first page becomes goodsList itself, so later appended pages are added to
                  // this same list object.
                  this.activity.goodsList = list;
                  this.activity.goodsAdapter = new GoodsItemAdapter(this.activity, list);
                  this.activity.goodsListView.setAdapter(this.activity.goodsAdapter);
                  if(list.size() < this.pageSize) {
                     this.activity.goodsListView.setHasMore(false);
                  } else {
                     this.activity.goodsListView.setHasMore(true);
                  }
               }
            } else if(this.refresh) {
               // An empty appended page keeps the loaded goods and turns off further loading.
               this.activity.goodsListView.setHasMore(false);
            } else {
               // An empty or null first page swaps in a one-item placeholder adapter, and the
               // dividers are removed.
               List<Object> emptyList = new ArrayList<>();
               emptyList.add("empty");
               PlaceholderAdapter placeholderAdapter = new PlaceholderAdapter(this.activity, emptyList);
               this.activity.goodsListView.setAdapter(placeholderAdapter);
               this.activity.goodsListView.setDivider(null);
            }
         }
      }

   }

   /**
    * A failed first load, where refresh is false, changes no state here.
    */
   @Override
   public void onError(String errorCode) {
      // The failed page is asked for again on the next load-more.
      if(this.refresh) {
         this.activity.page -= 1;
         this.activity.goodsListView.onLoadComplete();
      }
   }

   @Override
   public void onFinish() {
   }
}
