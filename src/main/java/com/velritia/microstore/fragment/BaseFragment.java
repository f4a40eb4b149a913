/*
 * Base for fragments that react to network changes. onCreate adds the fragment to
 * TANetworkStateReceiver's listeners, and onDestroy removes it and unregisters it from the default
 * EventBus. Both network callbacks do nothing here and are left for subclasses to override.
 */
package com.velritia.microstore.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velritia.microstore.receiver.NetworkChangeListener;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.receiver.TANetworkStateReceiver;

import de.greenrobot.event.EventBus;

public class BaseFragment extends Fragment implements NetworkChangeListener{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TANetworkStateReceiver.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the EventBus registration that subclasses make in
        // onCreateView.
        TANetworkStateReceiver.removeListener(this);
        //解绑注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConnected(NetworkType networkType) {

    }

    @Override
    public void onDisconnected() {

    }
}
