/*
 * Group click listener that returns true to consume every group click, so the cart groups stay in
 * the expanded state set by the goods callback.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.widget.ExpandableListView;

class ShoppingCartGroupClickListener implements ExpandableListView.OnGroupClickListener {
   final ShoppingCartActivity activity;

   ShoppingCartGroupClickListener(ShoppingCartActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
      return true;
   }
}
