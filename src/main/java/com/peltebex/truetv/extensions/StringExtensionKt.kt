/*
 * String helpers for converting dates through TimePlus, parsing numbers and colours, parsing JSON
 * with Gson, comparing text, and debug-only logging and toasts. Date conversion parses with one
 * format, shifts by the local offset, then formats with another. Logging and toasts check
 * CoreApplication.isDebugMode().
 */
package com.peltebex.truetv.extensions

import android.content.Context
import android.graphics.Color
import android.widget.Toast

import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.HelperPlus.GsonConvertUtilsPlus
import com.peltebex.truetv.HelperPlus.LogPlus
import com.peltebex.truetv.HelperPlus.TimePlus

/**
 * Result is the parsed milliseconds plus TimePlus.getOffsetTime().
 */
fun String?.changeToTimeStampLocal(format : String) =
    TimePlus.dateStringToMillis(this, format) + TimePlus.getOffsetTime()

/**
 * Returns an empty string when TimePlus cannot produce a formatted date.
 */
fun String?.changeToDateLocal(formatReference : String, formatTarget : String) =
    TimePlus.millisToDateString(this.changeToTimeStampLocal(formatReference), formatTarget) ?: ""

/**
 * A null receiver or any unparseable text gives 0; for example "12a" gives 0.
 */
fun String?.toIntSafe() =
    try {
        this?.toInt() ?: 0
    }catch (e : Exception) {
        0
    }

/**
 * Input wrapped in brackets, with classForArray given, is read as a JSON array and each element is
 * parsed as an object of classForArray. Any other input goes through Gson with a TypeToken of T.
 * Any exception is logged and produces null.
 */
@Suppress("RemoveForLoopIndices")
private inline fun <reified T> String?.getModelWithGson(classForArray : Class<*>?) =
    try {
        if (this != null && this.startsWith("[") && this.endsWith("]") && classForArray != null) {
            val listObj = arrayListOf<Any?>()
            val json = JSONArrayInstrumentation.init(this)
            for (index in 0 until json.length())
                json.getJSONObject(index).let { listObj.add(GsonConvertUtilsPlus.fromJson(it.toString(), classForArray)) }

            listObj
        } else this?.let { GsonInstrumentation.fromJson(GsonConvertUtilsPlus.gson, it, object : TypeToken<T>() {}.type) }
    } catch (ex : Exception) {
        LogPlus.e("TAG_API_REQUEST_", ex.message)
        null
    }
        as? T

/**
 * Two nulls compare equal, while null against a non-null value is false.
 */
fun String?.equalsIgnoreCase(value : String?) =
    if (this != null) this.equals(value, true) else this == value

@JvmName("equalsIgnoreCaseOf")
fun equalsIgnoreCase(text : String?, value : String?) = text.equalsIgnoreCase(value)

/**
 * A null receiver gives 0. A missing "#" is added, so "FF0000" parses as "#FF0000"; text that
 * Color.parseColor rejects throws IllegalArgumentException.
 */
fun String?.toColor() =
    if (this == null) 0 else
        if (this.startsWith("#")) Color.parseColor(this) else Color.parseColor("#" + this)

/**
 * Removes every occurrence of "null" or "NULL", even inside words ("nullable" becomes "able");
 * other casings such as "Null" stay. A null receiver gives "".
 */
fun String?.removeNull() =
    this?.replace("null", "")?.replace("NULL", "") ?: ""

/**
 * Only logs in debug mode. A null _tag is appended as "null", giving the tag "TAG_TRUEVIDEO_null".
 */
fun String?.logI(_tag : String? = null) {
    if (!CoreApplication.isDebugMode()) return
    val tag = StringBuilder("TAG_TRUEVIDEO_").append(_tag).toString()
    if (this == null) LogPlus.i(tag, "null")
    else LogPlus.i(tag, this)
}

/**
 * Unlike logI, this logs without checking debug mode.
 */
fun String?.logD() {
    if (this == null) LogPlus.d("null")
    else LogPlus.d(this)
}

/**
 * Shows a long toast only in debug mode, and only when both the text and the context are non-null.
 */
fun String?.toast(context : Context?) {
    if (!CoreApplication.isDebugMode()) return

    if (this != null && context != null)
        Toast.makeText(context, this, Toast.LENGTH_LONG).show()
}
