package com.velritia.microstore.activity;

/**
 * Posted through the handler from onStart of a goods load to show progress.
 */
class ShoppingCartShowProgressTask implements Runnable {
   final ShoppingCartActivity activity;

   ShoppingCartShowProgressTask(ShoppingCartActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.progressLayout.setVisibility(0);
   }
}
