/*
 * Shows a full-screen dialog that loads the given URL in a WebView with JavaScript enabled and
 * wide-viewport layout. The user can close it with a close button, with the back key, or by
 * cancelling. Only the cancel path notifies the LoginServiceListener through onCanceled, while the
 * button just dismisses. If no listener was set when the dialog is cancelled, an info log names
 * the client class from preferences and the unimplemented method instead.
 */
package com.vellelia.truelifelogin.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import com.vellelia.truelifelogin.R
import com.vellelia.truelifelogin.interfaces.LoginServiceListener
import com.vellelia.truelifelogin.utils.Logcat
import com.vellelia.truelifelogin.utils.PreferencesTrueID

class DialogTermAndCondition(
        val activity: Activity,
        openUrl: String,
        val pf: PreferencesTrueID): Dialog(activity) {

    companion object {
        private val TAG = "DialogTermAndCondition"
    }

    /**
     * Null until setOnDialogTermAndCondition is called. It must be set before the user cancels, or
     * the cancel is only logged.
     */
    private var serviceListener: LoginServiceListener? = null

    init {
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.webview_term_and_condition)
        // Stretches the window in both directions so the dialog fills the screen.
        window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
        )
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.webView).settings.useWideViewPort = true

        //action
        setOnCancelListener {
            this@DialogTermAndCondition.dismiss()
            if (serviceListener != null) {
                if (serviceListener != null) {
                    serviceListener!!.onCanceled()
                }
            } else {
                Logcat.i(TAG, activity.getString(R.string.trueid_error_implement, pf.client_class, "onCanceled()"))
            }
        }

        //load
        findViewById<WebView>(R.id.webView).loadUrl(openUrl)
        // Returning false leaves the key event unconsumed, so it still propagates after the
        // dismiss on back key down.
        findViewById<WebView>(R.id.webView).setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    this@DialogTermAndCondition.dismiss()
                }
            }
            return@setOnKeyListener false
        }
        findViewById<Button>(R.id.btnClose).setOnClickListener{
            this@DialogTermAndCondition.dismiss()
        }
    }

    /**
     * Replaces any earlier listener. Only the cancel path reads it.
     */
    fun setOnDialogTermAndCondition(serviceListener: LoginServiceListener) {
        this.serviceListener = serviceListener
    }
}
