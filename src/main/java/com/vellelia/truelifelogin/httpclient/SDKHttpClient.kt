/*
 * Sends HTTP POST and GET requests through HttpURLConnection and hands each outcome to
 * SDKJsonParser.parser, so callers get a JSON envelope rather than raw text. Both methods follow
 * the same path. An empty URL becomes a 409 envelope and no connectivity becomes a 503 envelope.
 * Otherwise they set 10-second timeouts and read the response code, then read the input stream on
 * 200 or the error stream for any other status. The body and status are passed to the parser. The
 * only shared state is the Context, used for the connectivity check.
 */
package com.vellelia.truelifelogin.httpclient

import android.content.Context
import com.vellelia.truelifelogin.utils.Logcat
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

class SDKHttpClient(val context: Context) {

    /**
     * Milliseconds, applied separately to connecting and to reading, so each phase may wait up to
     * 10 seconds.
     */
    private val timeout = 10000

    /**
     * A non-empty header is sent as "Bearer <header>", and an empty string sends no Authorization.
     * The query is written as the request body unchanged, so the caller must already have encoded
     * it.
     */
    fun post(baseUrl: String?, query: String?, header: String): JSONObject {
        if (baseUrl != null && baseUrl.isNotEmpty()) {

            // Checked before any connection is opened, so being offline yields a 503 envelope with
            // the parser's offline message instead of a network exception.
            if (!Validate.hasInternetAccess(context)) {
                return SDKJsonParser.parser(null, HttpURLConnection.HTTP_UNAVAILABLE)
            }

            val httpConnection = URL(baseUrl).openConnection() as HttpURLConnection
            if (header.isNotEmpty()) {
                val authorization = "Bearer $header"
                httpConnection.setRequestProperty("Authorization", authorization)
            }
            httpConnection.requestMethod = "POST"
            httpConnection.connectTimeout = timeout
            httpConnection.readTimeout = timeout
            httpConnection.doInput = true
            httpConnection.doOutput = true

            // The body has to be written before responseCode is read, because reading the code
            // completes the request; doOutput must already be true for this stream to be
            // available.
            val out = httpConnection.outputStream
            //Set outputStream data
            if (query != null) {
                val writer = BufferedWriter(OutputStreamWriter(out, "UTF-8"))
                writer.write(query)
                writer.flush()
                writer.close()
            }
            // Closing the stream even when query is null still finishes the request, with an empty
            // body.
            out.close()

            // Blocks until the status line arrives, bounded by the timeouts set above.
            val statusCode = httpConnection.responseCode
            //Check result
            if (statusCode == HttpURLConnection.HTTP_OK) {
                val bufferedInputStream = BufferedInputStream(httpConnection.inputStream)
                val result = bufferedInputStream.bufferedReader().use { it.readText() }
                bufferedInputStream.close()
                httpConnection.disconnect()
                // The body may carry tokens, so only the status is logged
                Logcat.i(TAG, "HTTP SUCCESS : $statusCode")
                return SDKJsonParser.parser(result, statusCode)
            } else {
                // Every status other than 200, including other 2xx codes, takes this branch and is
                // reported as "failed" by the parser.
                val bufferedErrorStream = BufferedInputStream(httpConnection.errorStream)
                val result = bufferedErrorStream.bufferedReader().use { it.readText() }
                bufferedErrorStream.close()
                httpConnection.disconnect()
                // Unlike the success branch, the whole error body is logged.
                Logcat.e(TAG, "HTTP ERROR : $result")
                return SDKJsonParser.parser(result, statusCode)
            }

        } else {
            // A null or empty URL maps to 409, which the parser turns into its "Base url is empty"
            // message.
            return SDKJsonParser.parser(null, HttpURLConnection.HTTP_CONFLICT)
        }
    }

    /**
     * Mirrors post, but sends no body and no Authorization header.
     */
    @Throws(JSONException::class)
    fun get(baseUrl: String?): JSONObject {
        if (baseUrl != null && baseUrl.isNotEmpty()) {

            if (!Validate.hasInternetAccess(context)) {
                return SDKJsonParser.parser(null, HttpURLConnection.HTTP_UNAVAILABLE)
            }

            val httpConnection = URL(baseUrl).openConnection() as HttpURLConnection
            httpConnection.requestMethod = "GET"
            httpConnection.connectTimeout = timeout
            httpConnection.readTimeout = timeout
            httpConnection.doInput = true
            httpConnection.doOutput = false

            val statusCode = httpConnection.responseCode
            //Check result
            if (statusCode == HttpURLConnection.HTTP_OK) {
                val bufferedInputStream = BufferedInputStream(httpConnection.inputStream)
                val result = bufferedInputStream.bufferedReader().use { it.readText() }
                bufferedInputStream.close()
                httpConnection.disconnect()
                // The body may carry tokens, so only the status is logged
                Logcat.i(TAG, "HTTP SUCCESS : $statusCode")
                return SDKJsonParser.parser(result, statusCode)
            } else {
                val bufferedErrorStream = BufferedInputStream(httpConnection.errorStream)
                val result = bufferedErrorStream.bufferedReader().use { it.readText() }
                bufferedErrorStream.close()
                httpConnection.disconnect()
                Logcat.e(TAG, "HTTP ERROR : $result")
                return SDKJsonParser.parser(result, statusCode)
            }
        } else {
            return SDKJsonParser.parser(null, HttpURLConnection.HTTP_CONFLICT)
        }
    }

    companion object {

        private val TAG = SDKHttpClient::class.java.simpleName
    }
}
