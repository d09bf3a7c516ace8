/*
 * Robolectric test that checks VpnDetection.IsVpnConnected reports false on a fresh application
 * context and true once a shadow network carrying VPN transport is registered.
 */
package com.velbeto.booyahrush;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class VpnDetectionTest {
    @Test
    public void findsVpnOnAnyNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // This baseline shows that the later true result comes from the added network and not from
        // the default shadow state.
        assertFalse(VpnDetection.IsVpnConnected(context));
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = ShadowNetwork.newInstance(7);
        // The network is added with null info, and nothing here marks it as the active network.
        shadowOf(cm).addNetwork(network, null);
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        shadowOf(nc).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The capabilities must be attached to this same network handle, or the VPN transport
        // never becomes visible through the manager.
        shadowOf(cm).setNetworkCapabilities(network, nc);
        assertTrue(VpnDetection.IsVpnConnected(context));
    }
}
