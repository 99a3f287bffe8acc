/*
 * Checks the stored JWT with TaskJWTValid and hands the caller an access token through
 * AuthListener, falling back to TaskRefreshToken with the stored refresh token when the check
 * reports expiry. get starts the chain and stores the listener in mCallback, which the refresh
 * callbacks also use, so a second get call replaces the listener for any chain still running.
 * Token values are read from PreferencesTrueID when a callback fires, not when get is called. With
 * a null context neither step runs and no callback fires.
 */
package com.vellelia.truelifelogin.authentication

import android.content.Context
import com.vellelia.truelifelogin.bgtasks.TaskRefreshToken
import com.vellelia.truelifelogin.httpclient.Validate
import com.vellelia.truelifelogin.tasks.TaskJWTValid
import com.vellelia.truelifelogin.utils.Logcat
import com.vellelia.truelifelogin.utils.PreferencesTrueID
import com.vellelia.truelifelogin.utils.UtilsSDK

class AuthTokensManager {
    companion object {
        private val TAG = "AuthTokensManager"
    }

    private var mCallback: AuthListener? = null

    /**
     * Stays null only when the context is null, and both entry points return before any callback
     * can read it in that case.
     */
    private var pf: PreferencesTrueID? = null
    val context: Context?

    constructor(context: Context?) {
        this.context = context
        if (context != null)
            pf = PreferencesTrueID(context)
    }

    /**
     * Returns at once; the result arrives later through the callback. With a null callback,
     * validation and refresh still run, including clearing a revoked session, but nothing is
     * reported.
     */
    fun get(callback: AuthListener?) {
        if (context == null) {
            Validate.printNull("Context >> get(...) in AuthTokensManager")
            return
        }
        mCallback = callback
        val task = TaskJWTValid(context)
        task.setOnJWTListener(object : TaskJWTValid.OnJWTListener {

            override fun onSucceed(jsonProfile: String?) {
                Logcat.d(TAG, "verifyToken > onSucceed")
                if (mCallback != null)
                    mCallback!!.onAuthSuccess(pf?.access_token_client)
            }

            override fun onFailed(msgErr: String?, isExpire: Boolean) {
                if (isExpire) {
                    // Expired token: try to obtain a new one with the stored refresh token
                    Logcat.d(TAG, "verifyToken > onFailed : "+msgErr)
                    refreshToken(pf?.refresh_token_client)
                } else {
                    Logcat.w(TAG, "verifyToken > onFailed : "+msgErr)
                    if (mCallback != null)
                        // Non-expiry validation failures always report isRevoke as false, so only
                        // the refresh path can report a revocation.
                        mCallback!!.onAuthFailed(msgErr, false)
                }
            }
        })
        task.execute()
    }

    private fun refreshToken(body_refresh: String?) {
        if (context == null) {
            Validate.printNull("Context >> refreshToken(...) in AuthTokensManager")
            return
        }
        val refresh = TaskRefreshToken(context, body_refresh, false)
        refresh.setOnTaskRefreshToken(object : TaskRefreshToken.RefreshListener {

            override fun onSucceed() {
                Logcat.d(TAG, "refreshToken > onSucceed")
                if (mCallback != null)
                    mCallback!!.onAuthSuccess(pf?.access_token_client)
            }

            override fun onFailed(error: String?, isRevoke: Boolean) {
                Logcat.w(TAG, "refreshToken > onFailed : "+error)
                // The session is cleared before the listener is told, so the listener already sees
                // the cleared state.
                if (isRevoke)
                    UtilsSDK.clearSession(context)
                if (mCallback != null)
                    mCallback!!.onAuthFailed(error, isRevoke)
            }
        })
        refresh.execute()
    }

    //####################################################// AuthListener //
    interface AuthListener {
        fun onAuthSuccess(accessToken: String?)
        fun onAuthFailed(errorMessage: String?, isRevoke: Boolean)
    }
}
