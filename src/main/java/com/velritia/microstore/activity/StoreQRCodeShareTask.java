/*
 * Downloads the activity's qrcodePic to the same share directory and file name as the other share
 * task. It reports the downloader's result code to the activity's copyHandler instead.
 */
package com.velritia.microstore.activity;

import android.os.Message;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.util.FileDownloader;

// 分享二维码
class StoreQRCodeShareTask implements Runnable{

    final StoreQRCodeActivity activity;
    StoreQRCodeShareTask(StoreQRCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        FileDownloader loader = new FileDownloader();
        String path = AppContext.getInstance().getShareShopQrcodeDir();
        int result = loader.downloadFile(activity.qrcodePic, path,
                activity.shopUrl);
        Message msg = new Message();
        msg.what = result;
        activity.copyHandler.sendMessage(msg);
    }
}
