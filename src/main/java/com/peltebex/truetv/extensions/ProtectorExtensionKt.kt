/*
 * Runs the lambda, swallowing any thrown Exception after printing its stack trace.
 */
package com.peltebex.truetv.extensions

fun (() -> Unit).protect() {
    try {
        invoke()
    } catch (ex : Exception) {
        ex.printStackTrace()
    }
}
