/*
 * Labels for the situations in which a token refresh happens, held as string constants so callers
 * compare one shared spelling.
 */
package com.vellelia.truelifelogin.constants

class KeyRefreshToken {

    companion object {

        //case
        const val CASE_EXPIRE = "expire"
        const val CASE_CREDENTIAL = "credential"
        const val CASE_LOGOUT = "logout"
        const val CASE_INFO = "info"
        const val CASE_INFO_MORE = "info_more"
        const val CASE_RESET_PASSWORD = "reset_password"
        const val CASE_OLD_VERSION = "old_version"
        const val CASE_SINGLE_SIGN_ON = "single_sign_on"
        const val CASE_GET_ACCESS_TOKEN = "get_access_token"
    }
}
