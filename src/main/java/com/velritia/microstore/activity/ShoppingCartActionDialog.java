/*
 * Confirmation dialog for deleting cart items. onCreate inflates the layout and wires both buttons
 * to this dialog. Cancel only closes it. Confirm passes the activity's selected ids to deleteGoods
 * and then closes.
 */
package com.velritia.microstore.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velritia.microstore.R;

class ShoppingCartActionDialog extends Dialog implements View.OnClickListener {
   private Button cancelButton;
   private Button confirmButton;
   final ShoppingCartActivity activity;

   public ShoppingCartActionDialog(ShoppingCartActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

   /**
    * Must run after setContentView, because findViewById searches the inflated layout. onCreate
    * keeps that order.
    */
   public void initViews() {
      this.cancelButton = (Button)this.findViewById(R.id.dialog_cancel_button);
      this.confirmButton = (Button)this.findViewById(R.id.dialog_confirm_button);
      this.cancelButton.setOnClickListener(this);
      this.confirmButton.setOnClickListener(this);
   }

   @Override
   public void onClick(View view) {
      if(view.getId() == R.id.dialog_cancel_button) {
         this.dismiss();
      } else if(view.getId() == R.id.dialog_confirm_button) {
         String selectedIds = this.activity.getSelectedIds();
         this.activity.deleteGoods(selectedIds);
         this.dismiss();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.confirm_delete_dialog_layout);
      this.initViews();
   }
}
