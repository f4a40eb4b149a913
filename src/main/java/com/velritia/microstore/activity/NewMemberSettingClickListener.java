/*
 * On a click, opens MessageSettingActivity through ActivityLauncher.startActivity with the
 * new-member activity as the source; no list or layout state changes.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.util.ActivityLauncher;

/**
 * @note 设置单击事件
 */
class NewMemberSettingClickListener implements android.view.View.OnClickListener {

    final MessageOfNewMemberActivity activity;

    NewMemberSettingClickListener(MessageOfNewMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startActivity(activity, MessageSettingActivity.class);
    }
}
