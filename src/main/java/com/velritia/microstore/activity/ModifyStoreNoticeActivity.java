/*
 * Lets the user edit the shop notice, with a check box alongside the text. saveNotice sends an
 * UpdateShopInfo through ShopUpdateRequest, and SaveStoreNoticeCallback receives both this
 * activity and that same info object.
 */
package com.velritia.microstore.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velritia.microstore.R;
import com.velritia.microstore.api.ShopUpdateRequest;
import com.velritia.microstore.model.UpdateShopInfo;

/**
 * 修改店铺公告; a saved notice goes back to StoreSettingActivity as result 1, "shop_notice".
 */
public class ModifyStoreNoticeActivity extends BaseActivity {

    EditText noticeEdit;
    /**
     * Read through the activity by the click listener; onCreate does not set it.
     */
    CheckBox noticeToggle;
    /**
     * Package-private, so classes in this package, such as the listener and callback, can reach
     * it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_store_notice_activity_layout);
        noticeEdit = (EditText) findViewById(R.id.store_notice_edit);
        noticeToggle = (CheckBox) findViewById(R.id.store_notice_toggle);
        findViewById(R.id.save_store_notice).setOnClickListener(new StoreNoticeClickListener(this));
    }

    void saveNotice(UpdateShopInfo info) {
        ShopUpdateRequest request = new ShopUpdateRequest();
        // A new request is built for each save, so every callback stays bound to the info it sent.
        request.setListener(new SaveStoreNoticeCallback(this, info));
        request.updateShop(info);
    }
}
