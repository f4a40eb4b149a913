/*
 * Handles the region-data response for DetailAddressActivity and builds the province/city/area
 * picker from it. The response key is checked against "default_address_key" in AppPreferences. An
 * empty preference stores the key, and a matching key hands off to the activity's
 * showRegionPicker. Otherwise the response is cached on the activity and a new AddressPickerDialog
 * is shown, whose choice flows to AddressPickedCallback.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;

import com.velritia.microstore.R;
import com.velritia.microstore.api.ResultCallback;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.JAddressResponse;
import com.velritia.microstore.util.MessageUtils;
import com.velritia.microstore.views.AddressPickerDialog;

import java.util.List;

class AddressListCallback implements ResultCallback<JAddressResponse> {
    final DetailAddressActivity activity;

    AddressListCallback(DetailAddressActivity detailAddressActivity) {
        this.activity = detailAddressActivity;
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onStart() {
        MessageUtils.showLoadingDialog(this.activity);
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onSuccess(JAddressResponse jAddressResponse) {
        MessageUtils.dismissLoadingDialog();
        if (jAddressResponse != null) {
            JAddressResponse.JAddressResult result = jAddressResponse.getResult();
            String key = result.getKey();
            // A stored key that differs from the new one is not overwritten here; only an empty
            // preference receives the new key.
            String string = AppPreferences.getInstance().getString("default_address_key", null);
            if (TextUtils.isEmpty(string)) {
                AppPreferences.getInstance().putString("default_address_key", key);
            } else if (key.equalsIgnoreCase(string)) {
                // same address data as before: reuse what the activity already has
                this.activity.showRegionPicker();
                return;
            }
            // Cached under the simple class name "JAddressResponse", and only when the key was new
            // or different, so the cache holds the data the picker was last built from.
            this.activity.cache.put(JAddressResponse.class.getSimpleName(), jAddressResponse);
            // Only the first entry of getRes() feeds the picker.
            List<JAddressResponse.JAddressResult.JItem.JCountries> countries = ((JAddressResponse.JAddressResult.JItem) result.getRes().get(0)).getCountries();
            AddressPickerDialog addressPickerDialog = new AddressPickerDialog(this.activity, countries);
            // Multiplying before dividing keeps integer precision. A 1080-wide screen gives
            // 1080*706/752 = 1013, and a 1920-high screen gives 1920*470/1392 = 648.
            addressPickerDialog.setWidth((this.activity.screenWidth * 706) / 752);
            addressPickerDialog.setHeight((this.activity.screenHeight * 470) / 1392);
            addressPickerDialog.setThemeColor(this.activity.getResources().getColor(R.color.theme_red));
            addressPickerDialog.setTitle("选择省市区");
            addressPickerDialog.setDefaultSelection("贵州", "贵阳", "花溪");
            addressPickerDialog.setCancelable(false);
            addressPickerDialog.setOnAddressSelectListener(new AddressPickedCallback(this));
            addressPickerDialog.show();
        }
    }

    @Override // com.velritia.microstore.api.ResultCallback
    public void onError(String str) {
        MessageUtils.dismissLoadingDialog();
    }

    /**
     * Empty, so the loading dialog is dismissed only in onSuccess and onError.
     */
    @Override // com.velritia.microstore.api.ResultCallback
    public void onFinish() {
    }
}
