/*
 * Serializable base model whose Gson JSON text, built by GsonConvertUtilsPlus, also feeds
 * toHashMap and copy, which parse that text back.
 */
package com.peltebex.truetv.Model

import com.google.gson.reflect.TypeToken
import com.peltebex.truetv.HelperPlus.GsonConvertUtilsPlus
import java.io.Serializable
import java.lang.reflect.Type
import java.util.HashMap
import org.json.JSONObject

open class CoreModel : Serializable {

    fun toJson(): JSONObject {
        return JSONObject(GsonConvertUtilsPlus.toJson(this))
    }

    fun toHashMap(): HashMap<String, Any> {
        val str = this.toString()
        return GsonConvertUtilsPlus.fromJson(str, object : TypeToken<HashMap<String, Any>>() {}.type)
    }

    /**
     * classOfT wins when both are given, and the result is null when neither is.
     */
    fun <T> copy(classOfT: Class<T>? = null, typeOfT: Type? = null): T? {
        val gson = GsonConvertUtilsPlus.gson
        when {
            classOfT != null -> return gson.fromJson(this.toString(), classOfT)
            typeOfT != null -> return gson.fromJson(this.toString(), typeOfT)
        }

        return null
    }

    /**
     * Because toString is overridden here, every subclass prints as its JSON.
     */
    override fun toString(): String {
        return GsonConvertUtilsPlus.toJson(this)
    }
}
