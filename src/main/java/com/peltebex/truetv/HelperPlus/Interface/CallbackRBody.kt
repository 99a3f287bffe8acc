/*
 * Concrete relaying callback for Retrofit calls that return a raw ResponseBody.
 */
package com.peltebex.truetv.HelperPlus.Interface

import okhttp3.ResponseBody

open class CallbackRBody : Callback<ResponseBody>()
