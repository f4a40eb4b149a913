/*
 * On dismissal of a popup, it empties MyAddressActivity's selection set and selectedId. It then
 * passes the empty id string to the address adapter and redraws it, so no rows stay marked.
 */
package com.velritia.microstore.activity;

import android.widget.PopupWindow;

class AddressPopupDismissListener implements PopupWindow.OnDismissListener{

    final MyAddressActivity activity;

    AddressPopupDismissListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    //popupwindow消失时触发
    @Override
    public void onDismiss() {
        this.activity.selectedItems.clear();
        this.activity.selectedId = "";
        this.activity.addressAdapter.setSelectedIds(this.activity.selectedId);
        this.activity.addressAdapter.notifyDataSetChanged();
    }
}
