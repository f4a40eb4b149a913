/*
 * Runnable that, when run, shows a fixed network-error toast on the fragment's current activity
 * through MessageUtils.
 */
package com.velritia.microstore.fragment;

import com.velritia.microstore.util.MessageUtils;

class PosterInviteNetworkErrorTask implements Runnable {
    final PosterInviteFragement fragment;

    PosterInviteNetworkErrorTask(PosterInviteFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MessageUtils.showToast(fragment.getActivity(), "网络断开，请检查您的网络连接");
    }
}
