/*
 * Wires network listening the same way as the plain base fragment, but on top of LazyFragment.
 * onCreateView adds this fragment to TANetworkStateReceiver's listeners and onDestroy removes it,
 * and both network callbacks are empty hooks for subclasses. Unlike that base, it does not touch
 * EventBus.
 */
package com.velritia.microstore.fragment;

import android.os.Bundle;

import com.velritia.microstore.receiver.NetworkChangeListener;
import com.velritia.microstore.receiver.NetworkType;
import com.velritia.microstore.receiver.TANetworkStateReceiver;
import com.velritia.microstore.shizhefei.fragment.LazyFragment;

public class BaseLazyFragment extends LazyFragment implements NetworkChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TANetworkStateReceiver.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TANetworkStateReceiver.removeListener(this);
    }

    @Override
    public void onConnected(NetworkType networkType) {

    }

    @Override
    public void onDisconnected() {

    }
}
