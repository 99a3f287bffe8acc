/*
 * Builds the refresh-token and server-time requests on top of SDKHttpClient, taking client and
 * device details from PreferencesTrueID. Each call creates a fresh SDKHttpClient with the same
 * Context.
 */
package com.vellelia.truelifelogin.httpclient

import android.content.Context
import android.net.Uri
import com.vellelia.truelifelogin.utils.APIs
import com.vellelia.truelifelogin.utils.PreferencesTrueID
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection

class SDKHttpServices(private val context: Context) {
    private var pf: PreferencesTrueID = PreferencesTrueID(context)

    /**
     * Uri.Builder form-encodes the parameters, and encodedQuery yields
     * "client_id=…&grant_type=refresh_token&…" as the POST body. The scope is appended only when
     * isRoot is true. The URL is APIs.api_get_token_url when that is non-null, otherwise the
     * stored preference.
     */
    fun postRefreshToken(refreshToken: String, isRoot: Boolean): JSONObject {
        val builder = Uri.Builder()
        builder.appendQueryParameter("client_id", pf.client_id)
        builder.appendQueryParameter("grant_type", "refresh_token")
        builder.appendQueryParameter("refresh_token", refreshToken)
        builder.appendQueryParameter("device_id", pf.android_id)
        builder.appendQueryParameter("device_model", pf.android_model)
        builder.appendQueryParameter("latlong", pf.location)
        builder.appendQueryParameter("ip_address", pf.ip_address)
        if (isRoot) builder.appendQueryParameter("scope", pf.scope)
        val query = builder.build()
        val data = query.encodedQuery
        return SDKHttpClient(context).post(APIs.api_get_token_url ?: pf.apiGetTokenUrl, data, "")
    }

    /**
     * Synchronized, so concurrent reads run one request at a time. The result is the "date" value
     * when the envelope code is 200 and the field exists, otherwise 0.
     */
    @get:Synchronized
    @get:Throws(JSONException::class)
    val serverTime: Long
        get() {
            val obj = SDKHttpClient(context).get(APIs.api_server_time)
            // The parser puts a DATA object in every envelope, an empty one on failure, so this
            // lookup finds it even for offline or error results.
            val data = obj.getJSONObject(SDKJsonParser.DATA)
            return if (obj.getInt(SDKJsonParser.CODE) == HttpURLConnection.HTTP_OK) {
                if (data.has("date")) data.getLong("date") else 0
            } else 0
        }
}
