/*
 * Runnable that shows a fixed toast text on MessageOfOrdersActivity through MessageUtils.showToast
 * when run, changing no list or layout state.
 */
package com.velritia.microstore.activity;

import com.velritia.microstore.util.MessageUtils;

class OrdersNetworkErrorTask implements Runnable {

    final MessageOfOrdersActivity activity;

    OrdersNetworkErrorTask(MessageOfOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageUtils.showToast(activity,
                "\u7f51\u7edc\u65ad\u5f00\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5");
    }
}
