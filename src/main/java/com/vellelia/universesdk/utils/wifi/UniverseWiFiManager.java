package com.vellelia.universesdk.utils.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Locale;

/**
 * Tells whether the device is connected to a TrueWiFi hotspot: the active network is Wi-Fi and its
 * SSID names TrueWiFi.
 */
public class UniverseWiFiManager {
    private static final String TRUE_WIFI_SSID = "TRUEWIFI";

    private final Context mContext;

    public UniverseWiFiManager(Context context) {
        Context appContext = context.getApplicationContext();
        mContext = appContext != null ? appContext : context;
    }

    public void wifiManagerGetIsConnectedTrueWiFi(UniverseWiFiManagerCallBack.wifiManagerPackageCallback callback) {
        UniverseWiFiManagerData wifiData = new UniverseWiFiManagerData();
        try {
            wifiData.isTrueWifiConnected = isConnectedTrueWifi();
        } catch (SecurityException e) {
            callback.onFailure(wifiData);
            return;
        }
        callback.onSuccess(wifiData);
    }

    private boolean isConnectedTrueWifi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        if (networkInfo == null || !networkInfo.isConnected() || networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
            return false;
        }
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        String ssid = wifiInfo != null ? wifiInfo.getSSID() : null;
        return ssid != null && ssid.toUpperCase(Locale.US).replace(" ", "").contains(TRUE_WIFI_SSID);
    }
}
