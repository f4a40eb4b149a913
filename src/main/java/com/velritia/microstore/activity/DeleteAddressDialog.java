/*
 * Confirmation dialog for deleting addresses in MyAddressActivity. onCreate inflates the layout
 * and then binds both buttons to this dialog as their click listener. Cancel just closes the
 * dialog. Confirm sends the activity's current comma-joined selectedId to
 * defaultRequest.deleteAddress and then closes.
 */
package com.velritia.microstore.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velritia.microstore.R;

class DeleteAddressDialog extends Dialog implements View.OnClickListener {
    final MyAddressActivity activity;
    private Button cancelButton;
    private Button confirmButton;

    public DeleteAddressDialog(MyAddressActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * This must run after setContentView, because findViewById searches the dialog's content view
     * and would return null before it is set.
     */
    public void initViews(){
        this.cancelButton = ((Button)findViewById(R.id.cancel_delete_address_btn));
        confirmButton = ((Button)findViewById(R.id.confirm_delete_address_btn));
        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_delete_address_btn) {
            dismiss();
        }else if (view.getId() == R.id.confirm_delete_address_btn) {
            // The request is sent before the dialog closes, and its outcome is not handled here.
            this.activity.defaultRequest.deleteAddress(this.activity.selectedId);
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_make_sure_delete_address);
        initViews();
    }
}
