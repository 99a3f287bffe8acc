/*
 * Callback contract: onResponse carries a nullable result plus optional extra values, and
 * onFailure carries an error code and message.
 */
package com.peltebex.truetv.FrontEndApi.Interface

interface CallbackPlus<in T> {

    fun onResponse(response: T?, vararg extra: Any?)

    fun onFailure(errorCode: Int, errorMessage: String?)

}
