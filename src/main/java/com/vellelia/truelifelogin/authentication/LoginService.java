package com.vellelia.truelifelogin.authentication;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;

import com.vellelia.truelifelogin.interfaces.ActionProcessListener;
import com.vellelia.truelifelogin.interfaces.LoginServiceListener;
import com.vellelia.truelifelogin.interfaces.VerifyListener;
import com.vellelia.truelifelogin.utils.PreferencesTrueID;

import java.util.List;

/**
 * The LoginService class
 */
public class LoginService {

    /**
     * The Android activity.
     */
    private Activity activity;
    /**
     * The Log tag.
     */
    protected String logTag = LoginService.class.getSimpleName();
    /**
     * The Service settings.
     */
    private ServiceSettings settings;
    /**
     * The Pf.
     */
    private PreferencesTrueID pf;
    /**
     * The Login Service Listener.
     */
    private LoginServiceListener listener;

    /**
     * Instantiates a new Service class.
     *
     * @param act      the activity
     * @param arr_scope the scope list
     * @param is_dev    the status of development mode
     * @param reDirect_url the return Url of callback login
     */
    public LoginService(Activity act, List arr_scope, boolean is_dev,String reDirect_url) {

        // listener is set only when the activity itself implements LoginServiceListener; otherwise
        // it stays null and is handed to ServiceSettings as null.
        if (act instanceof LoginServiceListener)
            listener = (LoginServiceListener) act;

        this.activity = act;
        // permitAll lifts StrictMode checks on the calling thread, so the blocking HTTP calls in
        // CurlFunctions do not throw NetworkOnMainThreadException when made from the UI thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        this.setDefault(arr_scope, is_dev,reDirect_url);
    }

    /**
     * Order matters: pf must exist before setTrueIDClient writes into it, and ServiceSettings is
     * built last, after every preference below has been written.
     */
    private void setDefault(List arr_scope, boolean is_dev, String reDirect_url) {
        pf = new PreferencesTrueID(this.activity);
        setTrueIDClient();
        this.pf.setIsDev(is_dev);
        this.pf.setReDirectUrl(bindingDirectUrl(reDirect_url));
        this.pf.setScope(this.bindingScope(arr_scope));

        // Device identity is stored here and later sent as device_id and device_model with token
        // and revoke requests.
        this.pf.setAndroid_id(this.getDeviceID());
        this.pf.setAndroid_model(Build.MODEL);
        this.pf.setPackage_name(this.activity.getPackageName());
        this.pf.setClient_class(this.activity.getClass().getCanonicalName());

        settings = new ServiceSettings(this.activity, this.pf, listener);

    }

    /**
     * Reads optional string resources from the host app by name. getIdentifier returns 0 when a
     * name is absent, and the matching preference is then left unchanged.
     */
    private void setTrueIDClient() {
        Resources resource = this.activity.getResources();
        String pkName = this.activity.getPackageName();
        int client_id_resId = resource.getIdentifier("trueid_client_id",
                "string", pkName);
        int client_flow_resId = resource.getIdentifier("trueid_client_flow",
                "string", pkName);
        int client_scheme_resId = resource.getIdentifier(
                "trueid_client_scheme_for_sdk", "string", pkName);
        if (client_id_resId != 0)
            pf.setClient_id(this.activity.getString(client_id_resId));
        if (client_flow_resId != 0)
            pf.setClient_flow(this.activity.getString(client_flow_resId));
        if (client_scheme_resId != 0)
            pf.setClient_scheme_for_sdk(this.activity
                    .getString(client_scheme_resId));
    }

    /**
     * A one-element list yields the bare item; with more items each one is followed by a comma, so
     * [a, b] gives "a,b,". An empty list gives "".
     */
    private String bindingScope(List arr_scope) {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < arr_scope.size(); i++) {
            if (arr_scope.size() == 1) {
                stringBuilder.append(arr_scope.get(i));
            } else {
                stringBuilder.append(arr_scope.get(i)).append(",");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Null or empty input is stored as a single space " ", not as an empty string.
     */
    private String bindingDirectUrl(String redirect_url) {
        String callBackUrl = " ";
        if(redirect_url == null || redirect_url.isEmpty()){
            return callBackUrl;
        }
        return redirect_url;
    }

    /**
     * Checks if user login.
     * <p/>
     * The check on Access Token value.
     *
     * @return the boolean of user login. <code>false</code> if not login
     */
    public boolean isLogin() {
        // Any non-empty access token counts as logged in; the result is written back to the stored
        // login flag and then read from it.
        if (!this.pf.getAccess_token_client().equalsIgnoreCase("")) {
            this.pf.setIsLogin(true);

        } else {
            this.pf.setIsLogin(false);
        }
        return this.pf.getIsLogin();
    }

    /**
     * Gets Access Token.
     *
     * @return the String Access Token
     * @deprecated
     */
    @Deprecated
    public String getAccessToken() {
        return this.pf.getAccess_token_client();
    }


    /**
     * Gets Refresh Token.
     *
     * @return the String Refresh Token
     */

    public String getRefreshToken() {
        return this.pf.getRefresh_token_client();
    }

    /**
     * Verifies the current user.
     *
     * @param verifyListener the verify Listener
     */

    public void selfVerify(VerifyListener verifyListener) {
        settings.selfVerify(verifyListener);
    }

    /**
     * Gets the time remaining of the Access Token Expires.
     *
     * @return the time to expired of Access Token second
     */
    public int getRefreshTokenTimeout() {
        // Cache timestamp minus now, minus token_expires_second, then divided by 1000 and clamped
        // at 0. E.g. a timestamp 120000 ahead with an expires value of 20000 gives (120000 -
        // 20000) / 1000 = 100.
        long cache_timeout = this.pf.getCache_timestamp() - System
                .currentTimeMillis();
        long refresh_token_timeout = cache_timeout
                - this.pf.getToken_expires_second();
        long remain = refresh_token_timeout / 1000;
        if (remain <= 0) {
            return 0;
        } else {
            return (int) remain;
        }
    }

    /**
     * Gets on canceled.
     */
    public void onCanceled() {
        listener.onCanceled();
    }

    /**
     * Gets Device ID.
     *
     * @return the device id
     */
    public String getDeviceID() {
        return Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * User login  .
     *
     * @param language  the language
     * @param latitude  the latitude
     * @param longitude the longitude
     * @param scope     the auto login flag
     */
    public void login(String language, String latitude, String longitude, boolean scope) {
        pf.setLanguage(language);
        // Location is stored as "latitude,longitude", e.g. "13.7,100.5"; a null argument becomes
        // the text "null".
        pf.setLocation(latitude + "," + longitude);
        pf.setIsAutoLogin(scope);
        settings.login();
    }

    /**
     * User Register .
     *
     * @param language  the language
     * @param latitude  the latitude
     * @param longitude the longitude
     * @param flow      the client flow
     * @param scope     the auto login flag
     */
    public void register(String language, String latitude, String longitude, String flow, boolean scope) {
        pf.setLanguage(language);
        pf.setLocation(latitude + "," + longitude);
        pf.setIsAutoLogin(scope);
        // Unlike login, register overrides the client flow read from the trueid_client_flow
        // resource.
        pf.setClient_flow(flow);
        settings.register();
    }


    /**
     * User login Native .
     *
     * @param language  the language
     * @param latitude  the latitude
     * @param longitude the longitude
     */
    public void loginNative(String language, String latitude, String longitude) {
        pf.setLanguage(language);
        pf.setLocation(latitude + "," + longitude);
        settings.loginNative();
    }

    /**
     * Verify thai id.
     *
     * @param language the language
     */
    public void verifyThaiId(String language) {
        pf.setLanguage(language);
        settings.verifyThaiId();
    }

    /**
     * Account recovery.
     *
     * @param language  the language
     * @param latitude  the latitude
     * @param longitude the longitude
     * @param scope     the auto login flag
     */
    public void recovery(String language, String latitude, String longitude, boolean scope) {
        pf.setLanguage(language);
        pf.setLocation(latitude + "," + longitude);
        pf.setIsAutoLogin(scope);
        settings.recovery();
    }

    /**
     * Gets login info.
     */
    public void getLoginInfo() {
        settings.getLoginInfo(false);
    }

    /**
     * get Profile.
     */
    public void getProfileMore() {
        settings.getProfileMore();
    }

    /**
     * Finds the TrueID app.
     */
    public void FindTrueIDApp(){
        settings.FindTrueIDApp();
    }

    public void callTrueIDApp(){
        settings.callTrueIDApp();
    }

    /**
     * User logout.
     */
    public void logout() {
        settings.logout();
    }

    /**
     * @see ServiceSettings
     */
    public void onResume() {
        settings.onResume();
    }

    /**
     * Gets Root Token Credential.
     *
     * @deprecated
     */
    @Deprecated
    public void getRootTokenCredential(){
        settings.getRootTokenCredential();
    }
    /**
     * Identify Referral application type .
     *
     * @param referralApp the referral app
     */
    public void setReferralApp(String referralApp) {
        this.pf.setReferral_app(referralApp);
    }

    /**
     * Process Action Listener.
     *
     * @param actionProcessListener the action process listener
     */
    public void setActionListener(ActionProcessListener actionProcessListener) {
        settings.setActionProcessListener(actionProcessListener);
    }
}
