/*
 * Opens StoreOrderDetailActivity for one order row. It passes the order id, the shop name, an
 * isFromMyOrder flag set to true and the adapter's type.
 */
package com.velritia.microstore.adapter;

import android.content.Intent;
import android.view.View;

import com.velritia.microstore.activity.StoreOrderDetailActivity;
import com.velritia.microstore.model.OrdersList.OrdersResult.OrderItem;

class OrderClickListener implements View.OnClickListener {
	private final OrderItem orderItem;
	OrderAdapter adapter;
	OrderClickListener(OrderAdapter adapter,OrderItem orderItem){
		this.adapter=adapter;
		this.orderItem=orderItem;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				StoreOrderDetailActivity.class);
		intent.putExtra("order_id", orderItem.getId());
		// Read from the adapter when the row is tapped, so the current setType value is sent, not
		// the value at bind time.
		intent.putExtra("type", adapter.type);
		intent.putExtra("isFromMyOrder", true);
		intent.putExtra("shop_name", orderItem.getShop_name());
		adapter.context.startActivity(intent);
	}
}
