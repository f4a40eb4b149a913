/*
 * Lets the user edit the shop's contact phone. saveContacts sends an UpdateShopInfo through
 * ShopUpdateRequest, and SaveContactsCallback receives both this activity and that same info
 * object.
 */
package com.velritia.microstore.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import com.velritia.microstore.R;
import com.velritia.microstore.api.ShopUpdateRequest;
import com.velritia.microstore.model.UpdateShopInfo;

/**
 * 修改联系方式; a saved phone goes back to StoreSettingActivity as result 1, "shop_contacts".
 */
public class ModifyStoreContactsActivity extends BaseActivity {

    EditText contactEdit;
    /**
     * Package-private, so classes in this package, such as the listener and callback, can reach
     * it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_store_contacts_activity_layout);
        contactEdit = (EditText) findViewById(R.id.store_contacts_edit);
        findViewById(R.id.save_store_contacts).setOnClickListener(new StoreContactsClickListener(this));
    }

    void saveContacts(UpdateShopInfo info) {
        ShopUpdateRequest request = new ShopUpdateRequest();
        // A new request is built for each save, so every callback stays bound to the info it sent.
        request.setListener(new SaveContactsCallback(this, info));
        request.updateShop(info);
    }
}
