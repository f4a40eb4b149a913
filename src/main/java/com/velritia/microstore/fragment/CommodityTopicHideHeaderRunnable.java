/*
 * Runnable that hides the fragment's headerLayout with View.GONE when run; headerLayout must
 * already be set, since it is not null-checked.
 */
package com.velritia.microstore.fragment;

import android.view.View;

class CommodityTopicHideHeaderRunnable implements Runnable {

    final CommodityTopicFragment fragment;

    CommodityTopicHideHeaderRunnable(CommodityTopicFragment commodityTopicFragment) {
        fragment = commodityTopicFragment;
    }

    @Override
    public void run() {
        fragment.headerLayout.setVisibility(View.GONE);
    }
}
