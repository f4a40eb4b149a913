/*
 * Applies the download thread's signals to UpdateDownloadDialog on the handler's thread. Code 1
 * copies the shared progress value into the bar and label. Code 2 fills them to 100%, closes the
 * dialog and passes the fixed APK path to installApk. Code 3 closes the dialog with an error
 * toast.
 */
package com.velritia.microstore.activity;

import android.os.Handler;
import android.os.Message;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.util.MessageUtils;

class UpdateProgressHandler extends Handler{
    final UpdateDownloadDialog dialog;

    UpdateProgressHandler(UpdateDownloadDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 进度条
                dialog.progressBar.setProgress(dialog.progress);
                dialog.progressText.setText(String.valueOf(dialog.progress) + "%");
                break;
            case 2: // 下载完成
                dialog.progressBar.setProgress(100);
                dialog.progressText.setText("100%");
                dialog.dismiss();
                // This path must match the directory and file name that downloadFile writes to, or
                // installApk finds no file.
                String path = AppContext.getInstance().getApkDir()
                        + "/MicroStore.apk";
                dialog.installApk(path);
                break;
            case 3: // 下载失败
                dialog.dismiss();
                MessageUtils.showToast(dialog.getContext(), "文件下载出错!");
                break;
            default:
                break;
        }
    }
}
