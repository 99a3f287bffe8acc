package com.vellelia.truelifelogin.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.vellelia.truelifelogin.authentication.ParseComServerAuthenticate;
import com.vellelia.truelifelogin.constants.JWTError;
import com.vellelia.truelifelogin.utils.JWTUtilsSDK;
import com.vellelia.truelifelogin.utils.KEYS;
import com.vellelia.truelifelogin.utils.PreferencesTrueID;
import com.vellelia.truelifelogin.utils.UtilsSDK;

import org.json.JSONObject;

public class TaskCredentialToken extends AsyncTask<Void, Void, Boolean> {
    private final Activity activity;
    private final ParseComServerAuthenticate service;
    private final PreferencesTrueID pf;
    private OnTaskCredentialToken listener;

    private String root_token_credential;
    private String message;
    private boolean expire_token;

    public TaskCredentialToken(Activity activity, ParseComServerAuthenticate service, PreferencesTrueID pf) {
        this.activity = activity;
        this.service = service;
        this.pf = pf;
    }

    public void setOnTaskCredentialToken(OnTaskCredentialToken listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // No request is made without a service, and expire_token stays false.
        if (service == null) {
            message = JWTUtilsSDK.printMessage(JWTError.ERROR_NOT_INITIAL);
            return false;
        }
        try {
            // A null or non-JSON reply throws here and ends in the generic empty-result message.
            JSONObject json = new JSONObject(service.getRootTokenCredential());
            if (json.has(KEYS.access_token)) {
                root_token_credential = json.getString(KEYS.access_token);
                // The token is stored before onSuccess runs, so the listener can read it back from
                // preferences.
                pf.setRoot_token_credential(root_token_credential);
                return true;
            }
            message = errorMessage(json);
            // The failure counts as an expired token only when the current time is past the cached
            // timestamp. A timestamp that was never set reads 0, so any positive time counts as
            // expired.
            expire_token = UtilsSDK.getBestCurrentTime(activity) > pf.getCache_timestamp();
            return false;
        } catch (Exception e) {
            message = "Data result from server is empty. Please try again";
            return false;
        }
    }

    /**
     * Falls back to the raw reply text when there is no error object or it cannot be converted.
     */
    private String errorMessage(JSONObject json) {
        try {
            return UtilsSDK.getErrorObject(activity, json.getJSONObject(KEYS.ERROR)).toString();
        } catch (Exception e) {
            return json.toString();
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onSuccess(root_token_credential);
        } else {
            listener.onFailed(message, expire_token);
        }
    }

    public interface OnTaskCredentialToken {
        void onFailed(String message, boolean expire_token);

        void onSuccess(String root_token_credential);
    }
}
