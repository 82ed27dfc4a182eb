/*
 * Reports whether the device has a connected network right now; NavigationActivity checks it
 * before choosing a screen.
 */
package com.jalritor.student.Helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * True when a network is connected.
     */
    public static boolean getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as offline, and a network that exists but is not yet
        // connected also gives false.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
