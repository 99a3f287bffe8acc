/*
 * Checks the stored client access token as a signed JWT and returns either its decoded payload
 * JSON or one of a fixed set of "sdk.error.*" codes. check reads the token and the key-set URL and
 * kid from APIs, falling back to PreferencesTrueID. It decodes the payload through getBody and
 * getJson to read aud and iss, then fetches the key set and verifies the token with jose4j. It
 * stores an expiry pulled back by getExpTime in preferences and compares it with a time from
 * UtilsSDK. printMessage turns each code into a short numbered label and logs a line.
 */
package com.vellelia.truelifelogin.utils

import android.content.Context
import android.util.Base64
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import kotlin.jvm.JvmStatic
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import org.jose4j.jwk.HttpsJwks
import org.jose4j.jwk.JsonWebKey
import org.jose4j.jwt.JwtClaims
import org.jose4j.jwt.NumericDate
import org.jose4j.jwt.consumer.InvalidJwtException
import org.jose4j.jwt.consumer.JwtConsumerBuilder
import org.jose4j.keys.resolvers.HttpsJwksVerificationKeyResolver
import org.json.JSONObject

class JWTUtilsSDK {
    companion object {
        private const val TAG = "JWTUtilsSDK"

        @JvmStatic
        fun check(context: Context): String {
            val preferences = PreferencesTrueID(context)
            val access_token_client = preferences.access_token_client

            // A value from APIs takes precedence, and the preference value is read only when that
            // field is null.
            val JWK_URL: String = APIs.jwk_url ?: preferences.jwtUrl
            val KID_ANDROID: String = APIs.kid_android ?: preferences.kidAndroid

            // An empty URL or kid returns not_initial before the token is looked at, and a null or
            // empty token returns access_empty.
            if (JWK_URL.isNotEmpty() && KID_ANDROID.isNotEmpty()) {
                if (access_token_client != null && access_token_client.isNotEmpty()) {
                    try {
                        // The payload is decoded here without any signature check. If decoding
                        // hits an encoding error, the error code string comes back instead, fails
                        // JSON parsing on the next line, and ends in the generic catch as
                        // "sdk.error.exception".
                        val jwks: String = getBody(access_token_client)
                        val obj: JSONObject = JSONObjectInstrumentation.init(jwks)

                        // JSONObject.get throws JSONException when the key is absent, so a payload
                        // without aud or iss ends as "sdk.error.exception".
                        val aud: String = obj["aud"].toString()
                        val iss: String = obj["iss"].toString()

                        // The key set is fetched over HTTPS when jsonWebKeys is read, so network
                        // or parse failures land in the generic catch.
                        val httpsJkws = HttpsJwks(JWK_URL)
                        var jwk: JsonWebKey? = null

                        // The last key whose id contains the Android kid wins
                        for (i: Int in httpsJkws.jsonWebKeys.indices) {
                            // The match is a substring test, so a kid of "abc" also matches a key
                            // id such as "abc-2".
                            if (httpsJkws.jsonWebKeys[i].keyId.contains(KID_ANDROID)) {
                                jwk = httpsJkws.jsonWebKeys[i]
                            }
                        }

                        if (jwk == null) {
                            return "sdk.error.jwt_web_key"
                        } else {
                            // With 3600 seconds of allowed skew, a token up to an hour past exp
                            // still passes this consumer.
                            val jwtConsumer = JwtConsumerBuilder()
                                    .setRequireExpirationTime()
                                    .setAllowedClockSkewInSeconds(3600)
                                    .setRequireSubject()
                                    .setExpectedIssuer(iss)
                                    .setExpectedAudience(aud)
                                    .setVerificationKeyResolver(HttpsJwksVerificationKeyResolver(httpsJkws))
                                    .setVerificationKey(jwk.key)
                                    .build()

                            // Throws InvalidJwtException for a bad signature, a missing exp or
                            // sub, a wrong issuer or audience, or an expiry beyond the skew
                            // window.
                            val jwtClaims: JwtClaims = jwtConsumer.processToClaims(access_token_client)

                            val expTime: Long = getExpTime(jwtClaims.expirationTime.value)
                            // The shifted expiry is saved before the time checks, so it is stored
                            // even when the result is time_expire or bad_datetime.
                            preferences.cache_timestamp = expTime

                            // The value is read as seconds, and 0 means no usable time was
                            // available.
                            val bestTimeStamp = UtilsSDK.getBestCurrentTime(context)

                            if (bestTimeStamp != 0L) {
                                val timeExpire: NumericDate = NumericDate.fromSeconds(expTime)
                                val timeCurrent: NumericDate = NumericDate.fromSeconds(bestTimeStamp)

                                // An expiry equal to the current time still counts as valid. With
                                // exp 5000, the stored value is 4400, so a current time of 4401
                                // returns time_expire.
                                if (timeExpire.isBefore(timeCurrent)) {
                                    return "sdk.error.time_expire"
                                } else {
                                    // On success, the decoded payload JSON is returned, not the
                                    // raw token.
                                    return jwks
                                }
                            } else {
                                return "sdk.error.bad_datetime"
                            }
                        }
                    } catch (e: InvalidJwtException) {
                        // Only an expiry failure maps to catch_expire, and every other validation
                        // failure becomes the generic code.
                        return if (e.hasExpired()) {
                            "sdk.error.catch_expire"
                        } else {
                            e.printStackTrace()
                            "sdk.error.exception"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return "sdk.error.exception"
                    }
                }
                return "sdk.error.access_empty"
            }
            return "sdk.error.not_initial"
        }

        fun getBody(bodyJWT: String): String {
            return try {
                // This takes the text between the first and second dots. Input with no dot passes
                // through whole, and invalid Base64 throws IllegalArgumentException, which the
                // caller does not catch here.
                val split: String = bodyJWT.substringAfter(".").substringBefore(".")
                getJson(split)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                "sdk.error.json_encode"
            }
        }

        private fun getJson(strEncoded: String): String {
            val decodedBytes: ByteArray = Base64.decode(strEncoded, Base64.URL_SAFE)
            return String(decodedBytes, Charset.forName("UTF-8"))
        }

        /**
         * The input and result are in seconds, shifted back by 600. For example, 5000 becomes
         * 4400.
         */
        fun getExpTime(expTime: Long): Long {
            val dateExpTime: Long = TimeUnit.MINUTES.toSeconds(10)
            return expTime - dateExpTime
        }

        @JvmStatic
        fun printMessage(error: String): String {
            // Both expiry codes give "SDK 500". Any other string, including "sdk.error.exception"
            // or a successful payload from check, gives "SDK 999".
            return when (error) {
                "sdk.error.not_initial" -> {
                    Logcat.e(TAG, "\"JwtUrl\" or \"KidAndroid\" is has been empty. Please initial LoginService() before use function")
                    "SDK 100 : Not initial"
                }
                "sdk.error.access_empty" -> {
                    Logcat.e(TAG, "Access token is has been empty. Please check access and try again.")
                    "SDK 200 : Access Empty"
                }
                "sdk.error.jwt_web_key" -> {
                    Logcat.e(TAG, "JsonWebKey has nullable, please call this function again.")
                    "SDK 300 : JsonWebKey Nullable"
                }
                "sdk.error.bad_datetime" -> {
                    Logcat.w(TAG, "It auto date time disable in device and Get timestamp from server is failed.")
                    "SDK 400 : Bad Time"
                }
                "sdk.error.catch_expire", "sdk.error.time_expire" -> {
                    Logcat.w(TAG, "jwt is expire auto goto refresh token.")
                    "SDK 500 : Access Expire"
                }
                "sdk.error.json_encode" -> {
                    Logcat.e(TAG, "Can't get json, because catch \"UnsupportedEncodingException\"")
                    "SDK 600 : Json Encode"
                }
                else -> "SDK 999 : Catch Exception"
            }
        }
    }
}
