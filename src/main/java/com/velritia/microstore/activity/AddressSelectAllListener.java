/*
 * Reacts to a checked-state change from the select-all control of MyAddressActivity's edit mode.
 * Checking copies every loaded address into selectedItems and builds selectedId from their ids.
 * Unchecking clears the selection only when every address was selected. The adapter then receives
 * selectedId and redraws.
 */
package com.velritia.microstore.activity;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.velritia.microstore.model.MyAddressInfon;

import java.util.Iterator;
import java.util.List;

class AddressSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final MyAddressActivity activity;

    AddressSelectAllListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // selectedId is reset to empty on every change, and only the checked branch rebuilds it.
        this.activity.selectedId = "";
        if (isChecked) {
            this.activity.selectedItems.clear();
            this.activity.selectedItems.addAll(this.activity.addresses);

            // Ids are joined as "id," pieces and the final comma is removed, so addresses with ids
            // 4, 5 and 8 give "4,5,8". Addresses with empty ids are left out, and if none has an
            // id, selectedId stays empty.
            StringBuffer buffer = new StringBuffer();
            List addressList = this.activity.addresses;
            Iterator iterator = addressList.iterator();
            while (iterator.hasNext()) {
                MyAddressInfon address = (MyAddressInfon) iterator.next();
                String addressId = address.getId();
                if (!(TextUtils.isEmpty(addressId)))
                    buffer.append(addressId).append(",");
            }
            String bff = buffer.toString();
            if (!(TextUtils.isEmpty(buffer))){
                int loc = bff.length();
                this.activity.selectedId = bff.substring(0,loc - 1);
            }
        } else if (this.activity.selectedItems.size() == this.activity.addresses.size()) {
            this.activity.selectedItems.clear();
            this.activity.selectedId = "";
        }
        this.activity.addressAdapter.setSelectedIds(this.activity.selectedId);
        this.activity.addressAdapter.notifyDataSetChanged();
    }
}
