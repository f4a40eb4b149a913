/*
 * Click handler that starts checkout by calling the cart activity's settle method.
 */
package com.velritia.microstore.activity;

import android.view.View;

class ShoppingCartClickListener implements View.OnClickListener {
   final ShoppingCartActivity activity;

   ShoppingCartClickListener(ShoppingCartActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.settle();
   }
}
