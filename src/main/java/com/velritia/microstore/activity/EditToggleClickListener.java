/*
 * Flips the address screen's edit mode through the refreshing flag. It swaps the title's right
 * text, shows or hides the add-address bar, and opens or dismisses the popup. It then tells the
 * adapter the new mode and redraws.
 */
package com.velritia.microstore.activity;

import android.view.View;

class EditToggleClickListener implements View.OnClickListener {
    final MyAddressActivity activity;

    EditToggleClickListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.refreshing = (!this.activity.refreshing);
        // With no addresses, the flag still becomes true and the adapter enters edit mode, but the
        // screen shows normal-mode controls and no popup.
        if ((this.activity.refreshing) && (this.activity.addresses.size() > 0)) {
            this.activity.titleView.setRightText("完成");
            this.activity.addAddressLayout.setVisibility(View.GONE);
            this.activity.showPopup();
        } else {
            this.activity.titleView.setRightText("编辑");
            this.activity.addAddressLayout.setVisibility(View.VISIBLE);
            if (this.activity.popupWindow != null) {
                this.activity.popupWindow.dismiss();
            }
        }
        this.activity.addressAdapter.setEditMode(this.activity.refreshing);
        this.activity.addressAdapter.notifyDataSetChanged();
    }
}
