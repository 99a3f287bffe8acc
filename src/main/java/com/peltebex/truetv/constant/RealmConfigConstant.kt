package com.peltebex.truetv.constant

import com.peltebex.truetv.Application.CoreApplication
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

/**
 * Limits of the Realm tables (zero or less means no limit) and the Realm encryption key.
 */
object RealmConfigConstant {
    /**
     * These limits are fixed here; only the favorite, watch-later and expiry values follow Remote
     * Config.
     */
    private const val LIMIT_CHANNEL_HISTORY = 20L
    private const val LIMIT_VIDEO_HISTORY = 50L
    private const val SEARCH_HISTORY_LIMIT = 10L

    /**
     * Read from FirebaseConstant on every call, so a Remote Config update applies to the next
     * caller. The same holds for getHistoryExpireDate: 30 days gives 2,592,000,000 ms.
     */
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
     * The 64-byte key Realm needs, the same on every start so the file can be reopened.
     */
    @JvmStatic
    fun getRealmXx(): ByteArray =
        MessageDigest.getInstance("SHA-512").digest(CoreApplication.getAppPackageName().toByteArray())
}
