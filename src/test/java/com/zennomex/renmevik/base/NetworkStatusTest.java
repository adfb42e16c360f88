/*
 * Checks that NetworkManager passes connectivity changes to the annotated methods of registered
 * observers, and stops after unregisterObserver. The test clears the active network and fires
 * onLost on every callback registered with ConnectivityManager, then fires it again after
 * unregistering.
 */
package com.zennomex.renmevik.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.zennomex.renmevik.networkStatus.NetworkManager;
import com.zennomex.renmevik.networkStatus.annotation.Network;
import com.zennomex.renmevik.networkStatus.type.NetType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.util.ArrayList;
import java.util.List;

/** The network-status monitor: @Network observers hear connectivity changes. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStatusTest {

    public static class Observer {
        final List<String> heard = new ArrayList<>();

        @Network(netType = NetType.WIFI)
        public void onWifi(NetType type) { heard.add("wifi:" + type); }

        @Network(netType = NetType.NONE)
        public void onLost(NetType type) { heard.add("none:" + type); }
    }

    @Test
    public void observersHearTheLossOfTheNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkManager manager = NetworkManager.Companion.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        Observer observer = new Observer();
        manager.registerObserver(observer);

        shadowOf(cm).setActiveNetworkInfo(null);
        android.net.Network network = ShadowNetwork.newInstance(1);
        // The callbacks come from the shadow's registry of registered callbacks; calling them by
        // hand simulates the loss.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        java.util.Collections.sort(observer.heard);
        // Both methods hear NONE, including the one annotated for WIFI. Sorting makes the check
        // independent of call order.
        assertEquals("[none:NONE, wifi:NONE]", observer.heard.toString());

        manager.unregisterObserver(observer);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        // The count is still 2 after the second loss, so the unregistered observer received
        // nothing more.
        assertEquals(2, observer.heard.size());
    }
}
