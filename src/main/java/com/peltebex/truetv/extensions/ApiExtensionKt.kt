/*
 * Returns the full request URL of a Retrofit call as a string, or the text "null" when no URL is
 * present.
 */
package com.peltebex.truetv.extensions

import retrofit2.Call

fun <T : Any?> Call<T>.getUrl(): String {
    return this.request()?.url()?.url().toString()
}
