/*
 * Answers connectivity questions from the active network info: whether any network is connected,
 * or whether a Wi-Fi network is. isNetworkConnected runs exactly the same check as
 * isNetworkAvailable.
 */
package com.app.browser.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network yields null, which both public checks treat as
        // offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only Wi-Fi as the active network counts, so an active mobile-data connection returns
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
