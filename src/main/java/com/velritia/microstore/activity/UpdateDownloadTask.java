/*
 * Runnable for the background thread: it runs the dialog's blocking downloadFile with the URL
 * given at construction.
 */
package com.velritia.microstore.activity;

class UpdateDownloadTask implements Runnable {
    final UpdateDownloadDialog dialog;
    final String url;

    UpdateDownloadTask(UpdateDownloadDialog dialog,String url){
        this.dialog = dialog;
        this.url = url;
    }
    @Override
    public void run() {
        dialog.downloadFile(url);
    }
}
