/*
 * Handles taps on rows of MyAddressActivity's address list. When the activity was opened from an
 * order and is not in edit mode, it returns the tapped address to the caller and finishes. In edit
 * mode, which the activity's refreshing flag marks, it toggles the address in selectedItems and
 * keeps the select-all checkbox in step. It then rebuilds the comma-joined selectedId string and
 * hands it to the adapter for redrawing.
 */
package com.velritia.microstore.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.velritia.microstore.model.MyAddressInfon;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final MyAddressActivity activity;

    AddressItemClickListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of the addresses index, so position 3 picks
        // addresses.get(2); position 0 leaves the previous selectedAddress in place.
        if (position - 1 >= 0){
            this.activity.selectedAddress = this.activity.addresses.get(position - 1);
        }

        // When opened from an order, picking an address outside edit mode returns it with
        // RESULT_OK.
        if ((this.activity.fromOrder) && (!this.activity.refreshing)) {
            Intent intent = new Intent(this.activity, ConfirmOrderActivity.class);
            intent.putExtra("MyAddressInfon", this.activity.selectedAddress);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else if (this.activity.refreshing) {
            if (this.activity.selectedItems.contains(this.activity.selectedAddress)) {
                this.activity.selectedItems.remove(this.activity.selectedAddress);
            } else {
                this.activity.selectedItems.add(this.activity.selectedAddress);
            }
            // The select-all box is ticked only when the selection holds as many entries as there
            // are loaded addresses.
            if (this.activity.selectedItems.size() == this.activity.addresses.size()) {
                this.activity.defaultCheckBox.setChecked(true);
            } else {
                this.activity.defaultCheckBox.setChecked(false);
            }

            // Ids are joined as "id," pieces and the last comma is cut off, so ids 7 and 9 give
            // "7,9". Empty ids are skipped. The string is recomputed on each pass and the final
            // pass wins.
            StringBuffer buffer = new StringBuffer();
            if (this.activity.selectedItems.size() > 0) {
                for (MyAddressInfon i : this.activity.selectedItems) {
                    String addressId = i.getId();
                    if(!(TextUtils.isEmpty(addressId))){
                        buffer.append(addressId).append(",");
                    }
                    String bff = buffer.toString();
                    if (!(TextUtils.isEmpty(buffer))){
                        int index = bff.length();
                        this.activity.selectedId = bff.substring(0,index - 1);
                    }
                }
            }else {
                this.activity.selectedId = "";
            }
            // The adapter gets the new id string first and then redraws, so the row marks match
            // the selection.
            this.activity.addressAdapter.setSelectedIds(this.activity.selectedId);
            this.activity.addressAdapter.notifyDataSetChanged();
        }
    }
}
