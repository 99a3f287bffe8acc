package com.vellelia.universesdk.utils.wifi;

public interface UniverseWiFiManagerCallBack {

    /**
     * Result of a TrueWiFi check. Failure means the check could not be made; the data then reports
     * no connection.
     */
    interface wifiManagerPackageCallback {
        void onSuccess(UniverseWiFiManagerData wifiData);

        void onFailure(UniverseWiFiManagerData wifiData);
    }
}
