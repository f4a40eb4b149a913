/*
 * Background job that downloads the activity's qrcodePic into the app's shop QR-code directory,
 * using shopUrl as the name. It then posts the downloader's integer result, unchanged, as the
 * message code to the activity's saveHandler.
 */
package com.velritia.microstore.activity;

import android.os.Message;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.util.FileDownloader;

class StoreQRCodeSaveTask implements Runnable{

    final StoreQRCodeActivity activity;

    StoreQRCodeSaveTask(StoreQRCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // 把二维码保存到本地相册
        FileDownloader loader = new FileDownloader();
        String path = AppContext.getInstance().getShopQrcodeDir();
        int result = loader.downloadFile(activity.qrcodePic, path,
                activity.shopUrl);
        // The raw FileDownloader code travels as msg.what, so the receiving handler must use the
        // same code values.
        Message msg = new Message();
        msg.what = result;
        activity.saveHandler.sendMessage(msg);

    }
}
