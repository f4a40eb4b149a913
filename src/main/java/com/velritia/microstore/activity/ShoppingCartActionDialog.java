package com.velritia.microstore.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Asks for confirmation before deleting the selected cart goods; cancel only dismisses.
 */
class ShoppingCartActionDialog extends Dialog implements View.OnClickListener {
   private Button cancelButton;
   private Button confirmButton;
   final ShoppingCartActivity activity;

   public ShoppingCartActionDialog(ShoppingCartActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

   public void initViews() {
      this.cancelButton = (Button)this.findViewById(2131427649);
      this.confirmButton = (Button)this.findViewById(2131427650);
      this.cancelButton.setOnClickListener(this);
      this.confirmButton.setOnClickListener(this);
   }

   @Override
   public void onClick(View view) {
      if(view.getId() == 2131427649) {
         this.dismiss();
      } else if(view.getId() == 2131427650) {
         // Selected ids are collected at confirm time, so the current selection is what gets
         // deleted.
         String selectedIds = this.activity.getSelectedIds();
         this.activity.deleteGoods(selectedIds);
         this.dismiss();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The content view must be set before initViews, or findViewById finds no buttons to attach
      // listeners to.
      this.setContentView(2130903100);
      this.initViews();
   }
}
