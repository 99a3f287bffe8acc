/*
 * Shared string constants used as JSON field names, request parameter names, file names and fixed
 * values. Fields of an interface are implicitly public static final, so each one is a compile-time
 * constant.
 */
package com.vellelia.truelifelogin.utils;

public interface KEYS {

     String activity = "activity";
     String package_name = "package_name";
     /**
      * Cache file name that TrackingService downloads into and reads from.
      */
     String tracking_json = "tracking.json";
     String logout = "logout";
     String messages = "messages";
     String MESSAGE = "message";
     String login_version = "login_version";
     String ip_address = "ip_address";
     String member_client_secret = "member_client_secret";
     String member_client_id = "member_client_id";
     String condition_reg = "condition_reg";
     String extras = "extras";
     String device_model = "device_model";
     String UTF8 = "UTF-8";
     String android_id = "android_id";
     String android = "android";
     String device_id = "device_id";
     String latlong = "latlong";
     String state = "state";
     String scope = "scope";

    String password = "password";
     String username= "username";
     String by = "by";
     String session = "session";

// get access code

    String code = "code";

    String GLOBAL = "GLOBAL";
     String GET = "GET";
     String POST = "POST";
     String ERROR = "error";
    /**
     * Same value as APIs.ACCOUNT_TYPE; that copy is a mutable static field, while this one is
     * constant.
     */
    String ACCOUNT_TYPE ="com.vellelia.trueidapp";

    /**
     * The value carries no trailing space, so a header value built from it needs the separator
     * added before the token.
     */
    String Bearer = "Bearer";
    String th= "th";
    String en = "en";

     String pathFile = ".TrueID/";
     /**
      * Concatenated at compile time to .TrueID/package, a relative path under pathFile.
      */
     String pathFileData = pathFile + "package";

     String START_SERVICE = "TRUEID_SSO_START_SERVICE";
     String STOP_SERVICE = "STOP_SERVICE";


     String root_access_token = "root_access_token";
     String root_token = "root_token";
     String root_refresh_token = "root_refresh_token";

     String KEYTOKENVERSION3="aHY0dGs";
     String kid_android = "kid_android";
     String grant_type = "grant_type";
     String client_credentials ="client_credentials";
     String client_id = "client_id";
     String access_token = "access_token";
     String refresh_token = "refresh_token";

    String GMT ="GMT";

    String expires_in = "expires_in";

     String login_code ="login_code";
     String login_url ="login_url";

}
