/*
 * Handles one page of the shop-list request. onStart shows the invite tip only on the first load.
 * onSuccess hides the tip, fills or extends the activity's shopList, and picks the pull mode from
 * how full the page was. onError hides the tip and moves the page counter back after a failed
 * pull-up. All state lives on the activity, which this callback reads and writes directly.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.MyShopInfo;
import com.velritia.microstore.model.MyShopResponse;
import com.velritia.microstore.pulltorefresh.library.Mode;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

class ScreenShopDataCallback implements ResultCallback<MyShopResponse> {
   final ScreenShopActivity activity;
   final int page;
   final boolean refresh;
   final int pageSize;

   ScreenShopDataCallback(ScreenShopActivity activity, int page, boolean refresh, int pageSize) {
      this.activity = activity;
      this.page = page;
      this.refresh = refresh;
      this.pageSize = pageSize;
   }

   @Override
   public void onStart() {
      if(this.activity.isFirstLoad) {
         this.activity.isFirstLoad = false;
         this.activity.inviteTipLayout.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public void onSuccess(MyShopResponse response) {
      this.activity.inviteTipLayout.setVisibility(View.GONE);
      if(response != null) {
         this.activity.bottomLayout.setVisibility(View.GONE);
         // The body runs when a result exists or the code is "10009". Any code other than "10000"
         // then goes to ErrorHandler, so "10009" with a null result reaches the handler instead of
         // the else branch below.
         if(response.getResult() != null || "10009".equals(response.getCode())) {
            if(!"10000".equals(response.getCode())) {
               ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), this.activity);
            } else {
               List<MyShopInfo> list = response.getResult().getList();
               // An empty first page shows bottomLayout as the empty state and returns early. An
               // empty later page falls through and only stops the refresh indicator.
               if((list == null || list.size() == 0) && this.page == 1) {
                  this.activity.bottomLayout.setVisibility(View.VISIBLE);
                  this.activity.listView.onRefreshComplete();
                  return;
               }

               if(list != null && list.size() > 0) {
                  // Rows are cleared only once a non-empty page has arrived, so the old list stays
                  // until new rows replace it.
                  if(this.refresh) {
                     this.activity.shopList.clear();
                  }

                  // A full page, such as 10 rows with pageSize 10, leaves pull-up enabled for the
                  // next page. A short page, such as 7, switches to pull-down only.
                  if(list.size() == this.pageSize) {
                     this.activity.listView.setMode(Mode.BOTH);
                  } else {
                     this.activity.listView.onRefreshComplete();
                     this.activity.listView.setMode(Mode.PULL_FROM_START);
                  }

                  this.activity.shopList.addAll(list);
                  this.activity.shopAdapter.notifyDataSetChanged();
               }
            }
         } else {
            // A missing result with a code other than "10009" shows the empty state on page 1 and
            // turns off pull-up.
            if(this.page == 1) {
               this.activity.bottomLayout.setVisibility(View.VISIBLE);
            }

            this.activity.listView.onRefreshComplete();
            this.activity.listView.setMode(Mode.PULL_FROM_START);
            return;
         }
      }

      this.activity.listView.onRefreshComplete();
   }

   @Override
   public void onError(String errorCode) {
      this.activity.inviteTipLayout.setVisibility(View.GONE);
      // Only errorCode "0" shows the network toast and the network tip. Other codes just stop the
      // refresh.
      if("0".equals(errorCode)) {
         MessageUtils.showToast(this.activity, "请检查您的网络设置...");
         this.activity.networkTipLayout.setVisibility(View.VISIBLE);
      }

      // The failed page is asked for again on the next pull-up.
      if(!this.refresh) {
         this.activity.page -= 1;
      }

      this.activity.listView.onRefreshComplete();
   }

   @Override
   public void onFinish() {
   }
}
