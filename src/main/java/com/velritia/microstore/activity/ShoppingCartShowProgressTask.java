/*
 * Runnable posted by the goods callback's onStart to show the progress layout when a refresh or
 * load flag is set.
 */
package com.velritia.microstore.activity;

import android.view.View;

class ShoppingCartShowProgressTask implements Runnable {
   final ShoppingCartActivity activity;

   ShoppingCartShowProgressTask(ShoppingCartActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.progressLayout.setVisibility(View.VISIBLE);
   }
}
