/*
 * Drives a message screen through a network loss and return under Robolectric. network() swaps the
 * shadowed ConnectivityManager's active network and delivers the connectivity broadcast. The test
 * pairs that with pointing the microstore.server property elsewhere, so loads really fail. The
 * steps must run in order: sign in, go offline, launch, wait for the offline view, then restore
 * the server property before reporting the network back.
 */
package com.velritia.microstore.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.MessageOfMyWealthActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A screen told of the network's loss and return shows its offline view, then reloads. */
public class NetworkStateTest extends ServerTestCase {

    /** Sets the active network (wifi or none) and sends the system's connectivity broadcast. */
    public static void network(boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the offline state is reported. The connected case is a wifi
        // NetworkInfo that is both available and connected.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper runs the registered receivers before returning, so callers can
        // assert on the screen at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listOpenedOfflineShowsItsOfflineViewAndReloadsWhenTheNetworkReturns() throws Exception {
        signIn("13800000001");
        String online = System.getProperty("microstore.server");
        // While the property points away from the test server, loads fail, so the offline state
        // does not rest on the broadcast alone; the old value is kept so it can be put back later.
        System.setProperty("microstore.server", "http://127.0.0.1:1");
        network(false);
        final MessageOfMyWealthActivity activity = launch(MessageOfMyWealthActivity.class, new Intent());
        final View offline = activity.findViewById(R.id.id_no_data_layout);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return offline.getVisibility() == View.VISIBLE;
            }
        });
        // A second offline broadcast, sent after the offline view shows, must leave the list with
        // no entries.
        network(false);
        assertEquals(0, MessagesTest.entries(activity, R.id.id_refresh_expandablelist));
        System.setProperty("microstore.server", online);
        // The server setting is restored before the network returns, so the reload started by the
        // broadcast can succeed. The offline view hides at once, and the entry is polled for.
        network(true);
        assertEquals(View.GONE, offline.getVisibility());
        MessagesTest.waitForEntries(activity, R.id.id_refresh_expandablelist, 1);
    }
}
