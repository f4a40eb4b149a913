/*
 * Click handler for the empty-state view. With a filter applied it only hides bottomLayout.
 * Otherwise it resets to page 1 and reloads with refresh set.
 */
package com.velritia.microstore.activity;

import android.view.View;

class ScreenShopEmptyClickListener implements View.OnClickListener {
   final ScreenShopActivity activity;

   ScreenShopEmptyClickListener(ScreenShopActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.filterApplied) {
         this.activity.bottomLayout.setVisibility(View.GONE);
      } else {
         this.activity.page = 1;
         // Requests 10 items per page, the same size the pull listeners use.
         this.activity.loadShops(this.activity.page, 10, true, true);
      }
   }
}
