/*
 * Puts models into Intents and Bundles as Serializable extras and reads them back with an optional
 * default.
 */
@file:JvmName("PassKt")

package com.peltebex.truetv.extensions

import android.content.Intent
import android.os.Bundle

import com.peltebex.truetv.Model.CoreModel

fun Intent.putModel(key : String, model : CoreModel?) {
    // A null model leaves the key unset rather than storing null.
    if (model == null) return
    putExtra(key, model)
}

/**
 * The default is used only when reading the extra throws; a missing key or a null Intent yields
 * null, not the default.
 */
fun <T> Intent?.getModel(key : String, modelDefault : T? = null) =
    try {
        this?.getSerializableExtra(key)
    } catch (ex : Exception) {
        modelDefault
    }
        as? T

fun Bundle.putModel(key : String, model : CoreModel?) {
    if (model == null) return
    putSerializable(key, model)
}

fun <T> Bundle?.getModel(key : String, modelDefault : T? = null) =
    try {
        this?.getSerializable(key)
    } catch (ex : Exception) {
        modelDefault
    }
        as? T
