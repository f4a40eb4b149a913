/*
 * Opens MyStoreDetailActivity for a tapped row of MyStoresActivity's list. It passes that store's
 * shop_id and supplier shop name and starts the activity for a result with request code 500.
 */
package com.velritia.microstore.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyStoresItemClickListener implements AdapterView.OnItemClickListener {

	final MyStoresActivity activity;

	MyStoresItemClickListener(MyStoresActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are two ahead of shopList, so position 2 maps to shopList index 0. Taps
		// at positions 0 and 1 match no store and are ignored.
		if (position - 2 >= 0) {
			Intent intent = new Intent(activity, MyStoreDetailActivity.class);
			intent.putExtra("shop_id",
					activity.shopList.get(position - 2).getShop_id());
			intent.putExtra("shop_name",
					activity.shopList.get(position - 2).getSupplier_shop_name());
			activity.startActivityForResult(intent, 500);
		}
	}

}
