/*
 * Runnable that downloads the product's QR code image into AppContext's goods QR-code directory as
 * goods_qrcode.png. It passes the downloader's int result to activity.saveHandler.
 */
package com.velritia.microstore.activity;

import android.os.Message;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.util.FileDownloader;

class ProductDetailsQrCodeTask implements Runnable {

	final ProductDetailsActivity activity;

	ProductDetailsQrCodeTask(ProductDetailsActivity activity) {

		this.activity = activity;

	}

	@Override
	public void run() {
		FileDownloader fileDownloader = new FileDownloader();
		// 文件本地地址
		String dir = AppContext.getInstance().getGoodsQrcodeDir();
		// 执行下载文件操作
		int result = fileDownloader.downloadFile(activity.goodsItem.getQrcodeimage(), dir,
				"goods_qrcode.png");

		// The result travels as msg.what so that saveHandler's handleMessage can react on that
		// handler's thread. ProductDetailsSaveHandler shows a toast for each of 0, 1 and -1.
		Message msg = new Message();
		msg.what = result;
		activity.saveHandler.sendMessage(msg);
	}

}
