/*
 * Shows the payment method choice layout; its network callbacks only pass through to the base
 * class, and no other behavior is defined.
 */
package com.velritia.microstore.activity;

import android.os.Bundle;

import com.velritia.microstore.R;
import com.velritia.microstore.receiver.NetworkType;

public class PayStyleChoiceActivity extends BaseActivity {

    @Override
    public void onDisconnected() {
        super.onDisconnected();
    }

    @Override
    public void onConnected(NetworkType networkType) {
        super.onConnected(networkType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_paystyle_choice);
    }
}
