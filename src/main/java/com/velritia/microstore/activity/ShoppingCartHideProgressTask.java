/*
 * Runnable posted through the cart handler to hide the progress layout after a goods request
 * succeeds or fails.
 */
package com.velritia.microstore.activity;

import android.view.View;

class ShoppingCartHideProgressTask implements Runnable {
   final ShoppingCartActivity activity;

   ShoppingCartHideProgressTask(ShoppingCartActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.progressLayout.setVisibility(View.GONE);
   }
}
