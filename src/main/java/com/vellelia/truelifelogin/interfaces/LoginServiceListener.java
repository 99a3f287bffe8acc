package com.vellelia.truelifelogin.interfaces;

import com.vellelia.truelifelogin.models.Events;
import com.vellelia.truelifelogin.models.Screens;

/**
 * All methods are abstract, so an implementer must supply every one, even as an empty body.
 */
public interface LoginServiceListener {
    void onLoginSuccess(String json, int expires_second);

    void onLoginError(String message);

    void onCanceled();

    void onFindTrueIDApp(boolean found);

    void onGetInfoSuccess(String profile, int member_status);

    void onGetInfoFailed(String message);

    void onRefreshAccessToken(boolean success);

    void onRefreshAccessTokenFailed(String message);

    void onLogoutRespond(boolean success, String message);

    void onRevokeAlready();

    void onMappingSuccess(String message);

    void onMappingFailed(String message);

    void onMappingAlready(String message);

    void onRegisterSuccess(String login_code, String client_id);

    void onRegisterError(String message);

    void onForgotSuccess(String login_code, String client_id);

    void onForgotError(String message);

    /**
     * Events is Serializable, so it can be put into a Bundle or Intent as is.
     */
    void onReceivedEvent(Events events);

    void onReceivedScreen(Screens screens);
}
