package com.vellelia.universesdk.views;

import com.vellelia.universesdk.helper.ConfigHelper;

/**
 * Wraps the host's callback so the SSOID is stored in ConfigHelper before the original callback
 * receives it.
 */
class UniverseFragment$3$1 implements UniverseSSOIDCallback {
    final UniverseFragment$3 this$1;
    final UniverseSSOIDCallback val$callback;

    UniverseFragment$3$1(UniverseFragment$3 pThis, UniverseSSOIDCallback pUniverseSSOIDCallback) {
        this.this$1 = pThis;
        this.val$callback = pUniverseSSOIDCallback;
    }

    @Override
    public void onReceived(String ssoid) {
        ConfigHelper.getInstance().setSsoid(ssoid);
        val$callback.onReceived(ssoid);
    }
}
