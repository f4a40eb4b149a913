/*
 * Opens DetailAddressActivity to edit one address. It passes the MyAddressInfon under its simple
 * class name as the extra key, together with the title "编辑收货地址".
 */
package com.velritia.microstore.adapter;

import android.content.Intent;
import android.view.View;

import com.velritia.microstore.activity.DetailAddressActivity;
import com.velritia.microstore.model.MyAddressInfon;

class AddressEditListener implements View.OnClickListener{
		private final MyAddressInfon address;
		final AddressAdapter adapter;

		AddressEditListener(AddressAdapter addressAdapter,
				MyAddressInfon address) {
			this.adapter=addressAdapter;
			this.address=address;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(adapter.context,
					DetailAddressActivity.class);
			// The receiving activity must read this extra with the key "MyAddressInfon". The type
			// must be Parcelable or Serializable for this putExtra overload to compile.
			intent.putExtra(MyAddressInfon.class.getSimpleName(), address);
			intent.putExtra("title", "编辑收货地址");
			adapter.context.startActivity(intent);
		}
	}
