/*
 * Receives the result code of a QR-code download for StoreQRCodeActivity and shares the image to
 * WeChat through VelritiaShareManager. The entity gets the remote qrcodePic URL and the local
 * path. That path is the share QR-code directory joined with shopUrl, matching where the share
 * tasks save the file.
 */
package com.velritia.microstore.activity;

import android.os.Handler;

import cn.sharesdk.onekeyshare.velritia.VelritiaShareManager;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.model.VelritiaShareEntity;

class WechatShareHandler extends Handler{
    final StoreQRCodeActivity activity;

    WechatShareHandler(StoreQRCodeActivity activity){
        this.activity = activity;
    }

    public void handleMessage(android.os.Message shareMsg) {
        // Code 0 or 1 (file already there) shares, to WECHAT rather than WECHATMOMENTS; -1 is
        // dropped silently.
        if (shareMsg.what == 0 || shareMsg.what == 1) { // 下载分享成功
            // 分享二维码到微信
            VelritiaShareEntity entity = new VelritiaShareEntity();
            entity.setImageUrl(activity.qrcodePic); // 远程地址
            // Built by plain concatenation, so the directory string and shopUrl together must form
            // the full local file path.
            entity.setImagePath(AppContext.getInstance().getShareShopQrcodeDir()
                    + activity.shopUrl); // 本地地址

            String qrcodePath = AppContext.getInstance().getShareShopQrcodeDir();
            String imagePath = qrcodePath + activity.shopUrl;
            VelritiaShareManager shareManager = VelritiaShareManager
                    .getInstance(activity);
            shareManager.shareForPlat(entity, VelritiaShareManager.WECHAT);
        }

    }
}
