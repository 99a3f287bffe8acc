package com.vellelia.universesdk.views;

public interface UniverseUserNameTrueIdCallback {
    /**
     * Receives the TrueID username once the host has it, possibly asynchronously.
     */
    void onReceived(String userNameTrueId);
}
