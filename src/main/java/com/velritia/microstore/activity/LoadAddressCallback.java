/*
 * Callback for loading the address list, showing a loading dialog on start and hiding it on
 * success or error. A non-null result replaces the activity's addresses, enables the title's right
 * button and sets showDefault. A null response or null result clears showDefault and calls
 * refreshList instead. The adapter is notified after every success.
 */
package com.velritia.microstore.activity;

import android.view.View;

import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.model.MyAddressInfon;
import com.velritia.microstore.model.MyAddressResponse;
import com.velritia.microstore.util.MessageUtils;

import java.util.List;

class LoadAddressCallback implements ResultCallback<MyAddressResponse> {
    final MyAddressActivity activity;

    LoadAddressCallback(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
        MessageUtils.showLoadingDialog(this.activity);
    }

    @Override
    public void onSuccess(MyAddressResponse response) {
        MessageUtils.dismissLoadingDialog();
        if (response != null) {
            List<MyAddressInfon> addresses = response.getResult();
            if (addresses != null){
                this.activity.titleView.setRightVisable(View.VISIBLE);
                this.activity.titleView.setRLEnable(true);
                // clear plus addAll refills the existing list object, so everything holding
                // activity.addresses sees the new data.
                this.activity.addresses.clear();
                this.activity.addresses.addAll(addresses);
                this.activity.showDefault = true;
            }else {
                this.activity.showDefault = false;
                this.activity.refreshList();
            }
        }else {
            this.activity.showDefault = false;
            this.activity.refreshList();
        }
        this.activity.addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
        MessageUtils.dismissLoadingDialog();
        // Only the error string "0" produces the network-settings toast, and every other error
        // stays silent.
        if ("0".equals(error))
            MessageUtils.showToast(this.activity, "请检查您的网络设置...");
    }
}
