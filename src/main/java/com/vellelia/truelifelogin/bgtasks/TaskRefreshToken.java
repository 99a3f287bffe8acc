package com.vellelia.truelifelogin.bgtasks;

import android.content.Context;
import android.os.AsyncTask;

import com.vellelia.truelifelogin.httpclient.SDKHttpServices;
import com.vellelia.truelifelogin.httpclient.SDKJsonParser;
import com.vellelia.truelifelogin.utils.KEYS;
import com.vellelia.truelifelogin.utils.PreferencesTrueID;
import com.vellelia.truelifelogin.utils.UtilsSDK;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public class TaskRefreshToken extends AsyncTask<String, Void, Boolean> {
    private final Context context;
    private final String refreshToken;
    private final boolean isRoot;
    private RefreshListener listener;

    private String message;
    private boolean revoke_already;

    public TaskRefreshToken(Context context, String refreshToken, boolean isRoot) {
        this.context = context;
        this.refreshToken = refreshToken;
        this.isRoot = isRoot;
    }

    public void setOnTaskRefreshToken(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            // A null token is sent as an empty string.
            JSONObject result = new SDKHttpServices(context).postRefreshToken(refreshToken != null ? refreshToken : "", isRoot);
            // getInt and getJSONObject throw when a key is missing; the catch turns that into
            // failure with the exception text as message.
            int code = result.getInt(SDKJsonParser.CODE);
            JSONObject data = result.getJSONObject(SDKJsonParser.DATA);
            // Both a 200 and an access token are needed; a 200 without a token goes down the
            // failure path.
            if (code == HttpURLConnection.HTTP_OK && data.has(KEYS.access_token)) {
                UtilsSDK.setPreferenceToken(data, new PreferencesTrueID(context));
                return true;
            }
            // Only a 401 marks the token as already revoked; the flag reaches onFailed.
            revoke_already = code == HttpURLConnection.HTTP_UNAUTHORIZED;
            // An error object in data takes precedence over the top-level message.
            message = data.has(KEYS.ERROR) ? errorMessage(data) : result.getString(SDKJsonParser.MESSAGE);
        } catch (Exception e) {
            message = e.toString();
        }
        return false;
    }

    private String errorMessage(JSONObject data) {
        try {
            return UtilsSDK.getErrorObject(context, data.getJSONObject(KEYS.ERROR)).toString();
        } catch (Exception e) {
            // Falls back to the raw data JSON when the error object cannot be converted.
            return data.toString();
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // Runs on the main thread; with no listener the result is dropped, though on success the
        // preferences were already updated.
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onSucceed();
        } else {
            listener.onFailed(message, revoke_already);
        }
    }

    public interface RefreshListener {
        void onSucceed();

        void onFailed(String message, boolean revoke_already);
    }
}
