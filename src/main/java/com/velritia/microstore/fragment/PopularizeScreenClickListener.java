/*
 * On click, records an analytics event and uses the fragment's startActivity to open
 * ScreenShopActivity, with the string extra "Tag" set to "Popularize".
 */
package com.velritia.microstore.fragment;

import android.content.Intent;
import android.view.View;

import com.velritia.microstore.activity.ScreenShopActivity;
import com.velritia.microstore.util.AnalyticsTracker;

/**
 * Opens the shop filter screen.
 */
class PopularizeScreenClickListener implements View.OnClickListener {
    final PopularizeFragment fragment;

    PopularizeScreenClickListener(PopularizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().trackEvent("ANDROID_营销推广", "点击筛选", "点击筛选", 0);
        // getActivity() must be non-null here, so the fragment has to be attached when the click
        // arrives.
        Intent screenIntent = new Intent(fragment.getActivity(), ScreenShopActivity.class);
        screenIntent.putExtra("Tag", "Popularize");
        fragment.startActivity(screenIntent);
    }
}
