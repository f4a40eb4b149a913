package com.velritia.microstore.fragment;

import android.view.View;

class DirectInviteClickListener implements android.view.View.OnClickListener {

    final DirectInviteFragement fragment;

    DirectInviteClickListener(DirectInviteFragement directInviteFragement) {
        fragment = directInviteFragement;
    }

    @Override
    public void onClick(View view) {
        // While offline this only hides the header. Otherwise it reloads from page 1 with size 10
        // and the progress shown.
        if (fragment.offline) {
            fragment.headerLayout.setVisibility(View.GONE);
        } else {
            fragment.pageIndex = 1;
            fragment.loadInvites(fragment.pageIndex, 10, true, true);
        }
    }
}
