package com.pelnerel.checkinout.utilities;

import android.content.Context;

/**
 * Instance form of NetworkUtils.isNetworkAvailable, bound to one context.
 */
public class NetworkConnectivityChecker {

    private final Context context;

    public NetworkConnectivityChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
