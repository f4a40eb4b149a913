/*
 * Runnable that makes the fragment's headerLayout visible when run; headerLayout must already be
 * set, since it is not null-checked.
 */
package com.velritia.microstore.fragment;

import android.view.View;

class CommodityTopicShowHeaderRunnable implements Runnable {

    final CommodityTopicFragment fragment;

    CommodityTopicShowHeaderRunnable(CommodityTopicFragment commodityTopicFragment) {
        fragment = commodityTopicFragment;
    }

    @Override
    public void run() {
        fragment.headerLayout.setVisibility(View.VISIBLE);
    }
}
