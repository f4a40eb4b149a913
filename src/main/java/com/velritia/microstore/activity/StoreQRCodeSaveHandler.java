/*
 * Closes the loading dialog, then turns the result code from StoreQRCodeSaveTask's download into a
 * toast on StoreQRCodeActivity: 0 means saved, -1 a download error and 1 a file that already
 * exists. Any other code only closes the dialog.
 */
package com.velritia.microstore.activity;

import android.os.Handler;
import android.os.Message;

import com.velritia.microstore.util.MessageUtils;

class StoreQRCodeSaveHandler extends Handler{

    final StoreQRCodeActivity activity;

    StoreQRCodeSaveHandler(StoreQRCodeActivity activity){
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        MessageUtils.dismissLoadingDialog();
        if (msg.what == 0) { // 下载成功
            MessageUtils.showToast(activity, "保存成功!");
        } else if (msg.what == -1) { // 下载失败
            MessageUtils.showToast(activity, "文件下载出错!");
        } else if (msg.what == 1) { // 文件存在
            MessageUtils.showToast(activity, "文件已经存在!");
        }
    }

}
