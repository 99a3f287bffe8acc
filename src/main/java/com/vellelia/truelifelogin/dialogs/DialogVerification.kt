/*
 * Runs a sign-in, sign-up, recovery or verification web flow in a full-screen WebView dialog and
 * turns what the pages report into listener calls. WebClientVerification, set as the WebView
 * client, calls back into onPageStarted, onPageFinished, onReceivedError and onDataResult.
 * onDataResult first dispatches on substrings of the type string, then parses the data as JSON to
 * handle errors, login codes or tokens. Two listeners, set through setOnDialogVerification,
 * receive the outcomes; until then both are null and every call to them is skipped. The field
 * onPage keeps the last finished URL, so the back button can be shown only for certain
 * page-to-page steps.
 */
package com.vellelia.truelifelogin.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.vellelia.truelifelogin.R
import com.vellelia.truelifelogin.authentication.ParseComServerAuthenticate
import com.vellelia.truelifelogin.dialogs.WebClientVerification.OnVerificationClientListener
import com.vellelia.truelifelogin.interfaces.LoginServiceListener
import com.vellelia.truelifelogin.utils.AAATracking
import com.vellelia.truelifelogin.utils.APIs
import com.vellelia.truelifelogin.utils.FileSDK
import com.vellelia.truelifelogin.utils.Logcat
import com.vellelia.truelifelogin.utils.PreferencesTrueID
import com.vellelia.truelifelogin.utils.TrackingService
import com.vellelia.truelifelogin.utils.Utils
import com.vellelia.truelifelogin.utils.UtilsSDK
import org.json.JSONException
import org.json.JSONObject

/**
 * Declare Dialog to show WebView to Verify
 */
@SuppressLint("InlinedApi")
class DialogVerification @SuppressLint("SetJavaScriptEnabled") constructor
(val activity: Activity, private val ga: TrackingService?,
 private val service: ParseComServerAuthenticate?, openUrl: String?,
 val pf: PreferencesTrueID) : Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar), OnVerificationClientListener {
    // Host-side follow-up actions; null until setOnDialogVerification runs, so every use is
    // guarded.
    private var callback: OnDialogVerification? = null
    private var serviceListener: LoginServiceListener? = null
    // URL of the previously finished page, compared with the next one in checkBackStackPage;
    // seeded with openUrl in init when that is non-null.
    private var onPage = ""

    init {
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.webview_verification)

        // Webview Setup
        val web = findViewById<View>(R.id.webView) as WebView
        val ws = web.settings
        ws.javaScriptEnabled = true
        // Overview mode with a wide viewport lays the page out at its declared width and then
        // zooms it to fit the screen.
        ws.loadWithOverviewMode = true
        ws.useWideViewPort = true

        // Runs for every cancel path: the close button, the back-key fallback and the OK button of
        // the not-response alert. It logs a cancel event for the current page and tells the
        // listener, but only when the WebView already has a URL; cancel itself still dismisses the
        // dialog.
        this.setOnCancelListener { dialog ->
            val web = findViewById<View>(R.id.webView) as WebView
            if (web.url != null) {
                tagCancelPage(web.url!!)
                serviceListener?.onCanceled()
                this@DialogVerification.dismiss()
            }
        }

        web.loadUrl(openUrl)
        web.webViewClient = WebClientVerification(this.activity, this)

        (findViewById<View>(R.id.btnClose) as Button).setOnClickListener {
            this@DialogVerification.cancel()
        }

        (findViewById<View>(R.id.btnBack) as Button).setOnClickListener { this.onKeyDown(KeyEvent.KEYCODE_BACK, null) }

        if (openUrl != null) {
            this.onPage = openUrl
        }
    }

    // Must be called after construction for any outcome to reach the host; calling it again
    // replaces both listeners.
    fun setOnDialogVerification(serviceListener: LoginServiceListener, callback: OnDialogVerification) {
        this.serviceListener = serviceListener
        this.callback = callback
    }

    // Actions the host performs for the dialog: getInfo after tokens are stored, checkAuth for
    // quick login, enableService when a service should run again, openDialog for the policy or
    // terms URL, and gotoNative when loading fails with certain codes.
    interface OnDialogVerification {
        fun getInfo()

        fun checkAuth()

        fun enableService()

        fun openDialog(url: String)

        fun gotoNative()
    }

    // Substring checks run in order and the first match wins. For example, type "mapping_success"
    // calls onMappingSuccess and dismisses without parsing data. The policy and terms cases open
    // another dialog but keep this one open. "signin" short-circuits only when both app checks
    // pass; otherwise it falls through to JSON parsing.
    override fun onDataResult(data: String, type: String) {
        Logcat.w(TAG, "data : $data")
        Logcat.w(TAG, "type : $type")
        if (type.contains("mapping_failed")) {//Map
            if (serviceListener != null) {
                serviceListener!!.onMappingFailed("Mapping Failed")
            }

            this@DialogVerification.dismiss()

            return
        } else if (type.contains("mapping_already")) {
            if (serviceListener != null) {
                serviceListener!!.onMappingAlready("Mapping Already")
            }

            this@DialogVerification.dismiss()

            return
        } else if (type.contains("mapping_success")) {//Map
            if (serviceListener != null) {
                serviceListener!!.onMappingSuccess("Mapping Success")
            }

            this@DialogVerification.dismiss()

            return
        } else if (type.contains("policy")) {//Privacy Policy
            if (callback != null) {
                val s = APIs.policy_th_url
                this.callback!!.openDialog(s)
            }

            return
        } else if (type.contains("termofuse")) {//Term Of Use
            if (callback != null) {
                val s = APIs.term_th_url
                this.callback!!.openDialog(s)
            }

            return
        } else if (type.contains("signin") && checkTrueIDInstall() && checkTrueIDVersion3()) {
            //Quick Login
            if (callback != null) {
                callback!!.checkAuth()
            }

            dismiss()
            return
        }

        try {
            // Any data not caught by the type checks must be JSON; a parse failure lands in the
            // catch, which dismisses.
            val json = JSONObjectInstrumentation.init(data)

            // Case Error
            if (json.has("error")) {
                // On a server error the dialog only logs and dismisses; no listener is told.
                val error = UtilsSDK.getErrorObject(this.activity, json.getJSONObject("error"))
                Logcat.e(TAG, "JSON Error : $error")

                dismiss()
                return
            }

            /*
             * Case Success
             */
            tagEndPage(type)

            // With auto login the code is exchanged for tokens at once; otherwise it goes to the
            // listener. getString throws if client_id is absent, which is caught below and
            // dismisses.
            if (json.has("login_code")) {
                val loginCode = json.getString("login_code")
                val clientId = json.getString("client_id")
                // A type containing "forgotpassword_success" marks the recovery flow; every other
                // login code is treated as login or registration.
                val isForgot = type.contains("forgotpassword_success")//Get Type is forgot or not
                if (pf.isAutoLogin) {
                    this.getResponseFromCode(loginCode, isForgot)
                } else {
                    //Call Listener .. onRegisterSuccess
                    this.closeWeb(isForgot, loginCode, clientId)
                }
                return
            } else if (json.has("refresh_token")) {//Login
                this.gettingInfo(json)
                return
            }//end if
        } catch (e: JSONException) {
            Logcat.e(TAG, "JSONException : $e")
            dismiss()
            return
        }
    }//end method

    // getInfo is called only after setPreferenceToken has stored the tokens, and enableService
    // comes before both.
    private fun gettingInfo(JSON: JSONObject) {
        //Save Token to Preference
        if (pf.isRunService) {//Start Service back
            if (callback != null) {
                callback!!.enableService()
            }
        }

        UtilsSDK.setPreferenceToken(JSON, pf)

        //Get User info Response
        if (callback != null) {
            callback!!.getInfo()
        }

        this@DialogVerification.dismiss()
    }//end method

    // The recovery case first deletes the cached profile file, then calls onForgotSuccess;
    // otherwise it calls onRegisterSuccess. Both cases receive the code and client id, and both
    // end by dismissing.
    private fun closeWeb(isForgot: Boolean, loginCode: String, clientId: String) {
        if (isForgot) {
            this.clearProfileData()

            if (this.serviceListener != null) {
                this.serviceListener!!.onForgotSuccess(loginCode, clientId)
            }

        } else {
            //Case Login
            if (this.serviceListener != null) {
                this.serviceListener!!.onRegisterSuccess(loginCode, clientId)
            }
        }//end if

        this@DialogVerification.dismiss()
    }//end method

    // Exchanges the login code through the service on the calling thread. On error the message
    // goes to the forgot or register error callback, chosen by isForgot, before dismissing. On
    // success the response is handled exactly like a refresh_token result.
    @Throws(JSONException::class)
    private fun getResponseFromCode(loginCode: String, isForgot: Boolean) {
        //Get Info
        val `object` = service?.getTokenFromLoginCode(loginCode, pf.scope)
        val json = JSONObjectInstrumentation.init(`object`)
        if (json.has("error")) {
            val error = UtilsSDK.getErrorObject(this.activity, json.getJSONObject("error"))
            if (isForgot) {
                if (this.serviceListener != null) {
                    // A JSONObject error is turned into text through the instrumentation wrapper;
                    // any other type uses its own toString.
                    this.serviceListener!!.onForgotError(if (error !is JSONObject) error.toString() else JSONObjectInstrumentation.toString(error))
                }
            } else {
                if (this.serviceListener != null) {
                    this.serviceListener!!.onRegisterError(if (error !is JSONObject) error.toString() else JSONObjectInstrumentation.toString(error))
                }
            }

            dismiss()
            return
        }//end if

        this.gettingInfo(json)
    }//end method

    override fun onReceivedError(errorCode: Int, description: String, failingUrl: String) {
        // Only codes -8 and -6 hand control to the host's native fallback and dismiss; every other
        // code shows a non-cancelable alert whose OK cancels the dialog.
        if (errorCode == -8 || errorCode == -6) {
            this.gotoNative(description)
        } else {
            this.notResponse(description)
        }
    }//end method

    override fun onPageStarted(url: String) {
        this.showProgress()
    }//end method

    // Order matters: tagStartPage reads the new URL, then checkBackStackPage compares it with
    // onPage before overwriting it.
    override fun onPageFinished(url: String) {
        if (this.ga != null) {
            val tracking = AAATracking(this.ga, this.serviceListener)
            tracking.screen(this.activity, this.ga.TrackingScreensURL(url))
        }

        this.hideProgress()
        this.tagStartPage(url)
        this.checkBackStackPage(url)

        // A URL containing "logout" closes the dialog and reports a successful logout, then
        // records the event.
        if (url.contains("logout")) {
            this@DialogVerification.dismiss()
            if (this.serviceListener != null) {
                this.serviceListener!!.onLogoutRespond(true, "true")
            }

            AAATracking(this.ga, this.serviceListener).event("Logout", true)
        }
    }//end method

    /*
     * To native Dialog
     */
    private fun gotoNative(msg: String) {
        Logcat.e(TAG, "error message : $msg")
        if (callback != null) {
            callback!!.gotoNative()
        }

        dismiss()
    }//end method

    /*
     * Not response Dialog
     */
    private fun notResponse(msg: String) {
        Logcat.e(TAG, "not response error : $msg")
        AlertDialog.Builder(this.activity).setMessage("Service is not response.\nPlease try again").setPositiveButton("OK") { dialog, which -> this@DialogVerification.cancel() }.setCancelable(false).create().show()
    }//end method

    /*
     * Show/Hide ProgressBar
     */
    private fun showProgress() {
        val pgsBar = findViewById<View>(R.id.progressBar) as ProgressBar
        pgsBar.visibility = View.VISIBLE
    }//end method

    private fun hideProgress() {
        val pgsBar = findViewById<View>(R.id.progressBar) as ProgressBar
        pgsBar.visibility = View.INVISIBLE
    }//end method

    /*
    * Check install TrueID
    * */
    private fun checkTrueIDInstall(): Boolean {
        var flag: Boolean
        // A non-null launch intent means the package is installed and has a launcher entry.
        val launchIntent = this.activity.packageManager.getLaunchIntentForPackage("com.vellelia.trueidapp")
        flag = launchIntent != null
        return flag
    }///end method

    /*
     * Check version TrueID is 3.xxxx?
     * */
    private fun checkTrueIDVersion3(): Boolean {
        // Returns true unless an entry exactly equal to the package name appears in the list from
        // Utils.getFilesDirectory; an empty list gives true.
        var flag = true
        val files = Utils.getFilesDirectory()
        var i = 0
        val m = files.size
        while (i < m) {
            if (files[i] == "com.vellelia.trueidapp") {
                flag = false
                break
            }

            i++
        }//end loop
        return flag
    }///end method

    private fun checkBackStackPage(currentUrl: String) {
        // && binds tighter than ||, so this tests four previous/current pairs. For example, onPage
        // ".../signin" followed by ".../recovery" shows the back button; any other pair hides it.
        if (this.onPage.contains("signin") && currentUrl.contains("recovery") || this.onPage.contains("recovery") && currentUrl.contains("recovery/otp") || this.onPage.contains("recovery/otp") && currentUrl.contains("recovery") || this.onPage.contains("signup") && currentUrl.contains("signup/otp")) {
            (findViewById<View>(R.id.btnBack) as Button).visibility = View.VISIBLE
        } else {
            (findViewById<View>(R.id.btnBack) as Button).visibility = View.INVISIBLE
        }

        // Updated on every finished page, so the next check compares against this URL.
        this.onPage = currentUrl
    }//end method

    /*
     * For case Forgot to delete file profile_server.json
     * */
    private fun clearProfileData() {
        // Skips deleting the file while the activity is finishing.
        if (this.activity.isFinishing) {
            return
        }

        FileSDK.deleteJsonFile(this.activity, "profile_server.json")
    }///end method

    // The back key is intercepted only when the WebView has history. With the back button visible
    // it steps back one page; otherwise it cancels the whole dialog. Without history, the default
    // Dialog handling runs.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && (findViewById<View>(R.id.webView) as WebView).canGoBack()) {
            val btnBack = findViewById<View>(R.id.btnBack) as Button
            if (btnBack.visibility == View.VISIBLE) {
                (findViewById<View>(R.id.webView) as WebView).goBack()
            } else {
                this.cancel()
            }//end if
            return true
        }//end if
        return super.onKeyDown(keyCode, event)
    }//end method

    /*
     * Tracking GA
     * */
    private fun tagStartPage(url: String) {
        // The first matching substring decides the single event sent; a URL matching none sends
        // nothing.
        if (url.contains("signin")) {
            AAATracking(this.ga, this.serviceListener).event("Login_Start", false)

        } else if (url.contains("signup")) {
            AAATracking(this.ga, this.serviceListener).event("Signup_Start", false)
        } else if (url.contains("recovery")) {
            AAATracking(this.ga, this.serviceListener).event("Forgot_Start", false)
        } else if (url.contains("verify")) {
            AAATracking(this.ga, this.serviceListener).event("Verify_Start", false)
        }//end if
    }///end method

    private fun tagCancelPage(url: String) {
        if (url.contains("signin")) {
            AAATracking(this.ga, this.serviceListener).event("Login_Cancel", false)
        } else if (url.contains("signup")) {
            AAATracking(this.ga, this.serviceListener).event("Signup_Cancel", false)
        } else if (url.contains("recovery")) {
            AAATracking(this.ga, this.serviceListener).event("Forgot_Cancel", false)
        } else if (url.contains("verify")) {
            AAATracking(this.ga, this.serviceListener).event("Verify_Cancel", false)
        }//end if
    }///end method

    // Called with the result type string from onDataResult, not a page URL.
    private fun tagEndPage(url: String) {
        if (url.contains("login_success")) {
            AAATracking(this.ga, this.serviceListener).event("Login_End", true)
        } else if (url.contains("register_success")) {
            AAATracking(this.ga, this.serviceListener).event("Signup_End", true)
        } else if (url.contains("forgotpassword_success")) {
            AAATracking(this.ga, this.serviceListener).event("Forgot_End", true)
        } else if (url.contains("mapping_failed") || url.contains("mapping_already") || url.contains("mapping_already")) {
            AAATracking(this.ga, this.serviceListener).event("Verify_End", true)
        }//end if
    }///end method

    companion object {
        private val TAG = "DialogVerification"
    }
}
