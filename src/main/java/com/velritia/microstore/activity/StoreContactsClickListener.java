package com.velritia.microstore.activity;

import android.text.TextUtils;
import android.view.View;

import com.velritia.microstore.model.UpdateShopInfo;
import com.velritia.microstore.util.CommonUtils;
import com.velritia.microstore.util.MessageUtils;

class StoreContactsClickListener implements View.OnClickListener {
    final ModifyStoreContactsActivity activity;

    StoreContactsClickListener(ModifyStoreContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Empty input is rejected before the format check. Only a number that passes
        // CommonUtils.isValidPhone is sent, in an UpdateShopInfo that carries just the phone.
        String phone = this.activity.contactEdit.getText().toString();
        if (TextUtils.isEmpty(phone))
            MessageUtils.showToast(this.activity, "手机号码不能为空！");
        else if(CommonUtils.isValidPhone(phone)){
            UpdateShopInfo shopInfo = new UpdateShopInfo();
            shopInfo.setContact_phone(phone);
            this.activity.saveContacts(shopInfo);
        }else {
            MessageUtils.showToast(activity.getApplicationContext(),"手机号码不合法");
        }
    }
}
