/*
 * Lets the user edit the shop name. saveName sends an UpdateShopInfo through ShopUpdateRequest,
 * and SaveStoreNameCallback receives both this activity and that same info object.
 */
package com.velritia.microstore.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import com.velritia.microstore.R;
import com.velritia.microstore.api.ShopUpdateRequest;
import com.velritia.microstore.model.UpdateShopInfo;

/**
 * 修改店铺名称; a saved name goes back to StoreSettingActivity as result 1, "shop_name".
 */
public class ModifyStoreNameActivity extends BaseActivity {

    EditText nameEdit;
    /**
     * Package-private, so classes in this package, such as the listener and callback, can reach
     * it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_store_name_activity_layout);
        nameEdit = (EditText) findViewById(R.id.store_name_edit);
        findViewById(R.id.save_store_name).setOnClickListener(new StoreNameClickListener(this));
    }

    void saveName(UpdateShopInfo info) {
        ShopUpdateRequest request = new ShopUpdateRequest();
        // A new request is built for each save, so every callback stays bound to the info it sent.
        request.setListener(new SaveStoreNameCallback(this, info));
        request.updateShop(info);
    }
}
