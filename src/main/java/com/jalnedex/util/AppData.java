/*
 * Gathers the app and device values sent in the login form, from one eager process-wide instance.
 * initData must run first: it stores the app and platform ids and the application context. Until
 * then every getter that reads the context fails with a NullPointerException. Model, brand and API
 * level come from Build and need no context.
 */
package com.jalnedex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Process-wide app and device data sent with the login; read from the context and the device.
 */
public class AppData {
    private static final AppData instance = new AppData();
    private Context context;
    private int aid;
    private int ch;

    private AppData() {
    }

    public static AppData getInstance() {
        return instance;
    }

    public void initData(int appId, int platformId, Context context) {
        this.aid = appId;
        this.ch = platformId;
        // The application context is kept rather than the caller's, so the singleton does not hold
        // on to an activity after it is gone.
        this.context = context.getApplicationContext();
    }

    public String getAppName() {
        // loadLabel resolves the label, from a resource if it is one, and returns a CharSequence,
        // hence toString.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    // The device id is the system's ANDROID_ID.
    public String getDid() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // The system's API level.
    public int getVer() {
        return Build.VERSION.SDK_INT;
    }

    public int getCh() {
        return ch;
    }

    public int getAid() {
        return aid;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getMac() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    // Empty when the phone permission is not granted.
    public String getImsi() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSubscriberId();
        } catch (SecurityException e) {
            Log.e("AppData", "getImsi:" + e);
            return "";
        }
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public int getAver() {
        return getPackageInfo().versionCode;
    }

    public String getAvername() {
        return getPackageInfo().versionName;
    }

    /**
     * Looks up this app's own package with no extra flags. The checked NameNotFoundException is
     * rethrown unchecked, so getAver and getAvername need no throws clause.
     */
    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
