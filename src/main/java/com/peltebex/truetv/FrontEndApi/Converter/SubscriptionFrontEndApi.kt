/*
 * Converts the reply of ApiRequest.requestSccMixer into a SubscriptionEntity for the caller's
 * CallbackPlus, and returns the request wrapped in a FrontEndApiCall. On success the body is read,
 * or the error body is parsed with the application's Gson when the body is null. The regular tier
 * fields are then copied, and each TRUE_VISION alacarte item whose period is current is folded
 * into one TrueVisionEntity. Both a failed request and an exception while mapping go through
 * onFailure, so the callback gets an entity either way, with isSubscriptionOff set on failure.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import com.peltebex.truetv.ApiRequest.ApiRequest
import com.peltebex.truetv.ApiRequest.Model.Receive.SccMixerReceiveApiModel
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.FrontEndApi.FrontEndApiCall
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Subscription.SubscriptionEntity
import com.peltebex.truetv.FrontEndApi.Model.TrueVision.TrueVisionEntity
import com.peltebex.truetv.HelperPlus.Interface.Callback
import com.peltebex.truetv.HelperPlus.TimePlus
import retrofit2.Call
import retrofit2.Response

object SubscriptionFrontEndApi {
    private const val NON_REGISTER_USER_CODE = 404
    private const val TRUE_VISION = "TRUE_VISION"
    fun requestSccMixer(ssoId :String, callBack : CallbackPlus<SubscriptionEntity>?): FrontEndApiCall {
        return FrontEndApiCall(ApiRequest.requestSccMixer(ssoId, object: Callback<SccMixerReceiveApiModel>() {
            override fun onResponse(call: Call<SccMixerReceiveApiModel>?, response: Response<SccMixerReceiveApiModel>?) {
                super.onResponse(call, response)
                try {
                    // Declared var so it can be replaced by the entity parsed from the error body.
                    var sccMixerEntity = response?.body()
                    val subscriptionEntity = SubscriptionEntity()

                    if (sccMixerEntity == null) {
                        // Error responses may still carry a parsable body
                        try {
                            val errorString = response?.errorBody()?.string()
                            sccMixerEntity = CoreApplication.getGson().fromJson(errorString, SccMixerReceiveApiModel::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (sccMixerEntity != null) {


                        // Code 404 is accepted next to 200 so a non-registered user still gets
                        // whatever tier and alacarte data the server sent. Any other code leaves
                        // the tier fields and trueVisionEntity at their defaults.
                        if ((sccMixerEntity.code == 200 || sccMixerEntity.code == NON_REGISTER_USER_CODE) && sccMixerEntity.data != null) {

                            val regularItem = sccMixerEntity.data?.regular
                            if (regularItem != null) {
                                subscriptionEntity.tierMovie = regularItem.movie
                                subscriptionEntity.tierLiveTv = regularItem.tv
                                subscriptionEntity.tierFootballClip = regularItem.clip
                                subscriptionEntity.tierUser = regularItem.packageCode
                                subscriptionEntity.systemCode = regularItem.systemCode
                            }
                            val alacarteList = sccMixerEntity.data?.alacarte

                            val trueVisionEntity = TrueVisionEntity()
                            var tvsContentList = arrayListOf<String>()

                            alacarteList?.let {
                                for (alacarteItem in it) {
                                    // Only the first matching item sets packageCode, because of
                                    // the null check below. Later matching items only add
                                    // channels.
                                    if (alacarteItem.systemCode == TRUE_VISION && isNotExpire(alacarteItem.startDate, alacarteItem.endDate)) {
                                        trueVisionEntity.isTvsConnected = true
                                        if (trueVisionEntity.packageCode == null ) {
                                            trueVisionEntity.packageCode = alacarteItem.packageCode
                                        }
                                        alacarteItem.list?.let {
                                            // The same accumulating list is assigned on each
                                            // match, so tvsChannelList ends up as the merge of
                                            // every matching item's list.
                                            tvsContentList = mergeTvsContentList(tvsContentList, it)
                                            trueVisionEntity.tvsChannelList = tvsContentList
                                        }
                                    }
                                }
                            }

                            subscriptionEntity.trueVisionEntity = trueVisionEntity
                        }

                        // This is set for any parsed body, not only 200 or 404. A 500 or 504
                        // therefore yields an entity marked off, with its other fields left at
                        // their defaults.
                        subscriptionEntity.isSubscriptionOff = sccMixerEntity.code == 500 || sccMixerEntity.code == 504

                        subscriptionEntity.isNonRegister = sccMixerEntity.code == NON_REGISTER_USER_CODE

                        callBack?.onResponse(subscriptionEntity)
                    } else {
                        onFailure(call,Exception("SccMixer Body null"))
                    }
                } catch (e: Exception) {
                    // Routes mapping errors to this object's own onFailure, so the callback
                    // receives an off entity rather than never being called.
                    onFailure(call,e)
                }
            }

            override fun onFailure(call: Call<SccMixerReceiveApiModel>?, t: Throwable?) {
                super.onFailure(call, t)
                val subscriptionEntity = SubscriptionEntity()
                subscriptionEntity.isSubscriptionOff = true
                callBack?.onResponse(subscriptionEntity)
            }
        }))
    }

    // Checks the period against the current time shifted 30 minutes ahead
    private fun isNotExpire(startDate : String?, endDate :String?) : Boolean {
        // For example, at 10:00 the check uses 10:30. An item ending at 10:20 already counts as
        // expired, and one starting at 10:15 already counts as active. Both comparisons are
        // strict, so a bound equal to the shifted time fails.
        val now = TimePlus.getNowMillis() + (30*60*1000)
        val start = TimePlus.dateStringToMillis(startDate, "yyyy-MM-dd HH:mm:ss")
        val end = TimePlus.dateStringToMillis(endDate, "yyyy-MM-dd HH:mm:ss")
        if (start < now && now < end) {
            return true
        }
        return false
    }

    /**
     * Both branches mutate and return targetList itself. The empty case copies list as is, and
     * later merges go through checkDuplicate.
     */
    private fun mergeTvsContentList(targetList : ArrayList<String>, list :List<String>) : ArrayList<String> {
        var resultList = targetList
        if (resultList.isEmpty()) {
            resultList.addAll(list)
        } else {
            resultList = checkDuplicate(targetList, list)
        }

        return resultList
    }

    private fun checkDuplicate(targetList: ArrayList<String>, list: List<String>) : ArrayList<String> {
        // Removing and then re-adding moves shared entries to the end, in list's order. For
        // example, ["a","b","c"] merged with ["b"] gives ["a","c","b"]. Duplicates inside list
        // itself are kept.
        targetList.removeAll(list)
        targetList.addAll(list)
        return targetList
    }
}
