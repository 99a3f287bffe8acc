/*
 * Holds one subscription state object as a lazily created singleton and answers whether live TV,
 * VOD and football clip content is allowed or needs a login. Entitlement first comes from a remote
 * config switch: when it is off, the answers fall back to per-user and per-channel rules.
 * Otherwise they check the stored tier lists, and the TVS channel list for live TV.
 * `requestSubscription` or `requestSccMixer` fill `subscriptionEntity`, and the usage meter
 * request then attaches meter data to it. Listeners registered before any entity exists wait in a
 * list and are told when a request path finishes.
 */
package com.peltebex.truetv.Content

import com.peltebex.truetv.ConfigManager
import com.peltebex.truetv.Content.Interface.SubscriptionCallback
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.FrontEndApi.Converter.SubscriptionFrontEndApi
import com.peltebex.truetv.FrontEndApi.Converter.UsageMeterFrontEndApi
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Subscription.SubscriptionEntity
import com.peltebex.truetv.FrontEndApi.Model.Subscription.UsageMeterEntity
import com.peltebex.truetv.Model.Subscription.MovieDueInfoEntity

class SubscriptionContentLibrary {
    private val NON_LOGIN = "non_login"

    var subscriptionEntity: SubscriptionEntity? = null
        private set

    var movieDueInfoEntity: MovieDueInfoEntity? = null
        private set

    private var subscriptionCallback = ArrayList<SubscriptionCallback>()

    fun isTvsConnected(): Boolean {
        return subscriptionEntity?.trueVisionEntity?.isTvsConnected == true
    }

    fun isSubscriptionOnFromFirebase(): Boolean {
        return ConfigManager.open_subscription
    }

    /**
     * True only when the config switch is on, an entity has been stored and that entity does not
     * flag subscription as off; a stored entity with `isSubscriptionOff` set makes it false.
     */
    fun isSubscriptionOn(): Boolean {
        return ConfigManager.open_subscription
                && subscriptionEntity != null
                && !(subscriptionEntity!!.isSubscriptionOff)
    }

    /**
     * When an entity is already stored, the callback fires at once and is not kept, so it will not
     * hear later notifications.
     */
    fun addOnSubscriptionCallback(callback: SubscriptionCallback) {
        if (subscriptionEntity != null) {
            callback.onSubscriptionResponse()

        } else {
            subscriptionCallback.add(callback)
        }
    }

    fun removeOnSubscriptionCallback(callback: SubscriptionCallback) {
        subscriptionCallback.remove(callback)
    }

    /**
     * Walking from the end means a callback that removes itself during its own call does not shift
     * the entries still to be visited. The list is not cleared, so registered callbacks stay until
     * removed.
     */
    fun notifySubscriptionReady(isSuccess: Boolean) {
        var x = subscriptionCallback.size
        while (--x >= 0) {
            if (subscriptionCallback[x] != null) {
                if (isSuccess) {
                    subscriptionCallback[x].onSubscriptionResponse()

                } else {
                    subscriptionCallback[x].onSubscriptionFailure()
                }
            }
        }
    }

    fun clearSubscription() {
        subscriptionEntity = null
    }

    /**
     * Replaces any stored entity with one whose three tier lists each hold only the non-login
     * code, so tier checks run against that code for users without a login.
     */
    fun setTierNonLogin() {
        val nonLoginTierCode = listOf(NON_LOGIN)
        val entity = SubscriptionEntity()
        entity.tierLiveTv = nonLoginTierCode
        entity.tierMovie = nonLoginTierCode
        entity.tierFootballClip = nonLoginTierCode
        this.subscriptionEntity = entity
    }

    /**
     * With subscription on, a login prompt shows only when the content is not allowed and nobody
     * is logged in; a logged-in user who lacks the tier gets false here.
     */
    fun isVodShouldShowLogin(tierMovie: List<String>?, isPremium: Boolean): Boolean {
        return if (isSubscriptionOn()) {
            if (isContentVodAllow(tierMovie, isPremium)) false
            else DataManager.getUserManager().isHasUser.not()
        } else {
            DataManager.getUserManager().isVodAllowForUser(isPremium).not()
        }
    }

    fun isContentVodAllow(tierMovie: List<String>?, isPremium: Boolean): Boolean {
        return if (isSubscriptionOn()) {
            tierMovie?.isContainsPackage(isPremium) == true
        } else {
            DataManager.getUserManager().isVodAllowForUser(isPremium)
        }
    }

    /**
     * A premium title needs a logged-in user, for example premium true with no user gives false
     * whatever the tiers. A non-premium title skips that check and depends only on the stored
     * movie tier.
     */
    private fun List<String>.isContainsPackage(isPremium: Boolean): Boolean {
        return (DataManager.getUserManager().isHasUser || isPremium.not()) //premium only login
                && (subscriptionEntity?.tierMovie != null)
                && subscriptionEntity?.checkMovieTier(this) == true
    }

    fun isLiveShouldShowLogin(channelCode: String): Boolean {
        return if (isContentLiveAllow(channelCode)) false
        else DataManager.getUserManager().isHasUser.not()
    }

    /**
     * With subscription off, an unknown channel gives false. A channel that requires login is
     * allowed only with a user, and any other channel is allowed.
     */
    fun isContentLiveAllow(channelCode: String?): Boolean {
        return if (isSubscriptionOn()) {
            channelCode?.isContainsLiveChannel() == true
        } else {
            val channel = LiveTvContentLibrary.getInstance().getChannel(channelCode)
            channel?.isSubscriptionOffRequireLogin()?.let {
                if (it) DataManager.getUserManager().isHasUser
                else true
            } ?: false
        }
    }

    private fun String.isContainsLiveChannel(): Boolean {
        val channel = LiveTvContentLibrary.getInstance().getChannel(this)
        val channelId = channel?.id

        // Only consulted when TVS is connected; otherwise the channel can pass only through its
        // subscription tier.
        val isFoundClientId =
                if (isTvsConnected()) { //Check TVS channel list
                    subscriptionEntity
                            ?.trueVisionEntity
                            ?.tvsChannelList
                            ?.any { channelId == it } == true

                } else false

        val isFoundPackage = //Check package
            subscriptionEntity?.checkLiveTvTier(channel?.subscriptionTier) ?: false

        // The two negations cancel, so the channel is allowed when it is found in either the TVS
        // list or the tier check.
        return !(isFoundClientId || isFoundPackage).not()
    }

    /**
     * With subscription off, every clip is allowed regardless of tier.
     */
    fun checkFootballClipAllow(tier: List<String>?): Boolean {
        return if (isSubscriptionOn()) {
            subscriptionEntity?.checkFootballClipTier(tier) ?: false
        } else {
            true
        }
    }

    /**
     * The remote call is made only when the config switch is on and a user is logged in; in both
     * other cases the caller gets error code 0.
     */
    fun requestSubscription(isLite: Boolean,
                            callback: CallbackPlus<SubscriptionEntity>? = null) {
        if (isSubscriptionOnFromFirebase()) {
            if (DataManager.getUserManager().isHasUser)
                requestSccMixer(false, isLite, callback)

            else {
                // The entity is set here, yet the caller still gets onFailure, while pending
                // callbacks are told the subscription is ready.
                setTierNonLogin() //Set tier "non_login" for users without login
                notifySubscriptionReady(true)
                callback?.onFailure(0, "Non login")
            }

        } else {
            callback?.onFailure(0, "Subscription off")
        }
    }

    fun requestSccMixer(skipUsageMeter: Boolean,
                        isLite: Boolean,
                        callback: CallbackPlus<SubscriptionEntity>?) {
        // The request uses the current user's SSO id.
        SubscriptionFrontEndApi.requestSccMixer(
            DataManager.getUserManager().ssoId,
            object : CallbackPlus<SubscriptionEntity> {
                override fun onResponse(response: SubscriptionEntity?, vararg extra: Any?) {
                    if (response != null) {
                        // Stored before the off check, so an entity marked off is still kept, and
                        // `isSubscriptionOn` then reports false.
                        subscriptionEntity = response

                        if (!response.isSubscriptionOff) {
                            // This path answers the caller only; the pending listeners are not
                            // notified.
                            if (skipUsageMeter) {
                                callback?.onResponse(response)

                            } else {
                                requestUsageMeterUsages(isLite,
                                    object : CallbackPlus<UsageMeterEntity> {
                                        override fun onResponse(
                                            usageMeterResponse: UsageMeterEntity?,
                                            vararg extra: Any?
                                        ) {
                                            // By this point `requestUsageMeterUsages` has already
                                            // attached the meter to the stored entity. The caller
                                            // is answered before the pending listeners.
                                            callback?.onResponse(response)
                                            notifySubscriptionReady(true)
                                        }

                                        override fun onFailure(
                                            errorCode: Int,
                                            errorMessage: String?
                                        ) {
                                            callback?.onFailure(errorCode, errorMessage)
                                            notifySubscriptionReady(false)
                                        }
                                    })
                            }

                        } else {
                            // Calls this anonymous object's own `onFailure`, which forwards to the
                            // caller and notifies the listeners of failure.
                            onFailure(0, "Subscription off")
                        }

                    } else {
                        onFailure(0, "SccMixer Response null")
                    }
                }

                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    callback?.onFailure(errorCode, errorMessage)
                    notifySubscriptionReady(false)
                }
            })
    }

    fun requestUsageMeterUsages(isLite: Boolean,
                                callback: CallbackPlus<UsageMeterEntity>? = null) {
        // Without a logged-in user, the call fails at once with code 0 and no request is made.
        if (DataManager.getUserManager().isHasUser.not()) {
            callback?.onFailure(0, "Require SSOID")
            return
        }

        UsageMeterFrontEndApi.requestUsageMeterUsages(
            DataManager.getUserManager().ssoId,
            isLite,
            object : CallbackPlus<UsageMeterEntity> {
                override fun onResponse(response: UsageMeterEntity?, vararg extra: Any?) {
                    // Writes onto whatever entity is stored when the response arrives; if none is
                    // stored, the meter is dropped and the caller still gets the response.
                    subscriptionEntity?.usageMeter = response
                    callback?.onResponse(response)
                }

                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    callback?.onFailure(errorCode, errorMessage)
                }
            })
    }

    fun getUsageMeterForSubscriptionMovie(): LinkedHashMap<String, UsageMeterEntity.UsageEntity> {
        // When there is no meter, a new empty map is returned, so changes to it are not kept.
        return subscriptionEntity?.usageMeter?.usageEntities ?: LinkedHashMap()
    }

    fun getUsageMeterSubscriptionMovieByPackageCode(packageCode: String?)
            : UsageMeterEntity.UsageEntity? {
        return subscriptionEntity?.usageMeter?.getUsageEntityByPackageCode(packageCode)
    }

    /**
     * Each call replaces the previous due info.
     */
    fun setMovieDuefoEntity(id: String, usageMeter: UsageMeterEntity?) {
        movieDueInfoEntity = MovieDueInfoEntity(id, usageMeter)
    }

    companion object {
        /**
         * Built on first access to `instance`. `clear()` drops it, so the next access yields a
         * fresh object with no entity, no due info and no waiting callbacks.
         */
        private var mInstance: SubscriptionContentLibrary? = null

        @JvmName("instanceOf") fun getInstance(): SubscriptionContentLibrary = instance

        val instance: SubscriptionContentLibrary
            get() {

                if (mInstance == null) {
                    mInstance = SubscriptionContentLibrary()
                }

                return mInstance!!
            }

        fun clear() {
            mInstance = null
        }
    }
}
