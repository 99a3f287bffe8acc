package com.vellelia.truelifelogin.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.vellelia.truelifelogin.authentication.ParseComServerAuthenticate;
import com.vellelia.truelifelogin.utils.KEYS;
import com.vellelia.truelifelogin.utils.Logcat;
import com.vellelia.truelifelogin.utils.PreferencesTrueID;
import com.vellelia.truelifelogin.utils.UtilsSDK;

import org.json.JSONObject;

/**
 * Native login. On success the tokens go into preferences and the raw reply goes to the listener.
 */
public class TaskLogin extends AsyncTask<String, Void, String> {
    private static final String TAG = TaskLogin.class.getSimpleName();
    private static final String UNKNOWN_ERROR_CODE = "0";

    private final ParseComServerAuthenticate service;
    private final PreferencesTrueID pf;
    private OnTaskLogin listener;
    private String error_code;

    public TaskLogin(Activity activity, ParseComServerAuthenticate service, PreferencesTrueID pf) {
        this.service = service;
        this.pf = pf;
    }

    public void setOnTaskLogin(OnTaskLogin listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        // Reset on every run, so a missing service, a bad reply or a non-numeric code all report
        // "0".
        error_code = UNKNOWN_ERROR_CODE;
        if (service == null) {
            return null;
        }
        // params must hold the username and then the password. Fewer than two throws.
        String username = params[0];
        String password = params[1];
        String result = service.getAccessTokenLoginNative(username, password, pf.getClient_id(), pf.getAndroid_id(), pf.getAndroid_model(), pf.getLocation(), pf.getIp_address(), pf.getReDirectUrl());
        try {
            JSONObject json = new JSONObject(result);
            // Both tokens must be present. A reply with only an access token counts as failure.
            if (json.has(KEYS.access_token) && json.has(KEYS.refresh_token)) {
                UtilsSDK.setPreferenceToken(json, pf);
                return result;
            }
            JSONObject error = json.optJSONObject(KEYS.ERROR);
            String code = error != null ? error.optString("code") : "";
            // Only all-digit codes are kept. For example "401" is reported, while "E401" or an
            // empty code leaves "0".
            if (code.matches("\\d+")) {
                error_code = code;
            }
        } catch (Exception e) {
            Logcat.e(TAG, "login native failed : " + e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener == null) {
            return;
        }
        if (result != null) {
            listener.onSuccess(result);
        } else {
            listener.onFailed(error_code);
        }
    }

    public interface OnTaskLogin {
        void onFailed(String error);

        void onSuccess(String result);
    }
}
