/*
 * Single-method callback whose onSuccess takes no arguments and returns nothing.
 */
package com.peltebex.truetv.Dialog.Interface

interface MovieClaimEvent {
    fun onSuccess()
}
