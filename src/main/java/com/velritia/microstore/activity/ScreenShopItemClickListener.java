/*
 * Toggles the tapped shop in the filter map for the current tag, "Invite" or "Popularize", then
 * redraws the list. Each map is keyed by shopList index and holds shop ids. A key of -1 with a
 * null value marks the state where no shop is picked. filterIcon is cleared on every tap and set
 * again only when a removal empties the map.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.velritia.microstore.model.MyShopInfo;

// item点击
class ScreenShopItemClickListener implements AdapterView.OnItemClickListener {
   final ScreenShopActivity activity;

   ScreenShopItemClickListener(ScreenShopActivity activity) {
      this.activity = activity;
   }

   // 切换店铺的选中状态，没有选中项时选中"全部"
   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.activity.filterIcon.setSelected(false);
      // List positions run one ahead of shopList indices, so position 3 reads shopList.get(2) and
      // uses map key 2.
      MyShopInfo info = this.activity.shopList.get(position - 1);
      if(this.activity.tag.equalsIgnoreCase("Invite")) {
         String shopId = this.activity.inviteFilters.get(position - 1);
         // The -1 marker is dropped before any toggle, so it does not sit beside a real shop id
         // after this tap.
         this.activity.inviteFilters.remove(Integer.valueOf(-1));
         // An empty stored id means the shop is not picked yet, so its id is added. Otherwise the
         // entry is removed.
         if(TextUtils.isEmpty(shopId)) {
            this.activity.inviteFilters.put(position - 1, info.getShop_id());
         } else {
            this.activity.inviteFilters.remove(Integer.valueOf(position - 1));
            // Removing the last picked shop restores the -1 marker and selects filterIcon.
            if(this.activity.inviteFilters.size() == 0) {
               this.activity.filterIcon.setSelected(true);
               this.activity.inviteFilters.clear();
               this.activity.inviteFilters.put(-1, null);
            }
         }
      }

      // Same toggle for the Popularize map. The tag match ignores case.
      if(this.activity.tag.equalsIgnoreCase("Popularize")) {
         String shopId = this.activity.popularizeFilters.get(position - 1);
         this.activity.popularizeFilters.remove(Integer.valueOf(-1));
         if(TextUtils.isEmpty(shopId)) {
            this.activity.popularizeFilters.put(position - 1, info.getShop_id());
         } else {
            this.activity.popularizeFilters.remove(Integer.valueOf(position - 1));
            if(this.activity.popularizeFilters.size() == 0) {
               this.activity.filterIcon.setSelected(true);
               this.activity.popularizeFilters.clear();
               this.activity.popularizeFilters.put(-1, null);
            }
         }
      }

      this.activity.shopAdapter.notifyDataSetChanged();
   }
}
