package com.vellelia.truelifelogin.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.vellelia.truelifelogin.authentication.ParseComServerAuthenticate;
import com.vellelia.truelifelogin.constants.JWTError;
import com.vellelia.truelifelogin.constants.KeyJson;
import com.vellelia.truelifelogin.utils.FileSDK;
import com.vellelia.truelifelogin.utils.JWTUtilsSDK;
import com.vellelia.truelifelogin.utils.KEYS;
import com.vellelia.truelifelogin.utils.PreferencesTrueID;
import com.vellelia.truelifelogin.utils.UtilsSDK;

import org.json.JSONObject;

/**
 * Fetches the profile with the client access token, caches it in the profile file and reports it
 * with the member status.
 */
public class TaskInfoServer extends AsyncTask<Void, Void, Boolean> {
    private final Activity activity;
    private final ParseComServerAuthenticate service;
    private final PreferencesTrueID pf;
    private OnTaskInfoServer listener;

    private String profile;
    private int member_status;
    private String message;
    private boolean expire_token;

    public TaskInfoServer(Activity activity, ParseComServerAuthenticate service, PreferencesTrueID pf) {
        this.activity = activity;
        this.service = service;
        this.pf = pf;
    }

    public void setOnTaskInfoServer(OnTaskInfoServer listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (service == null) {
            message = JWTUtilsSDK.printMessage(JWTError.ERROR_NOT_INITIAL);
            return false;
        }
        String result = service.getProfileFromServer(pf.getAccess_token_client(), pf.getIp_address(), pf.getLocation());
        try {
            JSONObject json = new JSONObject(result);
            // Any error key fails the call, even when profile fields are also present. Expiry uses
            // the same rule as the credential task: now past the cached timestamp, which reads 0
            // when unset.
            if (json.has(KEYS.ERROR)) {
                message = errorMessage(json);
                expire_token = UtilsSDK.getBestCurrentTime(activity) > pf.getCache_timestamp();
                return false;
            }
            // The old file is removed before the new reply is written, so the file only ever holds
            // the latest server reply.
            FileSDK.deleteJsonFile(activity, KeyJson.fileProfile);
            FileSDK.createJsonFile(activity, KeyJson.fileProfile, result);
            profile = result;
            // member_status is 0 when the key is missing or not numeric.
            member_status = json.optInt("member_status");
            return true;
        } catch (Exception e) {
            // Reached on a null or non-JSON reply, and also when writing the profile file throws.
            message = "Data result from server is empty. Please try again";
            return false;
        }
    }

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
            listener.onSuccess(profile, member_status);
        } else {
            listener.onFailed(message, expire_token);
        }
    }

    public interface OnTaskInfoServer {
        void onFailed(String message, boolean expire_token);

        void onSuccess(String profile, int member_status);
    }
}
