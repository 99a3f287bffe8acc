package com.vellelia.truelifelogin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the private preferences file "PreferencesTrueID". Each value lives under a fixed key name,
 * so renaming a key loses whatever was stored under the old one.
 */
public class PreferencesTrueID {
    private static final String PREFS_NAME = "PreferencesTrueID";

    private final SharedPreferences prefs;

    public PreferencesTrueID(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing string reads as "". Putting null removes the key, so this never returns null, and
     * callers must test for empty rather than null.
     */
    private String getString(String key) {
        return prefs.getString(key, "");
    }

    /**
     * apply() updates memory at once and writes to disk later. Each setter commits on its own, so
     * several setters in a row are not atomic, and a process killed right after a call may lose
     * the write.
     */
    private void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * A missing flag reads false. For example, is_first_install is false on a fresh install until
     * it is set.
     */
    private boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getIsDev() {
        return getBoolean("is_dev");
    }

    public void setIsDev(boolean isDev) {
        putBoolean("is_dev", isDev);
    }

    public boolean getIsLogin() {
        return getBoolean("is_login");
    }

    public void setIsLogin(boolean isLogin) {
        putBoolean("is_login", isLogin);
    }

    public boolean getIsRunService() {
        return getBoolean("is_run_service");
    }

    public void setIsRunService(boolean isRunService) {
        putBoolean("is_run_service", isRunService);
    }

    public boolean getIsAutoLogin() {
        return getBoolean("is_auto_login");
    }

    public void setIsAutoLogin(boolean isAutoLogin) {
        putBoolean("is_auto_login", isAutoLogin);
    }

    public boolean getIsFirstInstall() {
        return getBoolean("is_first_install");
    }

    public void setIsFirstInstall(boolean isFirstInstall) {
        putBoolean("is_first_install", isFirstInstall);
    }

    public String getReDirectUrl() {
        return getString("re_direct_url");
    }

    public void setReDirectUrl(String reDirectUrl) {
        putString("re_direct_url", reDirectUrl);
    }

    public String getScope() {
        return getString("scope");
    }

    public void setScope(String scope) {
        putString("scope", scope);
    }

    public String getAndroid_id() {
        return getString("android_id");
    }

    public void setAndroid_id(String android_id) {
        putString("android_id", android_id);
    }

    public String getAndroid_model() {
        return getString("android_model");
    }

    public void setAndroid_model(String android_model) {
        putString("android_model", android_model);
    }

    public String getPackage_name() {
        return getString("package_name");
    }

    public void setPackage_name(String package_name) {
        putString("package_name", package_name);
    }

    public String getClient_class() {
        return getString("client_class");
    }

    public void setClient_class(String client_class) {
        putString("client_class", client_class);
    }

    public String getClient_id() {
        return getString("client_id");
    }

    public void setClient_id(String client_id) {
        putString("client_id", client_id);
    }

    public String getClient_flow() {
        return getString("client_flow");
    }

    public void setClient_flow(String client_flow) {
        putString("client_flow", client_flow);
    }

    public String getClient_scheme_for_sdk() {
        return getString("client_scheme_for_sdk");
    }

    public void setClient_scheme_for_sdk(String client_scheme_for_sdk) {
        putString("client_scheme_for_sdk", client_scheme_for_sdk);
    }

    public String getReferral_app() {
        return getString("referral_app");
    }

    public void setReferral_app(String referral_app) {
        putString("referral_app", referral_app);
    }

    public String getLanguage() {
        // Unlike the other strings, a missing language defaults to Thai rather than "".
        return prefs.getString("language", KEYS.th);
    }

    public void setLanguage(String language) {
        putString("language", language);
    }

    public String getLocation() {
        return getString("location");
    }

    public void setLocation(String location) {
        putString("location", location);
    }

    /**
     * Nothing is stored for this. The address is read from the device on every call, and there is
     * no setter.
     */
    public String getIp_address() {
        return UtilsSDK.getIPAddress();
    }

    public String getAccess_token_root() {
        return getString("access_token_root");
    }

    public void setAccess_token_root(String access_token_root) {
        putString("access_token_root", access_token_root);
    }

    /**
     * refresh_token_root and root_refresh_token are separate keys. Writing one does not change the
     * other.
     */
    public String getRefresh_token_root() {
        return getString("refresh_token_root");
    }

    public void setRefresh_token_root(String refresh_token_root) {
        putString("refresh_token_root", refresh_token_root);
    }

    public String getRoot_refresh_token() {
        return getString("root_refresh_token");
    }

    public void setRoot_refresh_token(String root_refresh_token) {
        putString("root_refresh_token", root_refresh_token);
    }

    public String getAccess_token_client() {
        return getString("access_token_client");
    }

    public void setAccess_token_client(String access_token_client) {
        putString("access_token_client", access_token_client);
    }

    public String getRefresh_token_client() {
        return getString("refresh_token_client");
    }

    public void setRefresh_token_client(String refresh_token_client) {
        putString("refresh_token_client", refresh_token_client);
    }

    public String getRoot_token_credential() {
        return getString("root_token_credential");
    }

    public void setRoot_token_credential(String root_token_credential) {
        putString("root_token_credential", root_token_credential);
    }

    /**
     * Reads 0 when it was never set.
     */
    public int getToken_expires_second() {
        return prefs.getInt("token_expires_second", 0);
    }

    public void setToken_expires_second(int token_expires_second) {
        prefs.edit().putInt("token_expires_second", token_expires_second).apply();
    }

    /**
     * Reads 0 when it was never set, so the tasks' expiry checks treat any current time as past
     * it.
     */
    public long getCache_timestamp() {
        return prefs.getLong("cache_timestamp", 0L);
    }

    public void setCache_timestamp(long cache_timestamp) {
        prefs.edit().putLong("cache_timestamp", cache_timestamp).apply();
    }

    public String getJwtUrl() {
        return getString("jwt_url");
    }

    public void setJwtUrl(String jwtUrl) {
        putString("jwt_url", jwtUrl);
    }

    public String getKidAndroid() {
        return getString("kid_android");
    }

    public void setKidAndroid(String kidAndroid) {
        putString("kid_android", kidAndroid);
    }

    public String getApiGetTokenUrl() {
        return getString("api_get_token_url");
    }

    public void setApiGetTokenUrl(String apiGetTokenUrl) {
        putString("api_get_token_url", apiGetTokenUrl);
    }
}
