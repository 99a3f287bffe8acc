package com.peltebex.truetv.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Fragment.LoginFragment;
import com.peltebex.truetv.Model.LatLonEntity;

/**
 * Runs one TrueID action (sign in, sign up or sign out) and returns RESULT_OK once the stored user
 * has changed.
 */
public class LoginActivity extends LoginTrueIdTvServiceActivity {

    public static final int KEY_CODE = 120;
    public static final String KEY_METHOD = "METHOD";
    public static final String METHOD_LOGIN = "login";
    public static final String METHOD_REGISTER = "register";
    public static final String METHOD_LOGOUT = "logout";

    public static void openForResult(Activity activity, String method) {
        openForResult(activity, method, KEY_CODE);
    }

    public static void openForResult(Activity activity, String method, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(KEY_METHOD, method);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void open(String method) {
        Context context = CoreActivity.activityRecords.isEmpty()
                ? CoreApplication.getCoreContext()
                : CoreActivity.activityRecords.get(CoreActivity.activityRecords.size() - 1);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(KEY_METHOD, method);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new LoginFragment())
                    .commit();
            startMethod(getIntent().getStringExtra(KEY_METHOD));
        }
    }

    private void startMethod(String method) {
        LatLonEntity location = CoreApplication.getLatLonEntity();
        String latitude = location == null ? "" : String.valueOf(location.getLat());
        String longitude = location == null ? "" : String.valueOf(location.getLon());
        String language = CoreApplication.getLanguage();

        if (METHOD_LOGOUT.equals(method)) {
            loginService.logout();
        } else if (METHOD_REGISTER.equals(method)) {
            loginService.register(language, latitude, longitude, "", true);
        } else {
            loginService.login(language, latitude, longitude, true);
        }
    }

    @Override
    public void onLoginSuccess(String json, int expires_second) {
        super.onLoginSuccess(json, expires_second);
        loginService.getProfileMore();
    }

    @Override
    public void onGetInfoSuccess(String profile, int member_status) {
        super.onGetInfoSuccess(profile, member_status);
        finishWithResult(RESULT_OK);
    }

    @Override
    public void onGetInfoFailed(String message) {
        super.onGetInfoFailed(message);
        finishWithResult(RESULT_OK);
    }

    @Override
    public void onLoginError(String message) {
        super.onLoginError(message);
        finishWithResult(RESULT_CANCELED);
    }

    @Override
    public void onCanceled() {
        super.onCanceled();
        finishWithResult(RESULT_CANCELED);
    }

    @Override
    public void onLogoutRespond(boolean success, String message) {
        super.onLogoutRespond(success, message);
        finishWithResult(success ? RESULT_OK : RESULT_CANCELED);
    }

    @Override
    public void onRevokeAlready() {
        super.onRevokeAlready();
        finishWithResult(RESULT_OK);
    }

    private void finishWithResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            SubscriptionContentLibrary.Companion.getInstance().requestSubscription(true, null);
        }
        setResult(resultCode);
        finish();
    }
}
