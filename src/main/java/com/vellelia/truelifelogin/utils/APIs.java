/*
 * Holds login endpoint URLs and settings in mutable static fields shared across the process.
 * ConfigUrlFromFireBase.jsonBinding assigns every field except api_server_time, avatar_url and
 * ACCOUNT_TYPE, so the fields it binds read null or 0 until it has run.
 */
package com.vellelia.truelifelogin.utils;

public class APIs {

    // bind data from firebase
    public static String api_server_time = System.getProperty("truetv.host.login_time", "https://time-service.example/") + "getFirebaseDateTime";

    public static String web_signin_url;
    public static String web_signup_url;
    public static String web_verify_thaiid_url;
    public static String web_recovery_url;
    public static String api_get_token_url;
    public static String api_get_user_info_url;
    public static String policy_th_url;
    public static String policy_en_url;
    public static String term_th_url;
    public static String term_en_url;
    public static String avatar_url;
    public static String jwk_url;
    public static String revoke_url;
    public static String api_get_root_token_credential;
    public static int timeout;
     public static String default_scope;
    public static String kid_android;
    public static int time_refresh_token;
    public static String ACCOUNT_TYPE ="com.vellelia.trueidapp";

}
