/*
 * Error codes for token checks, each built by appending a suffix to the shared prefix; for example
 * ERROR_TIME_EXPIRE is "sdk.error.time_expire".
 */
package com.vellelia.truelifelogin.constants

class JWTError {

    companion object {
        /**
         * Every code below is concatenated from this prefix, so changing it changes them all.
         */
        const val ERROR_CASE = "sdk.error"
        const val ERROR_NOT_INITIAL = ERROR_CASE + ".not_initial"
        const val ERROR_ACCESS_EMPTY = ERROR_CASE + ".access_empty"
        const val ERROR_CATCH_EXPIRE = ERROR_CASE + ".catch_expire"
        const val ERROR_TIME_EXPIRE = ERROR_CASE + ".time_expire"
        const val ERROR_BAD_DATETIME = ERROR_CASE + ".bad_datetime"
        const val ERROR_JWT_WEB_KEY = ERROR_CASE + ".jwt_web_key"
        const val ERROR_EXCEPTION = ERROR_CASE + ".exception"
        const val ERROR_JSON_ENCODE = ERROR_CASE + ".json_encode"
    }
}
