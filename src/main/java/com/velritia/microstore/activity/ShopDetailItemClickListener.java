/*
 * Item click listener for the shop detail list. Its handler body is empty, so taps on rows do
 * nothing through it.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.widget.AdapterView;

// listview item点击
class ShopDetailItemClickListener implements AdapterView.OnItemClickListener {
   final ShopDetailActivity activity;

   ShopDetailItemClickListener(ShopDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
   }
}
