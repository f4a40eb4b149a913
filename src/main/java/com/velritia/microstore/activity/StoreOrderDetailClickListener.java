/*
 * Click handler on the order detail screen. When opened from the order list it starts
 * MyStoreDetailActivity for the order's shop. Otherwise it finishes with result 201 to return to
 * the caller.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.view.View;

class StoreOrderDetailClickListener implements View.OnClickListener {
   final StoreOrderDetailActivity activity;

   StoreOrderDetailClickListener(StoreOrderDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.fromMyOrder) {
         Intent intent = new Intent(this.activity, MyStoreDetailActivity.class);
         // The shop id is taken from the activity's remark field.
         intent.putExtra("shop_id", this.activity.remark);
         intent.putExtra("isFromMyOrder", true);
         intent.putExtra("shop_name", this.activity.shopName);
         this.activity.startActivity(intent);
      } else {
         this.activity.setResult(201);
         this.activity.finish();
      }

   }
}
