package com.vellelia.truelifelogin.authentication;

import android.app.Activity;
import android.net.Uri;

import com.vellelia.truelifelogin.libraries.CurlFunctions;
import com.vellelia.truelifelogin.libraries.JWTUtils;
import com.vellelia.truelifelogin.utils.APIs;
import com.vellelia.truelifelogin.utils.PreferencesTrueID;

import java.io.UnsupportedEncodingException;

/**
 * The ParseComServerAuthenticate class
 */
public class ParseComServerAuthenticate {
    /**
     * The Pf.
     */
    private PreferencesTrueID pf;
    /**
     * The post methods of CurlFunctions are static, so calls through this field and through the
     * class behave the same.
     */
    private CurlFunctions curlFunctions;

    /**
     * Instantiates a new Parse com server authenticate.
     *
     * @param client_class the Android activity
     * @param pf           the PreferencesTrueID
     */
    public ParseComServerAuthenticate(Activity client_class,
                                      PreferencesTrueID pf) {
        this.pf = pf;
        // Constructing CurlFunctions stores this activity in its static context, which the static
        // request methods use for the offline dialog and the local config file.
        curlFunctions = new CurlFunctions(client_class);
    }

    /**
     * User logout.
     *
     * @return the response API result on log out
     */
    public String userLogout() {
        Uri.Builder revoke_builder;
        String query;
        revoke_builder = new Uri.Builder().appendQueryParameter("ip_address",
                pf.getIp_address()).appendQueryParameter("client_id",
                pf.getClient_id()).appendQueryParameter(
                "device_model", pf.getAndroid_model())
                .appendQueryParameter("latlong", pf.getLocation());
        query = revoke_builder.build().getEncodedQuery();
        // The stored access token goes out as a Bearer Authorization header on the revoke call.
        return CurlFunctions.postDatafromURL(APIs.revoke_url, query, pf.getAccess_token_client());
    }

    /**
     * User force logout.
     *
     * @param access_token_client the access token client
     * @param ip_address          the ip address
     * @param client_id           the client id
     * @param android_model       the android model
     * @param location            the location
     * @return the API response of user force logout
     */
    public String userForceLogout(String access_token_client, String ip_address, String client_id, String android_model, String location) {
        // Same revoke request as userLogout, but every value comes from the arguments instead of
        // stored preferences, so it can revoke a token other than the stored one.
        Uri.Builder revoke_builder;
        String query;
        revoke_builder = new Uri.Builder().appendQueryParameter("ip_address", ip_address).appendQueryParameter("client_id", client_id).appendQueryParameter("device_model", android_model).appendQueryParameter("latlong", location);
        query = revoke_builder.build().getEncodedQuery();
        return CurlFunctions.postDatafromURL(APIs.revoke_url, query, access_token_client);
    }

    /**
     * Refresh access token for using API access token refresh token.
     *
     * @return the API response of refresh access token
     */
    public String refreshAccessToken() {
        Uri.Builder token_builder;
        String refresh_query;
        // Uses the stored root refresh token, not the client refresh token.
        token_builder = new Uri.Builder().appendQueryParameter("client_id",
                this.pf.getClient_id()).appendQueryParameter(
                "grant_type", "refresh_token").appendQueryParameter(
                "refresh_token", this.pf.getRoot_refresh_token())
                .appendQueryParameter("device_id",
                        this.pf.getAndroid_id())
                .appendQueryParameter("device_model",
                        this.pf.getAndroid_model()).appendQueryParameter(
                        "latlong",
                        this.pf.getLocation()).appendQueryParameter(
                        "ip_address",
                        this.pf.getIp_address());
        refresh_query = token_builder.build().getEncodedQuery();

        // An empty token makes postDatafromURL send no Authorization header; the refresh token
        // travels in the body.
        return CurlFunctions.postDatafromURL(APIs.api_get_token_url, refresh_query, "");
    }

    /**
     * The Refresh Token.
     *
     * @param refresh_token the refresh token value
     * @param set_scope     the check on scope mode <code>true::</code> Get access token with token scope.
     * @return the API response of refresh token
     */
    public String refreshToken(String refresh_token, boolean set_scope) {
        Uri.Builder token_builder;
        String refresh_query;
        token_builder = new Uri.Builder().appendQueryParameter("client_id",
                pf.getClient_id()).appendQueryParameter("grant_type",
                "refresh_token").appendQueryParameter("refresh_token",
                refresh_token).appendQueryParameter("device_id",
                pf.getAndroid_id()).appendQueryParameter(
                "device_model", pf.getAndroid_model())
                .appendQueryParameter("latlong", pf.getLocation())
                .appendQueryParameter("ip_address",
                        pf.getIp_address());
        // scope is appended only when set_scope is true; otherwise no scope parameter is sent.
        if (set_scope) {
            token_builder.appendQueryParameter("scope", pf.getScope());
        }
        refresh_query = token_builder.build().getEncodedQuery();
        return CurlFunctions.postDatafromURL(APIs.api_get_token_url, refresh_query, "");
    }

    /**
     * Gets access token login native.
     *
     * @param username          the username of user
     * @param password          the password of user
     * @param client_id         the client id
     * @param android_id        the android id
     * @param android_model     the android model
     * @param location          the location
     * @param ip_address        the ip address
     * @param callback_passport the callback passport
     * @return the API response of get access token login native
     */
    public String getAccessTokenLoginNative(String username, String password, String client_id, String android_id, String android_model, String location, String ip_address, String callback_passport) {
        Uri.Builder token_builder = null;
        try {
            // The password is passed through JWTUtils.encode before sending; the plain text never
            // goes into the query.
            String encode_password = JWTUtils.encode(password);
            token_builder = new Uri.Builder().appendQueryParameter("username",
                    username).appendQueryParameter("password",
                    encode_password).appendQueryParameter("client_id", client_id)
                    .appendQueryParameter("grant_type",
                            "password").appendQueryParameter("scope",
                            APIs.default_scope).appendQueryParameter("state", "1").appendQueryParameter(
                            "extras", "android")
                    .appendQueryParameter("device_id", android_id)
                    .appendQueryParameter("device_model",
                            android_model).appendQueryParameter(
                            "latlong", location)
                    .appendQueryParameter("root_token", "1")
                    .appendQueryParameter("ip_address", ip_address);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String query = token_builder.build().getEncodedQuery();

        // Uses the two-argument post, so no Authorization header is sent.
        return CurlFunctions.postDatafromURL(APIs.api_get_token_url, query);
    }

    /**
     * Gets profile from server.
     *
     * @param access_token_client the access token client
     * @param ip_address          the ip address
     * @param location            the location
     * @return the API response of get profile from server
     */
    public String getProfileFromServer(String access_token_client, String ip_address, String location) {
        Uri.Builder userinfo_builder;

        String query;
        // The profile request body carries only ip_address and latlong; the token goes in the
        // header.
        userinfo_builder = new Uri.Builder().appendQueryParameter("ip_address", ip_address).appendQueryParameter("latlong", location);
        query = userinfo_builder.build().getEncodedQuery();
        return curlFunctions.postDatafromURL(APIs.api_get_user_info_url, query, access_token_client);

    }

    /**
     * Gets token from login code.
     *
     * @param passport_code the passport code (return login code when callback TrueID login)
     * @param scope         the scope profile mode
     * @return the json string result
     */
    public String getTokenFromLoginCode(String passport_code, String scope) {
        Uri.Builder token_builder;
        String query;
        // root_token=1 is sent here as in the password grant.
        token_builder = new Uri.Builder().appendQueryParameter("login_code", passport_code).appendQueryParameter("root_token", "1").appendQueryParameter("scope", scope);
        query = token_builder.build().getEncodedQuery();
        String result = curlFunctions.postDatafromURL(APIs.api_get_token_url, query);
        return result;
    }

    /**
     * Gets root token credential, sending the last 50 characters of the access token.
     *
     * @return the API response
     */
    public String getRootTokenCredential() {
        String access_token = this.pf.getAccess_token_client();
        // Precondition: the access token must hold at least 50 characters, or start goes negative
        // and substring throws. E.g. a length of 120 sends characters 70 to 119.
        int start = access_token.length() - 50;
        int last = access_token.length();
        String query;
        Uri.Builder token_credential_builder = new Uri.Builder().
                appendQueryParameter("client_id", pf.getClient_id()).
                appendQueryParameter("access_token", access_token.substring(start, last)).
                appendQueryParameter("grant_type", "client_credentials").
                appendQueryParameter("scope", "GLOBAL").
                appendQueryParameter("member_client_id", pf.getClient_id());
        query = token_credential_builder.build().getEncodedQuery();
        String result = curlFunctions.postDatafromURL(APIs.api_get_root_token_credential, query);
        return result;
    }

}
