/*
 * Holds a shop_info_item row's logo, name and share-text views for MyShopInfoAdapter.
 */
package com.velritia.microstore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 店铺信息索引
 *
 */
class ShopInfoViewHolder {
    ImageView logo;
    TextView name;
    TextView shareContent;
}
