/*
 * Receives the result code of a QR-code download for StoreQRCodeActivity and shares the image to
 * WeChat Moments through VelritiaShareManager. The share entity carries both the remote qrcodePic
 * URL and a local path. That path is the share QR-code directory followed by shopUrl, and it must
 * name the file the download task wrote.
 */
package com.velritia.microstore.activity;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.onekeyshare.velritia.VelritiaShareManager;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.VelritiaShareEntity;

class WechatMomentsShareHandler extends Handler{

    final StoreQRCodeActivity activity;

    WechatMomentsShareHandler(StoreQRCodeActivity activity){
        this.activity = activity;
    }

    public void handleMessage(Message shareMsg) {
        // Code 0 (downloaded) or 1 (already there from an earlier tap) starts a share; -1 is
        // dropped with no message.
        if (shareMsg.what == 0 || shareMsg.what == 1) { // 下载分享成功
            // 分享二维码到微信朋友圈
            VelritiaShareEntity entity = new VelritiaShareEntity();
            entity.setImageUrl(activity.qrcodePic); // 远程地址
            // Plain string concatenation, so the directory string and shopUrl together must form
            // the full local file path.
            entity.setImagePath(AppContext.getInstance().getShareShopQrcodeDir()
                    + activity.shopUrl); // 本地地址

            String qrcodePath = AppContext.getInstance().getShareShopQrcodeDir();
            String imagePath = qrcodePath + activity.shopUrl;
            VelritiaShareManager shareManager = VelritiaShareManager
                    .getInstance(activity);
            // The platform constant selects Moments; the handler that shares to a chat differs
            // only in this argument.
            shareManager.shareForPlat(entity,
                    VelritiaShareManager.WECHATMOMENTS);
        }
    }
}
