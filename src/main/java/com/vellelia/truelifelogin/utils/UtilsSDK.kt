/*
 * Collects the login SDK's static helpers: token storage, app and dialog launching, error mapping,
 * event building, session clearing, time and IP lookups. setPreferenceToken reads a session JSON
 * and writes tokens into PreferencesTrueID. Root tokens from the shared ".TrueID/" token file
 * override those from the response. It then derives the expiry timestamp from the client JWT and
 * creates the token file if it is missing. clearSession undoes this by clearing cookies, blanking
 * the token preferences and deleting the token file and two JSON caches. The error helpers prefer
 * entries from the bundled errorCode.json and otherwise normalise the raw server error.
 */
package com.vellelia.truelifelogin.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.vellelia.truelifelogin.R
import com.vellelia.truelifelogin.httpclient.SDKHttpServices
import com.vellelia.truelifelogin.models.Events
import java.io.File
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration
import org.json.JSONException
import org.json.JSONObject

class UtilsSDK {

    companion object {
        private const val TAG = "UtilsSDK"

        @JvmStatic
        fun setPreferenceToken(jsonObj: JSONObject, pf: PreferencesTrueID) {
            Logcat.d(TAG, "Set preference after create session.")

            try {
                // Every get call here throws JSONException when its key is absent, and that is
                // caught below. So a response missing expires_in, access_token or refresh_token
                // changes no preference at all.
                val expires_in: Int = jsonObj.getInt("expires_in")
                // Root tokens are optional in the response; when absent, the values already stored
                // in preferences are kept.
                var root_access_token: String = if (jsonObj.has("root_access_token")) jsonObj.getString("root_access_token") else pf.access_token_root
                var root_refresh_token: String = if (jsonObj.has("root_refresh_token")) jsonObj.getString("root_refresh_token") else pf.refresh_token_root
                val access_token_client: String = jsonObj.getString("access_token")
                val refresh_token_client: String = jsonObj.getString("refresh_token")

                // Root tokens stored in the shared token file take precedence
                val fileToken: File = FileSDK.getFileToken(".TrueID/")
                // Example: the response carries root tokens A and B while the file holds C and D.
                // Preferences end up with C and D.
                if (fileToken.exists()) {
                    val fileContent = FileSDK.readFile(fileToken)
                    val json = JSONObject(fileContent)
                    root_access_token = json.getString("root_access_token")
                    root_refresh_token = json.getString("root_refresh_token")
                }

                // An unreadable or malformed token file throws before this point, so a failure
                // there also leaves every preference unchanged.
                pf.access_token_root = root_access_token
                pf.refresh_token_root = root_refresh_token

                pf.access_token_client = access_token_client
                pf.refresh_token_client = refresh_token_client

                pf.token_expires_second = expires_in

                // Must follow the assignment of access_token_client, because it reads the token
                // back from pf. A JSON failure inside it leaves the tokens saved but skips
                // cache_timestamp and the file creation.
                setExpTime(pf.access_token_client, pf)
                // Writes the file only when it does not exist yet, so an existing file keeps its
                // root tokens for later calls.
                createFileToken(pf)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Parses the decoded JWT body and, only when it has an "exp" claim, stores
         * JWTUtilsSDK.getExpTime of that value as cache_timestamp. Without the claim the previous
         * cache_timestamp stays.
         */
        private fun setExpTime(access_token_client: String, pf: PreferencesTrueID) {

            val jsonBody = JWTUtilsSDK.getBody(access_token_client)
            val bodyJsonObject = JSONObject(jsonBody)
            if (bodyJsonObject.has("exp")) pf.cache_timestamp = JWTUtilsSDK.getExpTime(bodyJsonObject.getLong("exp"))
        }

        private fun createFileToken(pf: PreferencesTrueID) {

            val fileToken: File = FileSDK.getFileToken(".TrueID/")
            if (!fileToken.exists()) FileSDK.writeFileToken(pf, fileToken)
        }

        @JvmStatic
        fun launchApplication(activity: Activity, packageName: String): Boolean {

            val launchIntent: Intent? = activity.packageManager.getLaunchIntentForPackage(packageName)
            return if (launchIntent != null) true else false
        }

        @JvmStatic
        fun openApplicationByScheme(activity: Activity, schemeSDK: String) {

            val intent = Intent(Intent.ACTION_VIEW)
            // schemeSDK is inserted into the query string as given, without encoding.
            intent.data = Uri.parse("trueid://?referral=$schemeSDK")
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            // Android throws ActivityNotFoundException from startActivity when no app handles the
            // trueid scheme.
            activity.startActivity(intent)
        }

        @JvmStatic
        fun openInternetDialog(activity: Activity, language: String) {
            val msgErrorInternet: String

            // Only "en", in any letter case, selects English. Every other value, such as "th" or
            // "jp", gets the Thai text.
            msgErrorInternet = if (language.equals("en", ignoreCase = true)) {
                "Something went wrong, Internet connection problem."
            } else {
                "พบปัญหาในการเชื่อมต่ออินเตอร์เน็ต"
            }

            val builder = AlertDialog.Builder(activity)
            builder.setMessage(msgErrorInternet)
            builder.setPositiveButton(activity.getString(android.R.string.ok)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            builder.show()
        }

        @JvmStatic
        fun openStoreDialog(activity: Activity, uriString: String) {
            val msgInstallApp = activity.getString(R.string.trueid_install_app)

            val builder = AlertDialog.Builder(activity)
            builder.setMessage(msgInstallApp)
            builder.setNegativeButton(activity.getString(android.R.string.cancel)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            builder.setPositiveButton(activity.getString(android.R.string.ok)) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // Dismisses first, then opens the store URI; Cancel only dismisses.
                openIntentActionView(activity, uriString)
            }
            builder.show()
        }

        @JvmStatic
        fun openIntentActionView(activity: Activity, uriString: String) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(uriString)
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            activity.startActivity(intent)
        }

        @JvmStatic
        fun findJsonError(context: Context, errorCode: String): JSONObject {
            val jsonStr = FileSDK.readJsonFile(context, "errorCode.json")

            // When errorCode.json is absent, errorCode itself is parsed as JSON object text, not
            // looked up.
            if (!FileSDK.isPresentJsonFile(context, "errorCode.json")) {
                return JSONObject(errorCode)
            }

            return try {
                val jsonObj1 = JSONObject(jsonStr)
                // getJSONObject throws when errorCode is not a key or its value is not an object,
                // which leads to the same fallback below.
                jsonObj1.getJSONObject(errorCode)
            } catch (e: JSONException) {
                e.printStackTrace()
                JSONObject(errorCode)
            }
        }

        @JvmStatic
        fun getErrorObject(context: Context, dataError: JSONObject): JSONObject {
            val jsonObject: JSONObject

            try {
                if (!FileSDK.isPresentJsonFile(context, "errorCode.json")) {
                    return parsingRawData(dataError)
                } else {
                    // The error's "code" field is the key into errorCode.json. A matching entry is
                    // returned as stored, without the normalised fields that parsingRawData
                    // builds.
                    val err_code = dataError.getString("code")
                    val jsonStr = FileSDK.readJsonFile(context, "errorCode.json")
                    val obj = JSONObject(jsonStr)

                    if (obj.has(err_code)) {
                        jsonObject = obj.getJSONObject(err_code)
                        return jsonObject
                    } else {
                        return parsingRawData(dataError)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // parsingRawData runs again here, so a dataError lacking its fields throws out of
                // this method instead of returning.
                return parsingRawData(dataError)
            }

        }

        /**
         * Requires "code", "message" and a "messages" object with "en" and "th"; any missing one
         * throws JSONException. Example:
         * {"code":"E1","message":"m","messages":{"en":"a","th":"b"}} gives service "SSO",
         * service_code "E1", message_default "m", message_en "a" and message_th "b".
         */
        private fun parsingRawData(dataError: JSONObject): JSONObject {
            val jsonResult = JSONObject()
            jsonResult.put("service", "SSO")
            jsonResult.put("service_code", dataError.get("code"))
            jsonResult.put("message_default", dataError.get("message"))
            jsonResult.put("message_en", dataError.getJSONObject("messages").get("en"))
            jsonResult.put("message_th", dataError.getJSONObject("messages").get("th"))
            return jsonResult
        }

        /**
         * Chooses the event reason from whichever list alone is non-empty. Index 0 is used on
         * success and index 1 on failure, but a single entry serves both.
         */
        fun getEvents(objAction: Actions, isSuccess: Boolean): Events {
            val type: String = objAction.category
            val name: String = objAction.name
            val reasons = objAction.reasons
            val statusCodes = objAction.statusCodes
            var events: Events

            try {
                when {
                    // When both lists are non-empty or both are empty, no branch matches and the
                    // empty-reason event at the end is returned.
                    reasons.size != 0 && statusCodes.size == 0 -> return if (reasons.size > 1) {
                        events = Events(type, name, if (isSuccess) reasons[0] else reasons[1])
                        events
                    } else {
                        events = Events(type, name, reasons[0])
                        events
                    }
                    reasons.size == 0 && statusCodes.size != 0 -> return if (statusCodes.size > 1) {
                        // Example: statusCodes [(200,"OK"),(400,"Bad")] with isSuccess false gives
                        // the reason "400,Bad".
                        events = Events(type, name, if (isSuccess) statusCodes[0].code + "," + statusCodes[0].msg else statusCodes[1].code + "," + statusCodes[1].msg)
                        events
                    } else {
                        events = Events(type, name, statusCodes[0].code + "," + statusCodes[0].msg)
                        events
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Also reached after any exception in the branches above, so callers always receive an
            // event, possibly with an empty reason.
            return Events(type, name, "")
        }

        @JvmStatic
        @SuppressWarnings("deprecation")
        fun clearCookie(context: Context) {

            // From Lollipop on, removeAllCookies is asynchronous with no callback, so cookies may
            // still exist when this returns. Older versions remove cookies through the deprecated
            // calls and then sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(context)
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookies(null)
            } else {
                val cookieSyncManager = CookieSyncManager.createInstance(context)
                cookieSyncManager.startSync()
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                cookieSyncManager.stopSync()
                cookieSyncManager.sync()
            }

        }

        @JvmStatic
        fun clearSession(context: Context) {
            // Blanks the four token preferences and root_refresh_token but leaves
            // token_expires_second and cache_timestamp as they were.
            clearCookie(context)
            val pf = PreferencesTrueID(context)
            pf.refresh_token_client = ""
            pf.refresh_token_root = ""
            pf.access_token_client = ""
            pf.access_token_root = ""
            pf.root_refresh_token = ""

            val fileToken = FileSDK.getFileToken(".TrueID/")
            // Deleting the file matters because setPreferenceToken would otherwise replace the
            // next login's root tokens with the file's old ones.
            FileSDK.deleteFile(fileToken)

            FileSDK.deleteJsonFile(context, "profile_server.json")
            FileSDK.deleteJsonFile(context, "storage.json")
        }

        private fun isAutoDateTime(context: Context): Boolean {
            // AUTO_TIME moved to Settings.Global in API 17. A missing setting reads as 0, which
            // counts as manual time.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME, 0) == 1
            } else {
                Settings.System.getInt(context.contentResolver, Settings.System.AUTO_TIME, 0) == 1
            }
        }

        /**
         * Returns the current time in seconds: the device clock when automatic time is on,
         * otherwise the server time. Returns 0 without a context.
         */
        @JvmStatic
        fun getBestCurrentTime(context: Context?): Long {
            var iCurrentTime: Long = 0L
            context?.let {
                if(isAutoDateTime(it)){
                    iCurrentTime = System.currentTimeMillis() / 1000
                }else{
                    // serverTime is divided like a millisecond value. Example: 5000123 becomes
                    // 5000 seconds.
                    iCurrentTime = SDKHttpServices(it).serverTime / 1000
                }
            } ?: return iCurrentTime

            return iCurrentTime
        }

        @JvmStatic
        fun isWriteExternalPermission(context: Context?): Boolean {

            // With a null context the safe call yields null, which never equals
            // PERMISSION_GRANTED, so the result is false.
            return context?.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun bindPrefsFireBase(context: Context?, _jwtUrl: String, _kidAndroid: String, _apiGetToken: String) {

            // With a null context nothing is stored.
            context?.let {
                val prefs = PreferencesTrueID(it)
                prefs.jwtUrl = _jwtUrl
                prefs.kidAndroid = _kidAndroid
                prefs.apiGetTokenUrl = _apiGetToken
            }
        }

        @JvmStatic
        fun  getIPAddress(): String {

            try {
                // The first non-loopback IPv4 address in the system's enumeration order wins.
                val interfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
                while (interfaces.hasMoreElements()) {
                    val network: NetworkInterface = interfaces.nextElement()

                    val addrs: Enumeration<InetAddress> = network.inetAddresses
                    while (addrs.hasMoreElements()) {
                        val addr: InetAddress = addrs.nextElement()
                        // Only non-loopback IPv4 addresses are returned
                        if (!addr.isLoopbackAddress && addr is Inet4Address) {
                            return addr.hostAddress.toString()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Returned when no interface has a matching address or when enumeration throws.
            return "127.0.0.1" // default
        }
    }
}
