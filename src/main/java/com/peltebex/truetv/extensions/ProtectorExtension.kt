/*
 * Runs a block and prints the stack trace of any Exception it throws instead of propagating it.
 */
package com.peltebex.truetv.extensions

object ProtectorExtension {
    fun protect(func : () -> Unit) {
        try {
            func()
        } catch (ex : Exception) {
            ex.printStackTrace()
        }
    }
}
