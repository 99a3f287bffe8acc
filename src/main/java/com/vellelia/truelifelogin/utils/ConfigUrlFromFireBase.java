/*
 * Downloads remote JSON config, caches it as files in app storage, and binds one environment's
 * values into the static fields of APIs. getConfigUrlFromFireBase fetches APIs.json. If the
 * response carries an error key, it binds the last cached copy instead; otherwise it binds the
 * fresh JSON and then replaces the cache. jsonBinding picks the staging or production block from
 * pf.getIsDev() and passes jwk_url, kid_android and the token URL to UtilsSDK.bindPrefsFireBase.
 * getErrorCodeFromFireBase only refreshes the errorCode.json cache and does not parse it.
 */
package com.vellelia.truelifelogin.utils;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.vellelia.truelifelogin.libraries.CurlFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUrlFromFireBase {
    protected static final String logTag = ConfigUrlFromFireBase.class.getSimpleName();
    private Context context;
    private PreferencesTrueID pf;

    public ConfigUrlFromFireBase(Context context, PreferencesTrueID pf) {
        this.context = context;
        this.pf = pf;
    }

    public void getErrorCodeFromFireBase(String urlError) {
        // The response is written as it is; unlike the config path, no error key is checked here.
        String errorMessage = CurlFunctions.getDataFromUrlFireBase(urlError, "errorCode.json");

        if (FileSDK.isPresentJsonFile(context, "errorCode.json")) {
            FileSDK.deleteJsonFile(context, "errorCode.json");
        }
        FileSDK.createJsonFile(context, "errorCode.json", errorMessage);
    }

    /*Get all enviroment*/
    public void getConfigUrlFromFireBase(String url) {
        String jsonConfig = CurlFunctions.getDataFromUrlFireBase(url, "APIs.json");

        try {
            // A body that is not a JSON object makes init throw, and the catch below swallows it.
            // Neither binding nor caching runs, so APIs and the cached file keep their earlier
            // state.
            JSONObject json = JSONObjectInstrumentation.init(jsonConfig);
            // A top-level error key marks a failed fetch, and the previously cached APIs.json is
            // bound instead.
            if (json.has("error")) {
                if (FileSDK.isPresentJsonFile(context, "APIs.json")) {
                    String jsonFile = FileSDK.readJsonFile(context, "APIs.json");
                    jsonBinding(jsonFile);
                } else {
                    Logcat.e(logTag, "Cannot load file from AAA_CONFIG.json");
                }

            } else {
                // Binding runs before the cache is rewritten, and jsonBinding catches its own
                // JSONException. So this response is cached even if binding stopped at a missing
                // key.
                jsonBinding(jsonConfig);

                if (FileSDK.isPresentJsonFile(context, "APIs.json")) {
                    FileSDK.deleteJsonFile(context, "APIs.json");
                }
                FileSDK.createJsonFile(context, "APIs.json", jsonConfig);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Keys are read in order, and a missing one throws a JSONException that is caught below.
     * Fields read before it keep their new values, fields after it keep their old ones, and
     * bindPrefsFireBase is skipped.
     */
    private void jsonBinding(String json) {
        String ENVIRONMENT;
        try {
            // Example: getIsDev() true reads staging.web_signin_url, false reads
            // production.web_signin_url.
            if (pf.getIsDev()) {
                ENVIRONMENT = "staging";
            } else {
                ENVIRONMENT = "production";
            }

            JSONObject jsonObject = JSONObjectInstrumentation.init(json);
            APIs.web_signin_url = jsonObject.getJSONObject(ENVIRONMENT).getString("web_signin_url");
            APIs.web_signup_url = jsonObject.getJSONObject(ENVIRONMENT).getString("web_signup_url");
            APIs.web_verify_thaiid_url = jsonObject.getJSONObject(ENVIRONMENT).getString("web_verify_thaiid_url");
            APIs.jwk_url = jsonObject.getJSONObject(ENVIRONMENT).getString("jwk_url");
            APIs.web_recovery_url = jsonObject.getJSONObject(ENVIRONMENT).getString("web_recovery_url");
            APIs.api_get_token_url = jsonObject.getJSONObject(ENVIRONMENT).getString("api_get_token_url");
            APIs.api_get_user_info_url = jsonObject.getJSONObject(ENVIRONMENT).getString("api_get_user_info_url");
            APIs.policy_th_url = jsonObject.getJSONObject(ENVIRONMENT).getString("policy_th_url");
            APIs.policy_en_url = jsonObject.getJSONObject(ENVIRONMENT).getString("policy_en_url");
            APIs.term_th_url = jsonObject.getJSONObject(ENVIRONMENT).getString("term_th_url");
            APIs.term_en_url = jsonObject.getJSONObject(ENVIRONMENT).getString("term_en_url");
            // The JSON key here is api_revoke_url, while the field is named revoke_url.
            APIs.revoke_url = jsonObject.getJSONObject(ENVIRONMENT).getString("api_revoke_url");
            // Both integer settings go through getInt, so a non-numeric value throws here and
            // stops the rest of the binding.
            APIs.timeout = jsonObject.getJSONObject(ENVIRONMENT).getInt("timeout");
            APIs.time_refresh_token = jsonObject.getJSONObject(ENVIRONMENT).getInt("time_refresh_token");
            APIs.api_get_root_token_credential = jsonObject.getJSONObject(ENVIRONMENT).getString("api_get_root_token_credential");
            APIs.kid_android = jsonObject.getJSONObject(ENVIRONMENT).getString("kid_android");
            APIs.default_scope = jsonObject.getJSONObject(ENVIRONMENT).getString("default_scope");
            UtilsSDK.bindPrefsFireBase(context, APIs.jwk_url, APIs.kid_android, APIs.api_get_token_url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
