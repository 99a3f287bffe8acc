/*
 * Caches the TVS detail list fetched from the network and a flag recording whether the suggest bar
 * was closed. It also exposes package state read from the subscription singleton rather than
 * stored here. Both setters write the same flag.
 */
package com.peltebex.truetv.Content

import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.FrontEndApi.Converter.TrueVisionFrontEndApi
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.TrueVision.TrueVisionDetailEntity
import com.peltebex.truetv.FrontEndApi.Model.TrueVision.TrueVisionEntity

class TrueVisionContentLibrary {
    private var isClosedSuggestBar: Boolean = false

    var trueVisionDetailEntity: TrueVisionDetailEntity? = null
        private set

    /**
     * Needs both a logged-in user and a TVS connection in the stored subscription entity.
     */
    val isHasPackage: Boolean
        get() = DataManager.getUserManager().isHasUser
                && SubscriptionContentLibrary.instance.isTvsConnected()

    val trueVisionEntity: TrueVisionEntity?
        get() = SubscriptionContentLibrary.instance.subscriptionEntity?.trueVisionEntity

    fun isClosedSuggestBar(): Boolean {
        return isClosedSuggestBar
    }

    fun setClosedSuggestBar(isClosedSuggestBar: Boolean) {
        this.isClosedSuggestBar = isClosedSuggestBar
    }

    fun setIsClosedSuggestBar(isClosed: Boolean) {
        this.isClosedSuggestBar = isClosed
    }

    fun getTvsList(callback: CallbackPlus<TrueVisionDetailEntity>?) {
        TrueVisionFrontEndApi.getTvsList(object : CallbackPlus<TrueVisionDetailEntity> {
            // The response, even a null one, replaces the cached detail before the caller is told;
            // a failure leaves the previous cache untouched.
            override fun onResponse(response: TrueVisionDetailEntity?, vararg extra: Any?) {
                trueVisionDetailEntity = response
                callback?.onResponse(trueVisionDetailEntity)
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                callback?.onFailure(errorCode, errorMessage)
            }
        })
    }

    companion object {
        /**
         * Created lazily; `clear()` discards the cached detail and the suggest bar flag along with
         * the instance.
         */
        private var mInstance: TrueVisionContentLibrary? = null

        @JvmName("instanceOf") fun getInstance(): TrueVisionContentLibrary = instance

        val instance: TrueVisionContentLibrary
            get() {

                if (mInstance == null) {
                    mInstance = TrueVisionContentLibrary()
                }

                return mInstance!!
            }

        fun clear() {
            mInstance = null
        }
    }
}
