/*
 * Posted by WebDetailViewClient after a page finishes loading. It calls the page's audioplayforapp
 * JavaScript function through the detail activity's WebView, and skips the call if that WebView is
 * null.
 */
package com.velritia.microstore.activity;

class WebDetailAudioRunnable implements Runnable{

    final WebDetailViewClient viewClient;

    WebDetailAudioRunnable(WebDetailViewClient viewClient){
        this.viewClient = viewClient;
    }

    @Override
    public void run() {
        // 页面加载完成后调用页面中的音频处理脚本
        if (viewClient.activity.webView != null) {
            try {
                viewClient.activity.webView.loadUrl("javascript:audioplayforapp()");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
