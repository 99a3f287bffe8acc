/*
 * Adds reified helpers that capture full generic types through anonymous TypeToken subclasses for
 * Gson parsing.
 */
package com.peltebex.truetv.HelperPlus

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> Gson.fromJson(json: String): T =
        fromJson(json, object : TypeToken<T>() {}.type)

inline fun <reified T> getGenericType() = object: TypeToken<T>() {}.type
