/*
 * checkNet asks ConnectivityManager for the active network and returns false for a null context, a
 * missing manager, no active network or one not connected.
 */
package com.fentevel.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether any network (Wi-Fi, mobile or other) is connected.
 */
public class NetCheckUtil {

    private NetCheckUtil() {}

    @SuppressWarnings("deprecation")
    public static boolean checkNet(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Null when the device has no default network.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
