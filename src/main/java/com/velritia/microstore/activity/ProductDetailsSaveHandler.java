/*
 * Handler that takes the QR code download result for ProductDetailsActivity. It first closes
 * saveProgressDialog, then shows a toast chosen by msg.what.
 */
package com.velritia.microstore.activity;

import android.os.Handler;
import android.os.Message;

import com.velritia.microstore.util.MessageUtils;

class ProductDetailsSaveHandler extends Handler {

	final ProductDetailsActivity activity;

	ProductDetailsSaveHandler(ProductDetailsActivity activity) {
		this.activity = activity;

	}

	@Override
	public void handleMessage(Message msg) {
		activity.saveProgressDialog.dismiss();
		// 0, -1 and 1 each get their own toast. Any other value only closes the dialog.
		if (msg.what == 0) {
			MessageUtils.showToast(activity, "保存成功!");
		} else if (msg.what == -1) {
			MessageUtils.showToast(activity, "文件下载出错!");
		} else if (msg.what == 1) {
			MessageUtils.showToast(activity, "文件已经存在!");
		}
	}

}
