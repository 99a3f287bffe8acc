/*
 * Wraps android.util.Log under a "TrueSDK(tag)" prefix, with one pair of methods per level. Each
 * three-argument method writes only when always is true. The two-argument v passes false, so it
 * writes nothing either.
 */
package com.vellelia.truelifelogin.utils

import android.util.Log
import kotlin.jvm.JvmStatic

class Logcat {
    companion object {
        private fun getPrefix(tag: String): String {
            // For example, the tag "JWTUtilsSDK" becomes "TrueSDK(JWTUtilsSDK)".
            return "TrueSDK($tag)"
        }

        @JvmStatic
        fun v(tag: String, message: String, always: Boolean) {
            if (always) {
                Log.v(getPrefix(tag), message)
            }
        }

        @JvmStatic
        fun v(tag: String, message: String) {
            // Passing false means this variant never reaches Log.v.
            v(tag, message, false)
        }

        @JvmStatic
        fun d(tag: String, message: String, always: Boolean) {
            if (always) {
                Log.d(getPrefix(tag), message)
            }
        }

        // Two-argument variants of d, i, w and e log nothing
        @JvmStatic
        fun d(tag: String, message: String) {
        }

        @JvmStatic
        fun i(tag: String, message: String, always: Boolean) {
            if (always) {
                Log.i(getPrefix(tag), message)
            }
        }

        @JvmStatic
        fun i(tag: String, message: String) {
        }

        @JvmStatic
        fun w(tag: String, message: String, always: Boolean) {
            if (always) {
                Log.w(getPrefix(tag), message)
            }
        }

        @JvmStatic
        fun w(tag: String, message: String) {
        }

        @JvmStatic
        fun e(tag: String, message: String, always: Boolean) {
            if (always) {
                Log.e(getPrefix(tag), message)
            }
        }

        @JvmStatic
        fun e(tag: String, message: String) {
        }
    }
}
