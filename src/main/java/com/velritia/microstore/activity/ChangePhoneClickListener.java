/*
 * Submit handler for the change-phone screen. It logs an analytics event, checks the phone and
 * verification-code fields, and calls uploadProfile with empty strings for the other profile
 * values plus the phone, imageFile and code.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;
import android.view.View;

import com.velritia.microstore.R;
import com.velritia.microstore.util.AnalyticsTracker;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.MessageUtils;

class ChangePhoneClickListener implements View.OnClickListener {
    final ChangePhoneActivity activity;

    ChangePhoneClickListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().trackEvent("ANDROID_修改手机号", "点击修改手机号", "点击修改手机号", 0);
        String phone = this.activity.phoneEdit.getText().toString();
        String code = this.activity.codeEdit.getText().toString();
        // Either field empty shows a toast, while a number that is not 11 characters long or fails
        // isValidPhone is silently ignored.
        if ((TextUtils.isEmpty(phone)) || (TextUtils.isEmpty(code)))
            MessageUtils.showToast(this.activity, this.activity.getString(R.string.FillInYourMobileNumberGetTheVerificationCode));
        else if ((phone.length() == 11) && (CommonUtils.isValidPhone(phone)))
            this.activity.uploadProfile("", "", "", "", this.activity.phoneEdit.getText().toString(), this.activity.imageFile, code);
    }
}
