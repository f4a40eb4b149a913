/*
 * Handles the submit tap on the nickname screen. It logs an analytics event and reads the nick
 * field, then either sends the nick through the activity's profile upload or shows a toast that
 * says why the nick was rejected.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;
import android.view.View;

import com.velritia.microstore.R;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.MessageUtils;

class ChangeNickSubmitListener implements View.OnClickListener {
    ChangeNickActivity activity;

    ChangeNickSubmitListener(ChangeNickActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View arg0) {
        AnalyticsTracker.getInstance().trackEvent("ANDROID_" + "修改昵称",
                "点击修改昵称",
                "点击修改昵称", 0);
        String nick = activity.nickEdit.getText().toString();
        // Empty text gets the enter-name prompt. Otherwise the length decides, and the range 2 to
        // 10 is inclusive: "ab" uploads, while "a" or an 11-character nick shows the matching
        // limit toast.
        if (!TextUtils.isEmpty(nick)) {
            if (nick.length() >= 2 && nick.length() <= 10) {
                // Only the nickname slot is filled. The other string slots are passed as empty,
                // and the activity's current imageFile goes along with them.
                activity.uploadProfile("", "", "", nick, "", activity.imageFile, "");
            } else if (nick.length() < 2) {
                MessageUtils.showToast(activity, activity.getString(R.string.ddc_shop_name_length_limit_2));
            } else if (nick.length() > 10) {
                MessageUtils.showToast(activity, activity.getString(R.string.ddc_shop_name_length_limit_10));
            }

        } else {
            MessageUtils.showToast(activity, activity.getString(R.string.ddc_tips_enter_shop_name));
        }
    }
}
