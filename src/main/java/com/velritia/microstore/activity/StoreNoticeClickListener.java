/*
 * Save handler for the shop notice screen that sends a non-empty notice to saveNotice, alone in a
 * new UpdateShopInfo.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;
import android.view.View;

import com.velritia.microstore.model.UpdateShopInfo;

class StoreNoticeClickListener implements View.OnClickListener {
    final ModifyStoreNoticeActivity activity;

    StoreNoticeClickListener(ModifyStoreNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String notice = this.activity.noticeEdit.getText().toString();
        activity.noticeToggle.isChecked();
        // Empty input does nothing and shows no message, while whitespace still counts as text.
        if (!(TextUtils.isEmpty(notice))) {
            UpdateShopInfo shopInfo = new UpdateShopInfo();
            shopInfo.setShop_notice(notice);
            activity.saveNotice(shopInfo);
        }
    }
}
