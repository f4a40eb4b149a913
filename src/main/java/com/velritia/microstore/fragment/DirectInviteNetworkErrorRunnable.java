/*
 * Runnable that shows one fixed toast in the fragment's activity when run; it changes no list or
 * view state.
 */
package com.velritia.microstore.fragment;

import com.velritia.microstore.util.MessageUtils;

class DirectInviteNetworkErrorRunnable implements Runnable {

    final DirectInviteFragement fragment;

    DirectInviteNetworkErrorRunnable(DirectInviteFragement directInviteFragement) {
        fragment = directInviteFragement;
    }

    @Override
    public void run() {
        MessageUtils.showToast(fragment.getActivity(), "\u7F51\u7EDC\u65AD\u5F00\uFF0C\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u8FDE\u63A5");
    }
}
