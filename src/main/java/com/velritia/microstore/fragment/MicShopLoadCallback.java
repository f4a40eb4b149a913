/*
 * An OnEndListener that holds its MicShopFragment; onEnd does nothing, so end events have no
 * effect.
 */
package com.velritia.microstore.fragment;

import com.velritia.microstore.views.OnEndListener;

class MicShopLoadCallback implements OnEndListener {

    final MicShopFragment fragment;

    MicShopLoadCallback(MicShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnd() {
    }
}
