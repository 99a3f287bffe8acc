package com.vellelia.universesdk.utils.wifi;

public class UniverseWiFiManagerData {
    public boolean isTrueWifiConnected = false;
}
