/*
 * Handler bound to the collocation fragment that passes every message to the base Handler and adds
 * no handling of its own.
 */
package com.velritia.microstore.fragment;

import android.os.Handler;
import android.os.Message;

class CommodityColloHandler extends Handler {

	final CommodityColloFragment colloFragment;

	CommodityColloHandler(CommodityColloFragment colloFragment) {
		this.colloFragment = colloFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

	}

}
