/*
 * On click, hides tipLayout when the fragment is offline; otherwise it resets pageIndex to 1 and
 * calls loadShops(1, 10, true, true).
 */
package com.velritia.microstore.fragment;

import android.view.View;

class QRcodeInviteClickListener implements View.OnClickListener {
    final QRcodeInviteFragement fragment;

    QRcodeInviteClickListener(QRcodeInviteFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.offline) {
            fragment.tipLayout.setVisibility(View.GONE);
        } else {
            fragment.pageIndex = 1;
            fragment.loadShops(fragment.pageIndex, 10, true, true);
        }
    }
}
