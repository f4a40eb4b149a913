package com.velritia.microstore.fragment;

import android.view.View;

class MicSchoolRetryClickListener implements View.OnClickListener {

    final MicSchoolFragment fragment;

    MicSchoolRetryClickListener(MicSchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // One retry reloads both colleges and banners, then calls indicatorViewPager.setCurrentItem(0, true).
        fragment.loadColleges(false, true);
        fragment.loadBanners();
        fragment.indicatorViewPager.setCurrentItem(0, true);
    }
}
