package com.vellelia.truelifelogin.interfaces;

public interface VerifyListener {
    /**
     * Success carries the token; failure carries only a reason text.
     */
    void onVerifySuccess(String accessToken);

    void onVerifyFailed(String reason);
}
