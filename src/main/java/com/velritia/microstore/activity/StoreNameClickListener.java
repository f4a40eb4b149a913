/*
 * Save handler for the shop name screen. A non-empty name goes to saveName in a new UpdateShopInfo
 * that carries only the name, and an empty one shows a toast.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;
import android.view.View;

import com.velritia.microstore.model.UpdateShopInfo;
import com.velritia.microstore.util.MessageUtils;

class StoreNameClickListener implements View.OnClickListener {
    final ModifyStoreNameActivity activity;

    StoreNameClickListener(ModifyStoreNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String name = this.activity.nameEdit.getText().toString();
        // Whitespace-only names pass this check, since TextUtils.isEmpty tests only for null or
        // zero length.
        if (!(TextUtils.isEmpty(name))){
            UpdateShopInfo info = new UpdateShopInfo();
            info.setShop_name(name);
            this.activity.saveName(info);
        }else {
            MessageUtils.showToast(this.activity, "名称不能为空！");
        }
    }
}
