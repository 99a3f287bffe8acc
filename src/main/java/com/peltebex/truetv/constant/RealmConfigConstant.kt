package com.peltebex.truetv.constant

import android.util.Base64
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Data.AppPreferences
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

/**
 * Limits of the Realm tables (zero or less means no limit) and the Realm encryption key.
 */
object RealmConfigConstant {
    private const val LIMIT_CHANNEL_HISTORY = 20L
    private const val LIMIT_VIDEO_HISTORY = 50L
    private const val SEARCH_HISTORY_LIMIT = 10L
    private const val PREFERENCE_REALM_KEY = "realm_key"

    @JvmStatic
    fun getLimitChannelFavorite(): Long = FirebaseConstant.LIMIT_CHANNEL_FAVORITE.toLong()

    @JvmStatic
    fun getLimitVideoWatchLater(): Long = FirebaseConstant.LIMIT_VIDEO_WATCH_LATER.toLong()

    @JvmStatic
    fun getLimitChannelHistory(): Long = LIMIT_CHANNEL_HISTORY

    @JvmStatic
    fun getLimitVideoHistory(): Long = LIMIT_VIDEO_HISTORY

    @JvmStatic
    fun getSearchHistoryLimit(): Long = SEARCH_HISTORY_LIMIT

    /**
     * In milliseconds, to compare with CoreApplication.getAppCurrentTimeStamp().
     */
    @JvmStatic
    fun getHistoryExpireDate(): Long = TimeUnit.DAYS.toMillis(FirebaseConstant.HISTORY_EXPIRE_DATE.toLong())

    /**
     * The 64-byte key Realm needs: random, made on the first start of an install and kept in the
     * app's private preferences, so the file can be reopened on every later start.
     */
    @JvmStatic
    fun getRealmXx(): ByteArray {
        val preferences = AppPreferences(CoreApplication.getCoreContext())
        val saved = preferences.loadString(PREFERENCE_REALM_KEY)
        if (saved.isNotEmpty()) return Base64.decode(saved, Base64.NO_WRAP)
        val key = ByteArray(64).also { SecureRandom().nextBytes(it) }
        preferences.saveString(PREFERENCE_REALM_KEY, Base64.encodeToString(key, Base64.NO_WRAP))
        return key
    }
}
