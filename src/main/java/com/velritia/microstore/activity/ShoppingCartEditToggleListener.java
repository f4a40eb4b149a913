/*
 * Toggle click handler. When editMode is set it hides the placeholder and shows errorView.
 * Otherwise it reloads the cart with both flags true.
 */
package com.velritia.microstore.activity;

import android.view.View;

class ShoppingCartEditToggleListener implements View.OnClickListener {
   final ShoppingCartActivity activity;

   ShoppingCartEditToggleListener(ShoppingCartActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.editMode) {
         this.activity.placeholderView.setVisibility(View.GONE);
         this.activity.errorView.setVisibility(View.VISIBLE);
      } else {
         this.activity.loadGoods(true, true);
      }

   }
}
