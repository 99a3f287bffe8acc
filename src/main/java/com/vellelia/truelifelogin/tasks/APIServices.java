/*
 * Builds query strings from values held in PreferencesTrueID for the login, register, verify and
 * recovery requests. Values are concatenated unchanged, with no URL encoding.
 */
package com.vellelia.truelifelogin.tasks;

import com.vellelia.truelifelogin.utils.PreferencesTrueID;

public class APIServices {

    public static String getQueryLogin(PreferencesTrueID ctx) {
        // Login is the only query that sends scope and root_token=1.
        return "?client_id=" + ctx.getClient_id() + "&redirect_uri=" + ctx.getReDirectUrl() + "&device=android&state=1&device_id=" + ctx.getAndroid_id() + "&device_model=" + ctx.getAndroid_model() + "&latlong=" + ctx.getLocation() + "&ip_address=" + ctx.getIp_address() + "&lang=" + ctx.getLanguage() + "&flow=" + ctx.getClient_flow() + "&scope=" + ctx.getScope() + "&root_token=1";
    }

    public static String getQueryRegister(PreferencesTrueID ctx) {
        // Same device fields as login but no scope or root_token; state=1 comes after flow.
        return "?client_id=" + ctx.getClient_id() + "&redirect_uri=" + ctx.getReDirectUrl() + "&device=android&device_id=" + ctx.getAndroid_id() + "&device_model=" + ctx.getAndroid_model() + "&latlong=" + ctx.getLocation() + "&ip_address=" + ctx.getIp_address() + "&flow=" + ctx.getClient_flow() + "&state=1&lang=" + ctx.getLanguage();
    }


    public static String getQueryVerify(PreferencesTrueID ctx) {
        // Verify is the only query that sends the client access token, and it omits state and
        // flow.
        return "?client_id=" + ctx.getClient_id() + "&access_token=" + ctx.getAccess_token_client() + "&redirect_uri=" + ctx.getReDirectUrl() + "&device=android&device_id=" + ctx.getAndroid_id() + "&device_model=" + ctx.getAndroid_model() + "&latlong=" + ctx.getLocation() + "&ip_address=" + ctx.getIp_address() + "&lang=" + ctx.getLanguage();
    }

    public static String getQueryRecovery(PreferencesTrueID ctx) {
        // Matches login without scope and root_token; flow is the last parameter.
        return "?client_id=" + ctx.getClient_id() + "&redirect_uri=" + ctx.getReDirectUrl() + "&device=android&state=1&device_id=" + ctx.getAndroid_id() + "&device_model=" + ctx.getAndroid_model() + "&latlong=" + ctx.getLocation() + "&ip_address=" + ctx.getIp_address() + "&lang=" + ctx.getLanguage() + "&flow=" + ctx.getClient_flow();

    }

}
