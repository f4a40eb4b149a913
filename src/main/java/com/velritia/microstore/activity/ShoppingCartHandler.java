/*
 * Handler bound to the cart activity. It passes messages to the base class, and the cart code
 * posts Runnable tasks through it.
 */
package com.velritia.microstore.activity;

import android.os.Handler;
import android.os.Message;

class ShoppingCartHandler extends Handler {
   final ShoppingCartActivity activity;

   ShoppingCartHandler(ShoppingCartActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      super.handleMessage(message);
   }
}
