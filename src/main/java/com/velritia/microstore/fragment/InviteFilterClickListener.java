/*
 * On click, records a fixed analytics event through AnalyticsTracker with value 0, then opens
 * ScreenShopActivity from the invite fragment's activity with the extra "Tag" set to "Invite".
 */
package com.velritia.microstore.fragment;

import android.content.Intent;
import android.view.View;

import com.velritia.microstore.activity.ScreenShopActivity;
import com.velritia.microstore.util.AnalyticsTracker;

class InviteFilterClickListener implements View.OnClickListener {

    final InviteFragment fragment;

    InviteFilterClickListener(InviteFragment inviteFragment) {
        fragment = inviteFragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().trackEvent("ANDROID_\u9080\u4EBA\u52A0\u76DF", "\u70B9\u51FB\u7B5B\u9009", "\u70B9\u51FB\u7B5B\u9009", 0);
        Intent intent = new Intent(fragment.getActivity(), ScreenShopActivity.class);
        // Tag is the only extra passed to ScreenShopActivity.
        intent.putExtra("Tag", "Invite");
        fragment.startActivity(intent);
    }
}
