package com.velritia.microstore.fragment;

class DirectInviteShowProgressRunnable implements Runnable {

    final DirectInviteFragement fragment;

    DirectInviteShowProgressRunnable(DirectInviteFragement directInviteFragement) {
        fragment = directInviteFragement;
    }

    @Override
    public void run() {
        // Shows progressLayout; callers check it for null before posting this.
        fragment.progressLayout.setVisibility(0);
    }
}
