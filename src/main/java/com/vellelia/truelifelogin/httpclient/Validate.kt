/*
 * Companion helpers for logging null arguments and checking network connectivity before requests.
 */
package com.vellelia.truelifelogin.httpclient

import android.content.Context
import android.net.ConnectivityManager
import com.vellelia.truelifelogin.utils.Logcat

class Validate {
    companion object {
        private val TAG = Validate::class.java.simpleName
        fun printNull(name: String) {
            Logcat.e(TAG, "Argument '$name' is null")
        }

        /**
         * Returns true only when a context is given and the active network reports connected. A
         * null context is logged and gives false, as does having no active network.
         */
        fun hasInternetAccess(context: Context?): Boolean {
            if (context != null) {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = cm.activeNetworkInfo
                if (activeNetworkInfo != null) {
                    return activeNetworkInfo.isConnected
                }
            } else {
                printNull("Context >> hasInternetAccess")
            }
            return false
        }
    }
}
