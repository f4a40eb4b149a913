/*
 * Item click listener for the cart list. Its handler body is empty, so item taps trigger nothing
 * through it.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.widget.AdapterView;

class ShoppingCartItemClickListener implements AdapterView.OnItemClickListener {
   final ShoppingCartActivity activity;

   ShoppingCartItemClickListener(ShoppingCartActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
   }
}
