/*
 * Applies the school banner response to MicSchoolFragment. When a banner list arrives, it is fed
 * to bannerView and cached. A missing list clears bannerView. An error "0" falls back to
 * showCachedBanners.
 */
package com.velritia.microstore.fragment;

import android.view.View;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.SchoolBannerItem;
import com.velritia.microstore.model.SchoolBannerResponse;

import java.util.List;

class MicSchoolBannerCallback implements ResultCallback<SchoolBannerResponse> {

    final MicSchoolFragment fragment;

    MicSchoolBannerCallback(MicSchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(final SchoolBannerResponse ret) {
        // A null response changes nothing.
        if (ret != null) {
            List<SchoolBannerItem> bannerItems = ret.getResult();
            // bannerContainer is the inverse of having data: it is GONE when a list arrives and
            // VISIBLE when none does.
            if (bannerItems != null) {
                fragment.bannerView.setAdDatas(bannerItems);
                fragment.bannerContainer.setVisibility(View.GONE);
                // The key is "SchoolBannerResponse". Nothing here creates cacheManager, so it must
                // already exist.
                fragment.cacheManager.put(SchoolBannerResponse.class.getSimpleName(), ret);
            } else {
                fragment.bannerContainer.setVisibility(View.VISIBLE);
                fragment.bannerView.clearData();
            }
        }
    }

    @Override
    public void onError(String errMsg) {
        // Any other error code leaves the banner as it is.
        if ("0".equals(errMsg)) {
            fragment.showCachedBanners();
        }
    }

    @Override
    public void onFinish() {

    }
}
