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
      this.activity.allOptionView.setSelected(false);
      // List positions are one ahead of shopList indexes, so position 1 maps to shopList index 0.
      MyShopInfo info = (MyShopInfo)this.activity.shopList.get(position - 1);
      if(this.activity.screenType.equalsIgnoreCase("Invite")) {
         String shopId = (String)this.activity.inviteShopIds.get(position - 1);
         // Key -1 marks the "all" choice; it is dropped as soon as any single shop is toggled.
         this.activity.inviteShopIds.remove(Integer.valueOf(-1));
         // An empty entry means the shop is unselected, so it is added; otherwise it is removed.
         if(TextUtils.isEmpty(shopId)) {
            this.activity.inviteShopIds.put(position - 1, info.getShop_id());
         } else {
            this.activity.inviteShopIds.remove(Integer.valueOf(position - 1));
            // Once the last shop is deselected, the map falls back to the single -1 entry and
            // "all" is selected again.
            if(this.activity.inviteShopIds.size() == 0) {
               this.activity.allOptionView.setSelected(true);
               this.activity.inviteShopIds.clear();
               this.activity.inviteShopIds.put(-1, null);
            }
         }
      }

      // Same toggle rules as for Invite, applied to the popularize selection.
      if(this.activity.screenType.equalsIgnoreCase("Popularize")) {
         String shopId = (String)this.activity.popularizeShopIds.get(position - 1);
         this.activity.popularizeShopIds.remove(Integer.valueOf(-1));
         if(TextUtils.isEmpty(shopId)) {
            this.activity.popularizeShopIds.put(position - 1, info.getShop_id());
         } else {
            this.activity.popularizeShopIds.remove(Integer.valueOf(position - 1));
            if(this.activity.popularizeShopIds.size() == 0) {
               this.activity.allOptionView.setSelected(true);
               this.activity.popularizeShopIds.clear();
               this.activity.popularizeShopIds.put(-1, null);
            }
         }
      }

      this.activity.shopAdapter.notifyDataSetChanged();
   }
}
