/*
 * Reports whether a VPN is up, checking per-network capabilities on Android 6.0 (API 23) and later
 * and the active network's legacy type on older releases.
 */
package com.velbeto.booyahrush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class VpnDetection {
    public static boolean IsVpnConnected(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr != null) {
            // Checks every network the system knows, not just the default one, so any VPN network
            // counts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final Network[] networks = conMgr.getAllNetworks();
                for (Network network : networks) {
                    final NetworkCapabilities nc = conMgr.getNetworkCapabilities(network);
                    if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return true;
                    }
                }
            } else {
                // Older releases inspect only the active network, so a VPN that is not active
                // returns false.
                final NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_VPN)
                    return true;
            }
        }

        // Also reached when the connectivity service is unavailable.
        return false;
    }
}
