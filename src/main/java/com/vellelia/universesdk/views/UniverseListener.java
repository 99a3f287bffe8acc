/*
 * Host callbacks that supply an SSOID or user name asynchronously, plus a Wi-Fi refresh notice.
 */
package com.vellelia.universesdk.views;

public interface UniverseListener {

    void requestSSOID(UniverseSSOIDCallback callback);

    void requestUserNameTrueId(UniverseUserNameTrueIdCallback callback);

    void onWifiRefreshState();
}
