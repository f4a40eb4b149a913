/*
 * Makes the tapped shop the only selection in the shared commission shop map and refreshes the
 * shop list.
 */
package com.velritia.microstore.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velritia.microstore.model2.ShopFilterSelections;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

    final CommissionDetailActivity activity;

    ShopItemClickListener(CommissionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.monthTitleMap = ShopFilterSelections.getInstance().getCommissionShopSelection();
        activity.monthTitleMap.clear();
        // The position is reduced by one before indexing shopInfos and keying the map, e.g.
        // position 3 selects index 2; position 1 gives key 0, the same key MyShopCallback uses for
        // its default shop.
        activity.shopInfo = activity.shopInfos.get(position - 1);
        String id2 = activity.shopInfo.getShop_id();
        activity.monthTitleMap.put(position - 1, id2);
        activity.shopListAdapter.notifyDataSetChanged();
    }
}
