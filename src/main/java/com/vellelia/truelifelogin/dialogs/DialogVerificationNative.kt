/*
 * Shows a full-screen sign-in form, checks the typed user and password locally, and starts a login
 * task only when both pass. The host registers a LoginServiceListener and an
 * OnDialogVerificationNative through setOnDialogVerificationNative, then calls opened(). Tracking
 * events and listener calls use whichever listeners are set at that moment. Validation and server
 * errors appear in three error views, whose visibility showErrorMsgStatus switches by a status
 * number from 0 to 5. Cancelling by back press or by the close button goes through closed(), which
 * reports the cancel before dismissing.
 */
package com.vellelia.truelifelogin.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.Button
import com.vellelia.truelifelogin.R
import com.vellelia.truelifelogin.authentication.ParseComServerAuthenticate
import com.vellelia.truelifelogin.interfaces.LoginServiceListener
import com.vellelia.truelifelogin.tasks.TaskLogin
import com.vellelia.truelifelogin.utils.AAATracking
import com.vellelia.truelifelogin.utils.LanguageConfig
import com.vellelia.truelifelogin.utils.PreferencesTrueID
import com.vellelia.truelifelogin.utils.TrackingService
import com.vellelia.truelifelogin.utils.Utils
import com.vellelia.truelifelogin.utils.UtilsSDK
import com.vellelia.truelifelogin.views.CustomButtonText
import com.vellelia.truelifelogin.views.CustomEditText
import com.vellelia.truelifelogin.views.CustomTextView

/**
 * Full-screen native sign-in form. Success of the login task closes it with dismiss(), not
 * closed(), so it sends neither the cancel event nor onCanceled; a failure keeps it open with the error.
 */
class DialogVerificationNative(
    val activity: Activity,
    private val ga: TrackingService?,
    private val service: ParseComServerAuthenticate?,
    val pf: PreferencesTrueID
) :
    Dialog(activity, android.R.style.Theme_Black_NoTitleBar) {
    private var languageConfig: LanguageConfig? = null
    // CALLBACK //
    /////////////////
    private var callback: OnDialogVerificationNative? = null
    /**
     * Both listeners stay null until setOnDialogVerificationNative runs, and every call on them
     * goes through ?. or a null check, so an unset listener is skipped.
     */
    private var serviceListener: LoginServiceListener?= null

    companion object {
        private const val TAG = "DialogVerificationNative"
    }

    /**
     * Used only after a successful login: getInfo first, then enableService only when
     * pf.isRunService is true, both before the dialog is dismissed.
     */
    interface OnDialogVerificationNative {
        fun getInfo()
        fun enableService()
    }

    fun setOnDialogVerificationNative(serviceListener: LoginServiceListener, callback: OnDialogVerificationNative) {
        this.serviceListener = serviceListener
        this.callback = callback
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_verification_native)
        languageConfig = LanguageConfig(activity, pf.language)
        // Back press and the close button both end in closed(), so either way the cancel event and
        // onCanceled are sent.
        setOnCancelListener {
            closed()
        }
        // btn login //
        val btnLogin = findViewById(R.id.btnLogin) as CustomButtonText
        btnLogin.setOnClickListener {
            val user = (findViewById(R.id.editUser) as CustomEditText).text.toString()
            val pass = (findViewById(R.id.editPass) as CustomEditText).text.toString()
            // A failed check has already set its own error views, so old errors are cleared only
            // when the input passes and the request starts.
            if (checkConditionLogin(user, pass)) {
                showErrorMsgStatus(0)
                getLogin(user, pass)
            }
        }
        // btn cancel //
        val btnCancel = findViewById(R.id.btnClose) as Button
        btnCancel.setOnClickListener {
            closed()
        }
    }

    // OPEN DIALOG
    //////////////////
    fun opened() {
        AAATracking(ga, serviceListener).event("Login_Native_Start", true)
        // The form's views keep their state between dismiss and show, so errors left from an
        // earlier session are hidden on every open.
        showErrorMsgStatus(0)
        this@DialogVerificationNative.show()
    }

    // CLOSE DIALOG
    ////////////////// 
    private fun closed() {
        // This is reached only from the cancel listener and the close button, so a successful
        // login never sends this event or onCanceled.
        AAATracking(ga, serviceListener).event("Login_Native_Cancel", false)
        if (serviceListener != null)
            serviceListener!!.onCanceled()

        dismiss() // close dialog
    }

    // check condition on user and password fields //
    ////////////////////////////////////
    private fun checkConditionLogin(user: String, pass: String): Boolean {
        // Checks run in a fixed order and the first match wins. For example, user "" with pass
        // "abc" skips the first branch and hits the second, so only the user error shows (status
        // 2). A filled but badly formed user gets status 4 and error_wrong_user.
        if (user.isEmpty() && pass.isEmpty()) {
            showErrorMsgStatus(1)
            (findViewById(R.id.txtErrorUser) as CustomTextView).text = languageConfig?.error_user
            (findViewById(R.id.txtErrorPass) as CustomTextView).text = languageConfig?.error_pass
            return false
        } else if (user.isEmpty()) {
            showErrorMsgStatus(2)
            (findViewById(R.id.txtErrorUser) as CustomTextView).text = languageConfig?.error_user
            return false
        } else if (pass.isEmpty()) {
            showErrorMsgStatus(3)
            (findViewById(R.id.txtErrorPass) as CustomTextView).text = languageConfig?.error_pass
            return false
        } else if (!checkEmailOrTel(user)) {
            showErrorMsgStatus(4)
            (findViewById(R.id.txtErrorUser) as CustomTextView).text = languageConfig?.error_wrong_user
            return false
        }
        return true
    }

    // manage view and status //
    /////////////////////////////
    private fun showErrorMsgStatus(status: Int) {
        // Each status sets all three views: 0 hides all, 1 shows user and pass, 2 and 4 show user
        // only, 3 shows pass only, and 5 shows only the center error. Any other number leaves
        // visibility unchanged. Texts are set by the callers.
        when (status) {
            0 -> {
                (findViewById(R.id.txtErrorUser) as CustomTextView).visibility = View.GONE
                (findViewById(R.id.txtErrorPass) as CustomTextView).visibility = View.GONE
                (findViewById(R.id.txtErrorCenter) as CustomTextView).visibility = View.GONE
            }
            1 -> {
                (findViewById(R.id.txtErrorUser) as CustomTextView).visibility = View.VISIBLE
                (findViewById(R.id.txtErrorPass) as CustomTextView).visibility = View.VISIBLE
                (findViewById(R.id.txtErrorCenter) as CustomTextView).visibility = View.GONE
            }
            2 -> {
                (findViewById(R.id.txtErrorUser) as CustomTextView).visibility = View.VISIBLE
                (findViewById(R.id.txtErrorPass) as CustomTextView).visibility = View.GONE
                (findViewById(R.id.txtErrorCenter) as CustomTextView).visibility = View.GONE
            }
            3 -> {
                (findViewById(R.id.txtErrorUser) as CustomTextView).visibility = View.GONE
                (findViewById(R.id.txtErrorPass) as CustomTextView).visibility = View.VISIBLE
                (findViewById(R.id.txtErrorCenter) as CustomTextView).visibility = View.GONE
            }
            4 -> {
                (findViewById(R.id.txtErrorUser) as CustomTextView).visibility = View.VISIBLE
                (findViewById(R.id.txtErrorPass) as CustomTextView).visibility = View.GONE
                (findViewById(R.id.txtErrorCenter) as CustomTextView).visibility = View.GONE
            }
            5 -> {
                (findViewById(R.id.txtErrorUser) as CustomTextView).visibility = View.GONE
                (findViewById(R.id.txtErrorPass) as CustomTextView).visibility = View.GONE
                (findViewById(R.id.txtErrorCenter) as CustomTextView).visibility = View.VISIBLE
            }
        }
    }

    // check validate email or phone //
    ////////////////////////////////////
    private fun checkEmailOrTel(user: String): Boolean {
        // The pattern matches any string that contains a digit. Because && binds tighter than ||,
        // a user passes with a digit and exactly 10 characters, or when Utils.isEmailValid accepts
        // it. For example, "0123456789" passes by length, while a 9-character number passes only
        // as a valid email.
        val pattern = ".*\\d+.*"
        if (pattern.toRegex().matches(user) && user.length == 10 || Utils.isEmailValid(user)) {
            return true
        }
        return false
    }

    // get login server //
    //////////////////////
    private fun getLogin(user: String, pass: String) {
        // Without internet no task is started: the internet dialog opens, onLoginError gets the
        // no-access string, and the form stays open.
        if (Utils.hasInternetAccess()) {
            val login = TaskLogin(activity, service, pf)
            login.setOnTaskLogin(object : TaskLogin.OnTaskLogin {

                override fun onFailed(error: String?) {
                    AAATracking(ga, serviceListener).event("Login_Native_End", false)
                    showErrorLoginCode(Integer.parseInt(error))
                }

                override fun onSuccess(result: String?) {
                    AAATracking(ga, serviceListener).event("Login_Native_End", true)
                    // getInfo runs before the optional enableService and the dismiss, so the host
                    // is called while the dialog is still showing.
                    callback?.getInfo()

                    if(pf.isRunService){
                        callback?.enableService()
                    }

                    dismiss()
                }

            })
            //noinspection deprecation
            login.execute(user, pass)
        } else {
            UtilsSDK.openInternetDialog(activity, pf.language)
            if (serviceListener != null)
                serviceListener!!.onLoginError(activity.getString(R.string.error_internet_access))
        }
    }

    // login error code //
    //////////////////////
    fun showErrorLoginCode(code: Int) {
        // Only these four codes change the center text; any other code keeps the text the view
        // already had, and status 5 still makes it visible.
        when (code) {
            1400038 -> {
                (findViewById(R.id.txtErrorCenter) as CustomTextView).text = languageConfig?.error_server_wrong_id_1
            }
            1400169 -> {
                (findViewById(R.id.txtErrorCenter) as CustomTextView).text = languageConfig?.error_server_wrong_id_2
            }
            1400019 -> {
                (findViewById(R.id.txtErrorCenter) as CustomTextView).text = languageConfig?.error_server_wrong_id_3
            }
            1400043 -> {
                (findViewById(R.id.txtErrorCenter) as CustomTextView).text = languageConfig?.error_server_wrong_id_4
            }
        }
        showErrorMsgStatus(5)
    }
}
