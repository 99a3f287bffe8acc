package com.peltebex.truetv.activity;

import android.os.Bundle;

import com.peltebex.truetv.Analytic.AnalyticManager;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Data.Model.ProfileMoreEntity;
import com.peltebex.truetv.R;
import com.vellelia.truelifelogin.authentication.LoginService;
import com.vellelia.truelifelogin.interfaces.LoginServiceListener;
import com.vellelia.truelifelogin.models.Events;
import com.vellelia.truelifelogin.models.Screens;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the TrueID login service for screens that need a verified token, and keeps the stored
 * user in step with what the service reports.
 */
public class LoginTrueIdTvServiceActivity extends CoreActivity implements LoginServiceListener {

    private static final List<String> SCOPES = Arrays.asList("public_profile", "mobile", "email");

    public LoginService loginService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginService = new LoginService(this, SCOPES, CoreApplication.isDebugMode(),
                getString(R.string.app_schema) + "://callback");
    }

    @Override
    public void onLoginSuccess(String json, int expires_second) {
        DataManager.getUserManager().setUser(json);
        DataManager.getUserManager().setTrueIdToken(loginService.getAccessToken());
        DataManager.getUserManager().save();
    }

    @Override
    public void onLoginError(String message) {
    }

    @Override
    public void onCanceled() {
    }

    @Override
    public void onFindTrueIDApp(boolean found) {
    }

    @Override
    public void onGetInfoSuccess(String profile, int member_status) {
        ProfileMoreEntity.savePreference(profile);
    }

    @Override
    public void onGetInfoFailed(String message) {
    }

    @Override
    public void onRefreshAccessToken(boolean success) {
        if (success) {
            DataManager.getUserManager().setTrueIdToken(loginService.getAccessToken());
            DataManager.getUserManager().save();
        }
    }

    @Override
    public void onRefreshAccessTokenFailed(String message) {
    }

    @Override
    public void onLogoutRespond(boolean success, String message) {
        if (success) {
            clearUser();
        }
    }

    @Override
    public void onRevokeAlready() {
        clearUser();
    }

    @Override
    public void onMappingSuccess(String message) {
    }

    @Override
    public void onMappingFailed(String message) {
    }

    @Override
    public void onMappingAlready(String message) {
    }

    @Override
    public void onRegisterSuccess(String login_code, String client_id) {
    }

    @Override
    public void onRegisterError(String message) {
    }

    @Override
    public void onForgotSuccess(String login_code, String client_id) {
    }

    @Override
    public void onForgotError(String message) {
    }

    @Override
    public void onReceivedEvent(Events events) {
        AnalyticManager.getAccountAnalyticInstance().event(events.getCategory(), events.getAction(), events.getLabel());
    }

    @Override
    public void onReceivedScreen(Screens screens) {
        AnalyticManager.getAccountAnalyticInstance().screen(screens.getScreenName());
    }

    protected void clearUser() {
        DataManager.getUserManager().resetUser();
        DataManager.getUserManager().save();
        ProfileMoreEntity.savePreference("");
    }
}
