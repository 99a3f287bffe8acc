/*
 * Wraps a raw response body and a status code into a fixed envelope with timestamp, status, code,
 * message and data. The key constants are public so readers such as SDKHttpServices can look up
 * fields by the same names.
 */
package com.vellelia.truelifelogin.httpclient

import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection

class SDKJsonParser {
    companion object {
        private const val STATUS_FAILED = "failed"
        private const val STATUS_SUCCESS = "success"
        const val STATUS = "status"
        const val MESSAGE = "message"
        const val CODE = "code"
        const val TIMESTAMP = "timestamp"
        const val DATA = "data"
        private const val CODE_EXCEPTION = 9999

        /**
         * Handles three cases. A non-empty body becomes data, with an empty message. A null or
         * empty body gives empty data and a message from getMessage. A body that is not a JSON
         * object, such as "[1]", throws inside the try, and the catch returns code 9999 with the
         * exception text. Status is "success" whenever the code is 200, whatever the body.
         */
        @Throws(JSONException::class)
        fun parser(json: String?, code: Int): JSONObject {
            // Integer division truncates, so 12345 ms becomes 12 s.
            val timestamp = System.currentTimeMillis() / 1000 //miliSeconds to Seconds
            try {
                return if (json != null && json.isNotEmpty()) {
                    val mainObj = JSONObject()
                    mainObj.put(TIMESTAMP, timestamp)
                    mainObj.put(STATUS, if (code == HttpURLConnection.HTTP_OK) STATUS_SUCCESS else STATUS_FAILED)
                    mainObj.put(CODE, code)
                    mainObj.put(MESSAGE, "")
                    mainObj.put(DATA, JSONObject(json))
                    mainObj
                } else {
                    val mainObj = JSONObject()
                    mainObj.put(TIMESTAMP, timestamp)
                    mainObj.put(STATUS, if (code == HttpURLConnection.HTTP_OK) STATUS_SUCCESS else STATUS_FAILED)
                    mainObj.put(CODE, code)
                    mainObj.put(MESSAGE, getMessage(code))
                    mainObj.put(DATA, JSONObject())
                    mainObj
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                val mainObj = JSONObject()
                mainObj.put(TIMESTAMP, timestamp)
                mainObj.put(STATUS, STATUS_FAILED)
                mainObj.put(CODE, CODE_EXCEPTION)
                mainObj.put(MESSAGE, e.toString())
                mainObj.put(DATA, JSONObject())
                return mainObj
            }

        }

        /**
         * Gives fixed text for the 503 and 409 codes produced by SDKHttpClient; any other code is
         * described as an empty server result.
         */
        private fun getMessage(_code: Int): String {
            return when (_code) {
                HttpURLConnection.HTTP_UNAVAILABLE -> "CODE($_code) : Http cannot connect to server. please open internet and try again."
                HttpURLConnection.HTTP_CONFLICT -> "CODE($_code) : Base url is empty. please initial \"LoginService\" before use function"
                else -> "CODE($_code) : Data result from server is empty. Please try again"
            }
        }
    }
}
