package com.peltebex.truetv.Dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle

import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.R
import com.peltebex.truetv.constant.AlacarteKey
import java.net.URLEncoder

/**
 * Card payment page for renting one title, hosted in a DialogWebView. The purchase callback runs
 * when the page hands back to the app.
 */
@SuppressLint("ValidFragment")
class AlacartWebviewDialog(private val packageCode: String, private val contentId: String) : DialogFragment() {

    /**
     * Handed over only in onCreateDialog, so it must be set before the dialog is shown.
     */
    private var onPurchaseCallBack: DialogWebView.OnPurchaseCallBack? = null

    fun setOnPurchaseCallBack(onPurchaseCallBack: DialogWebView.OnPurchaseCallBack?) {
        this.onPurchaseCallBack = onPurchaseCallBack
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val url = activity.getString(R.string.subscription_web_url_mypackage)
        val dialog = DialogWebView(activity, url, getPostData())
        dialog.setOnPurchaseCallBack(onPurchaseCallBack)
        return dialog
    }

    /**
     * Form-encoded POST body; each value is UTF-8 URL-encoded so '&' or '=' inside a value cannot
     * split a field. Any failure yields an empty body.
     */
    private fun getPostData(): String {
        return try {
            "customer_id=" + encode(DataManager.getUserManager().ssoId) +
                    "&appname=" + encode("truetv") +
                    "&true_id=" + encode(DataManager.getUserManager().userName) +
                    "&language=" + encode(if (CoreApplication.isThaiLang()) "th" else "en") +
                    "&package_code=" + encode(packageCode) +
                    "&content_id=" + encode(contentId) +
                    "&payment_module=" + encode(AlacarteKey.CARD.toUpperCase()) +
                    "&callback_url=" + encode("truetv://")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Null becomes an empty value instead of the text "null".
     */
    private fun encode(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")
}
