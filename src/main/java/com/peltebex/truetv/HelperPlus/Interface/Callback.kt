/*
 * Relays Retrofit responses and failures to a chained callback when one is set; otherwise both
 * methods do nothing.
 */
package com.peltebex.truetv.HelperPlus.Interface

import retrofit2.Call
import retrofit2.Response

abstract class Callback<T> : retrofit2.Callback<T> {

    private var jamCallback: Callback<T>? = null

    /**
     * Replaces any earlier target and returns the same argument; passing null clears it.
     */
    fun jamCallback(jamCallback: Callback<T>?): Callback<T>? {
        this.jamCallback = jamCallback
        return jamCallback
    }

    override fun onResponse(call: Call<T>?, response: Response<T>?) {
        this.jamCallback?.onResponse(call, response)
    }

    override fun onFailure(call: Call<T>?, e: Throwable?) {
        this.jamCallback?.onFailure(call, e)
    }

}
