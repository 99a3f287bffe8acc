package com.vellelia.universesdk.views;

import com.vellelia.universesdk.helper.ConfigHelper;

/**
 * Wraps the host's callback so the TrueID username is stored in ConfigHelper before the original
 * callback receives it.
 */
class UniverseFragment$3$2 implements UniverseUserNameTrueIdCallback {
    final UniverseFragment$3 this$1;
    final UniverseUserNameTrueIdCallback val$callback;

    UniverseFragment$3$2(UniverseFragment$3 pThis, UniverseUserNameTrueIdCallback pUniverseUserNameTrueIdCallback) {
        this.this$1 = pThis;
        this.val$callback = pUniverseUserNameTrueIdCallback;
    }

    @Override
    public void onReceived(String userNameTrueId) {
        ConfigHelper.getInstance().setUsernameTrueId(userNameTrueId);
        val$callback.onReceived(userNameTrueId);
    }
 }
