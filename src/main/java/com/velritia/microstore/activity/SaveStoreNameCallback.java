/*
 * Callback for saving the shop name. onStart stores an indeterminate, non-cancelable progress
 * dialog in the activity's progressDialog field, and onError and onFinish dismiss it. On code
 * "10000" it toasts, returns the name from the submitted UpdateShopInfo under "shop_name" with
 * result code 1, and finishes. Other codes go to ErrorHandler, and a null response does nothing.
 */
package com.velritia.microstore.activity;

import android.app.ProgressDialog;
import android.content.Intent;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.ShopInfoResponse;
import com.velritia.microstore.model.UpdateShopInfo;
import com.velritia.microstore.util.ErrorHandler;
import com.velritia.microstore.util.MessageUtils;

class SaveStoreNameCallback implements ResultCallback<ShopInfoResponse> {
    /**
     * The submitted payload is kept so the saved name can be returned without reading it back from
     * the response.
     */
    final UpdateShopInfo info;
    final ModifyStoreNameActivity activity;

    SaveStoreNameCallback(ModifyStoreNameActivity activity, UpdateShopInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onStart() {
        this.activity.progressDialog = ProgressDialog.show(this.activity, null, "程序正在加载，请稍候...", true, false);
    }

    @Override
    public void onSuccess(ShopInfoResponse response) {
        if (response != null) {
            if ("10000".equals(response.getCode())){
                MessageUtils.showToast(this.activity, "保存成功！");
                Intent intent = new Intent();
                intent.putExtra("shop_name", this.info.getShop_name());
                // Result code 1 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the caller
                // has to test for 1.
                this.activity.setResult(1, intent);
                this.activity.finish();
            }else {
                ErrorHandler.handleResponseError(response.getCode(), response.getMsg(), activity);
            }
        }
    }

    @Override
    public void onError(String error) {
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void onFinish() {
        if (this.activity.progressDialog != null)
            this.activity.progressDialog.dismiss();
    }
}
