/*
 * Keeps one shared Gson, which reads and writes dates as yyyy-MM-dd'T'HH:mm:ss, and exposes
 * helpers that parse JSON by reified type, Class or Type, and serialize objects.
 */
package com.peltebex.truetv.HelperPlus

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class GsonConvertUtilsPlus {
    companion object {
        val gson: Gson
            get() {
                return mInstance
            }
        private val mInstance = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()

        inline fun <reified T> fromJson(data: String): T {
            // The anonymous subclass keeps generic arguments such as List<String>, which a plain
            // Class loses to erasure.
            val typeToken = object : TypeToken<T>() {}.getType()
            return gson.fromJson(data, typeToken)
        }

        fun fromJson(data: String, clazz: Class<*>): Any? {
            return gson.fromJson(data, clazz)
        }

        fun <T> fromJson(data: String?, typeOfT: Type): T {
            return gson.fromJson(data, typeOfT)
        }

        fun toJson(obj: Any): String = gson.toJson(obj)
    }
}
