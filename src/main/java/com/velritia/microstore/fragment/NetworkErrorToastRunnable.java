/*
 * Runnable that shows a fixed toast asking the user to check the network connection, using the
 * fragment's current activity as the context.
 */
package com.velritia.microstore.fragment;

import com.velritia.microstore.util.MessageUtils;

class NetworkErrorToastRunnable implements Runnable {

	final CommodityColloFragment colloFragment;

	NetworkErrorToastRunnable(CommodityColloFragment colloFragment) {
		this.colloFragment = colloFragment;
	}

	@Override
	public void run() {

		MessageUtils.showToast(colloFragment.getActivity(), "网络断开，请检查您的网络连接");
	}

}
