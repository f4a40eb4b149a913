/*
 * Turns location status messages into text on DetailAddressActivity's two address fields. what 0
 * shows a locating notice, 1 shows a resolved location or a failure, and 2 shows a stopped notice;
 * other values are ignored. Only what 1 changes useLocation, setting it to true.
 */
package com.velritia.microstore.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.velritia.microstore.util.LocationUtils;
import com.velritia.microstore.util.MessageUtils;

class LocationMessageHandler extends Handler {
    final DetailAddressActivity activity;

    LocationMessageHandler(DetailAddressActivity detailAddressActivity) {
        this.activity = detailAddressActivity;
    }

    @Override // android.os.Handler
    public void dispatchMessage(Message message) {
        switch (message.what) {
            case 0:
                this.activity.areaEdit.setText("定位中...");
                this.activity.addressEdit.setText("");
                return;
            case 1:
                String describeLocation = LocationUtils.describeLocation((AMapLocation) message.obj);
                // A description containing "定位失败" is handled as a failure. One that also contains
                // "错误码:4" gets a fixed toast instead of the full text, and both fields are
                // cleared.
                if (!TextUtils.isEmpty(describeLocation) && describeLocation.contains("定位失败")) {
                    if (describeLocation.contains("错误码:4")) {
                        MessageUtils.showToast(this.activity, "无网络");
                    } else {
                        MessageUtils.showToast(this.activity, describeLocation);
                    }
                    this.activity.areaEdit.setText("");
                    this.activity.addressEdit.setText("");
                } else {
                    // Split on "地址:". For "AB地址:CD", "AB" fills areaEdit and "CD" fills
                    // addressEdit, with the cursor moved to its end.
                    String[] split = describeLocation.split("地址:");
                    String str = split[0];
                    String str2 = split[1];
                    if (!TextUtils.isEmpty(str)) {
                        this.activity.areaEdit.setText(str);
                    }
                    if (!TextUtils.isEmpty(str2)) {
                        this.activity.addressEdit.setText(str2);
                        this.activity.addressEdit.setSelection(str2.length());
                    }
                }
                // Set after both outcomes, so a later save takes its region from LocationUtils.
                this.activity.useLocation = true;
                return;
            case 2:
                this.activity.areaEdit.setText("定位停止");
                this.activity.addressEdit.setText("");
                return;
            default:
                return;
        }
    }
}
