/*
 * Watches page loads in a verification WebView and reports them to an
 * OnVerificationClientListener. A URL that KeyVerification.isSuccess accepts is decoded, split
 * into data and type, and handed to onDataResult instead of being loaded. Each page start sets the
 * shared timeOut flag and starts a thread that reports a timeout after waitTime, unless
 * onPageFinished has cleared the flag first. SSL and load errors are passed on with their codes.
 */
package com.vellelia.truelifelogin.dialogs

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.vellelia.truelifelogin.constants.KeyVerification
import com.vellelia.truelifelogin.utils.Logcat
import java.net.URLDecoder

class WebClientVerification(val activity: Activity?,
                            private val callback: OnVerificationClientListener) : WebViewClient() {

    companion object {
        private const val TAG = "WebClientVerification"
    }

    /**
     * Shared between the UI callbacks and the timer threads. It is true from a page start until
     * the next page finish.
     */
    var timeOut = false
    /**
     * Time waited after a page starts before the timeOut flag is checked.
     */
    val waitTime = 1000 * 30 // 30sec

    interface OnVerificationClientListener {
        fun onDataResult(data: String, type: String)
        fun onPageFinished(url: String)
        fun onPageStarted(url: String)
        fun onReceivedError(errorCode: Int, description: String, failingUrl: String)
    }

    /**
     * Returning true stops the WebView from loading the success URL. Returning false, including
     * for a null URL, lets it load normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        if (url == null) {
            return false
        }
        Logcat.i(TAG, "raw : $url")

        if (KeyVerification.isSuccess(url)) {
            // SUCCESS
            /////////////
            val dataDecode = URLDecoder.decode(url, "UTF-8")
            // After decoding, type is the text before the first "{" and data is the text after the
            // first "?": "ab{c}?x=1" gives "ab" and "x=1". If a delimiter is missing, the whole
            // string is used.
            val type = dataDecode.substringBefore("{")
            val data = dataDecode.substringAfter("?")
            callback.onDataResult(data, type)
            return true
        }

        return false
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        // With no activity, the SSL error is not reported.
        if (activity == null) return

        val url = view?.url ?: "web view null from ssl error"
        callback.onReceivedError(-11, "ERROR_FAILED_SSL_HANDSHAKE", url)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String, failingUrl: String) {
        Logcat.e(TAG, "\n" +
                "onReceivedError <errorCode> : $errorCode\n" +
                "onReceivedError <description> : $description\n" +
                "onReceivedError <failingUrl> : $failingUrl")
        callback.onReceivedError(errorCode, description, failingUrl)
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {

        callback.onPageStarted(url)

        // The check is posted to the UI thread after waitTime. A timeout is reported only if timeOut is
        // still true then and the page is still shown. -8 is WebViewClient.ERROR_TIMEOUT.
        timeOut = true
        val thread = Thread(object : Runnable {
            override fun run() {
                synchronized(this) {
                    try {
                        Thread.sleep(waitTime.toLong())
                        // With a null activity, the check never runs and no timeout is reported.
                        activity?.runOnUiThread {
                            // activity run on ui thread
                            if (timeOut && view?.isAttachedToWindow == true) {
                                callback.onReceivedError(-8, "ERROR_TIMEOUT", url)
                            }
                        }
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        thread.start()

        super.onPageStarted(view, url, favicon)

    }

    override fun onPageFinished(view: WebView?, url: String) {

        // Clearing the flag here makes a pending timer check find it false and report nothing.
        this.timeOut = false

        callback.onPageFinished(url)
        super.onPageFinished(view, url)

    }
}
