/*
 * Runnable posted by OrderWebViewClient that calls the order page's audioplayforapp JavaScript
 * function in the activity's WebView.
 */
package com.velritia.microstore.activity;

/**
 * 播放音频接口
 */
class AudioPlayRunnable implements Runnable {

    final OrderWebViewClient client;

    AudioPlayRunnable(OrderWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        // The call is skipped if the WebView is null when the delayed post runs, and an exception
        // from loadUrl is only printed.
        if (client.activity.webView != null) {
            try {
                client.activity.webView.loadUrl("javascript:audioplayforapp()");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
