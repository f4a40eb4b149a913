/*
 * Background job behind the share-to-Moments action. It downloads the activity's qrcodePic into
 * the share QR-code directory, named by shopUrl, and forwards the downloader's result code to the
 * activity's shareHandler.
 */
package com.velritia.microstore.activity;

import android.os.Message;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.util.FileDownloader;

// 分享二维码到微信朋友圈
class StoreQRCodeShareFileTask implements Runnable{

    final StoreQRCodeActivity activity;

    StoreQRCodeShareFileTask(StoreQRCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        FileDownloader shareLoader = new FileDownloader();
        // This is the share directory, not the one the save task writes to, so a shared copy is
        // kept apart from a saved one.
        String qrcodePath = AppContext.getInstance().getShareShopQrcodeDir();
        int res = shareLoader.downloadFile(activity.qrcodePic, qrcodePath,
                activity.shopUrl);
        Message shareMsg = new Message();
        shareMsg.what = res;
        activity.shareHandler.sendMessage(shareMsg);
    }
}
