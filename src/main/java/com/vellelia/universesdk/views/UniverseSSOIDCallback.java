/*
 * Single-method callback through which the host hands back the SSOID it was asked for.
 */
package com.vellelia.universesdk.views;

public interface UniverseSSOIDCallback {
    void onReceived(String ssoid);
}
