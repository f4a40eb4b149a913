/*
 * Retry button handler. While the activity reports no network it only shows a toast asking the
 * user to check network settings. Otherwise it resends the current filter through submitFilter.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.util.MessageUtils;

class ScreenShopRetryClickListener implements View.OnClickListener {
   final ScreenShopActivity activity;

   ScreenShopRetryClickListener(ScreenShopActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(!this.activity.networkAvailable) {
         MessageUtils.showToast(this.activity, "请检查您的网络设置...");
      } else {
         this.activity.submitFilter();
      }
   }
}
