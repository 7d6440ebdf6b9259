/*
 * Logs screen on and off broadcasts. For every other action it receives, it logs whether an active
 * network is connected. It keeps no state and changes nothing.
 */
package com.jalnedex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Logs connectivity changes and screen on/off for the game activity.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            Log.i("ConnectionChange", "screen on");
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            Log.i("ConnectionChange", "screen off");
        } else {
            // Any action other than the two screen ones is taken as a connectivity change. A null
            // active network logs false instead of failing.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            Log.i("ConnectionChange", "network connected:" + (info != null && info.isConnected()));
        }
    }
}
