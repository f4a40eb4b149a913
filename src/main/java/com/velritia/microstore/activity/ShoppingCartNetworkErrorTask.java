/*
 * Runnable posted when a cart reload fails with code "0" while items are shown. It displays a
 * network-disconnected toast.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.util.MessageUtils;

class ShoppingCartNetworkErrorTask implements Runnable {
   final ShoppingCartActivity activity;

   ShoppingCartNetworkErrorTask(ShoppingCartActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      MessageUtils.showToast(this.activity, "网络断开，请检查您的网络连接");
   }
}
