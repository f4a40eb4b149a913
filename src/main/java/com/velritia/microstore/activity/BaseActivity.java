/*
 * Base for the app's screens: each one registers with the shared AppContext and the network-state
 * receiver on create, and unregisters from both on destroy.
 */
package com.velritia.microstore.activity;

import android.app.Activity;
import android.os.Bundle;

import com.velritia.microstore.app.AppContext;
import com.velritia.microstore.receiver.NetworkChangeListener;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.receiver.TANetworkStateReceiver;

public class BaseActivity extends Activity implements NetworkChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the removals in onDestroy; otherwise the activity stays referenced
        // after it is gone.
        AppContext.getInstance().pushActivity(this);
        // add network state listener
        TANetworkStateReceiver.addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.getInstance().finishActivity(this);
        TANetworkStateReceiver.removeListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onConnected(NetworkType networkType) {
    }

    @Override
    public void onDisconnected() {
    }
}
