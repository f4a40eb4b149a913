package com.velritia.microstore.fragment;

import android.view.View;

class BrandPosterRetryClickListener implements View.OnClickListener {
    private final BrandPosterFragment fragment;

    BrandPosterRetryClickListener(BrandPosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When offline is set, only swap the footer for the empty view. Otherwise reload from an
        // empty search key.
        if (fragment.offline) {
            fragment.footerLayout.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.searchKey = "";
            fragment.loadPosters(fragment.searchKey, fragment.pageSize,
                    true, true);
        }
    }
}
