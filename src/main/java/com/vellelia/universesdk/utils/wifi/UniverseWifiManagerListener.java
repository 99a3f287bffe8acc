/*
 * Declares one callback that delivers a yes-or-no connection result to its implementer.
 */
package com.vellelia.universesdk.utils.wifi;

public interface UniverseWifiManagerListener {
    void onIsConnectedTrueWifi(boolean isConnectedTrueWifi);
}
