package com.vellelia.truelifelogin.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.vellelia.truelifelogin.constants.KeyVerification;
import com.vellelia.truelifelogin.utils.APIs;
import com.vellelia.truelifelogin.utils.PreferencesTrueID;
import com.vellelia.truelifelogin.utils.TrackingService;

/**
 * Loads the default configuration off the main thread and picks the web page for the action. The
 * listener gets both values on the main thread.
 */
public class LoadConfigsWithUrl extends AsyncTask<Void, Void, TrackingService> {
    private final Activity activity;
    private final PreferencesTrueID pf;
    private final String action;
    private final String query;
    private String all_url;
    private OnLoadConfigs onLoadConfigs;

    public LoadConfigsWithUrl(Activity activity, PreferencesTrueID pf, String action, String query) {
        this.activity = activity;
        this.pf = pf;
        this.action = action;
        this.query = query;
    }

    public void setOnLoadConfigs(OnLoadConfigs onLoadConfigs) {
        this.onLoadConfigs = onLoadConfigs;
    }

    @Override
    protected TrackingService doInBackground(Void... voids) {
        TrackingService service = LoadConfigsDefault.loadConfigs(activity, pf);
        String web_url = getWebUrl();
        // query is appended exactly as given, with no separator, so it must already begin with
        // whatever the page URL expects. An unknown action gives a null URL, never the bare query.
        all_url = web_url != null ? web_url + query : null;
        return service;
    }

    /**
     * Any action other than the four known cases, including null, maps to null.
     */
    private String getWebUrl() {
        if (KeyVerification.caseSignIn.equals(action)) {
            return APIs.web_signin_url;
        } else if (KeyVerification.caseSignUp.equals(action)) {
            return APIs.web_signup_url;
        } else if (KeyVerification.caseVerify.equals(action)) {
            return APIs.web_verify_thaiid_url;
        } else if (KeyVerification.caseRecovery.equals(action)) {
            return APIs.web_recovery_url;
        }
        return null;
    }

    @Override
    protected void onPostExecute(TrackingService service) {
        // Without a listener, the results are dropped.
        if (onLoadConfigs != null) {
            onLoadConfigs.onPostExecute(service, all_url);
        }
    }

    public interface OnLoadConfigs {
        void onPostExecute(TrackingService service, String all_url);
    }
}
