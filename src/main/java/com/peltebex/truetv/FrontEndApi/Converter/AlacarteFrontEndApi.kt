/*
 * Sends four kinds of a-la-carte purchase requests to ApiRequest and turns each network reply into
 * a single CallbackPlus result: checking a redemption, placing a coupon order, placing a TruePoint
 * order and reading a TruePoint order's status. Each method builds or forwards its request, then
 * handles the reply in an anonymous Callback. That handler uses the response body if there is one,
 * otherwise it parses the error body with the app's shared Gson into the same model type. Any
 * model it gets is passed to callback.onResponse. A missing model, a thrown exception or a
 * transport error ends in the same onFailure override, which reports code 0 and the exception
 * message.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import com.peltebex.truetv.ApiRequest.ApiRequest
import com.peltebex.truetv.ApiRequest.Model.Receive.BaseReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.PostTruePointOrderReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.TruePointOrderStatusReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.AlacarteCouponOrderSendApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.AlacarteTruePointOrderSendApiModel
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Alacarte.AlacarteEntity
import com.peltebex.truetv.FrontEndApi.Utils.TransactionUtils
import com.peltebex.truetv.HelperPlus.Interface.Callback
import com.peltebex.truetv.HelperPlus.SystemPlus
import com.peltebex.truetv.R
import retrofit2.Call
import retrofit2.Response

/**
 * Holds no state; every entry point lives in the companion object, so callers use it as
 * AlacarteFrontEndApi.checkRedemption(...) and so on.
 */
class AlacarteFrontEndApi {

    companion object {

        /**
         * Passes the entity straight to ApiRequest with no extra request fields, unlike the two
         * order methods below.
         */
        fun checkRedemption(model: AlacarteEntity, callback: CallbackPlus<BaseReceiveApiModel>) {

            ApiRequest.checkRedemption(model, object : Callback<BaseReceiveApiModel>() {
                override fun onResponse(call: Call<BaseReceiveApiModel>?, response: Response<BaseReceiveApiModel>?) {

                    super.onResponse(call, response)

                    try {

                        // A null response or a null body both leave the model null, which sends
                        // control into the error-body fallback.
                        var receiveApiModel = response?.body()

                        if (receiveApiModel == null) {
                            try {
                                // When the error body is also missing, errorString is null, Gson
                                // returns null for it and the method falls through to the
                                // "unknown" failure below.
                                var errorString: String? = response?.errorBody()?.string()
                                receiveApiModel = CoreApplication.getGson()
                                        .fromJson(errorString, BaseReceiveApiModel::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // A non-success reply whose error JSON parses is delivered through
                        // onResponse, not onFailure, so callers must check the model's own fields
                        // to tell success from a server-side error.
                        if (receiveApiModel != null) {
                            callback.onResponse(receiveApiModel)
                        } else {
                            onFailure(call, Exception("unknown"))
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        // This also catches an exception thrown inside callback.onResponse, so
                        // that exception is then reported through callback.onFailure as well.
                        onFailure(call, e)
                    }
                }

                // Called by Retrofit on transport errors and also called directly from onResponse
                // above, so every failure path goes through this one override.
                override fun onFailure(call: Call<BaseReceiveApiModel>?, e: Throwable?) {
                    super.onFailure(call, e)
                    // The code is always 0 here and the message may be null, so callers cannot use
                    // the code to tell one failure from another.
                    callback.onFailure(0, e?.message)
                }

            })
        }

        fun postCouponOrder(entity: AlacarteEntity, callback: CallbackPlus<BaseReceiveApiModel>) {

            val sendApiModel = AlacarteCouponOrderSendApiModel()

            // The request combines the signed-in user's identifiers from DataManager with the
            // payment and content fields chosen in the entity.
            val request = AlacarteCouponOrderSendApiModel.RequestEntity()
            request.customerId = DataManager.getUserManager().ssoId
            request.packageCode = entity.paymentPackageCode
            request.cmsId = entity.contentId
            // The transaction id is read once from TransactionUtils at the moment the order is
            // built.
            request.transactionId = TransactionUtils.getTransactionId()
            request.paymentChannelModule = entity.paymentModule
            request.systemPaymentChannelId = entity.paymentId
            // Only the coupon order carries a promo code; it is the entity's couponCode.
            request.promoCode = entity.couponCode
            request.trueId = DataManager.getUserManager().userName
            request.deviceId = SystemPlus.getDeviceId()

            // The API key is read from a string resource through the application context, so
            // CoreApplication must be set up before this runs.
            sendApiModel.apiKey = CoreApplication.getCoreContext().resources.getString(R.string.subscription_list_api_key)
            sendApiModel.request = request

            ApiRequest.postCouponOrder(sendApiModel, object : Callback<BaseReceiveApiModel>() {
                override fun onResponse(call: Call<BaseReceiveApiModel>?, response: Response<BaseReceiveApiModel>?) {

                    super.onResponse(call, response)

                    try {

                        var receiveApiModel = response?.body()

                        if (receiveApiModel == null) {
                            try {
                                var errorString: String? = response?.errorBody()?.string()
                                receiveApiModel = CoreApplication.getGson()
                                        .fromJson(errorString, BaseReceiveApiModel::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        if (receiveApiModel != null) {
                            callback.onResponse(receiveApiModel)
                        } else {
                            // The handling from here on matches checkRedemption, including the
                            // "unknown" message when neither body yields a model.
                            onFailure(call, Exception("unknown"))
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        onFailure(call, e)
                    }
                }

                override fun onFailure(call: Call<BaseReceiveApiModel>?, e: Throwable?) {
                    super.onFailure(call, e)
                    callback.onFailure(0, e?.message)
                }

            })
        }

        /**
         * Builds the request like postCouponOrder but without a promo code and with the user's
         * trueIdToken added; the reply is typed as PostTruePointOrderReceiveApiModel.
         */
        fun postTruePointOrder(entity: AlacarteEntity, callback: CallbackPlus<PostTruePointOrderReceiveApiModel>) {

            val sendApiModel = AlacarteTruePointOrderSendApiModel()

            val request = AlacarteTruePointOrderSendApiModel.RequestEntity()
            request.customerId = DataManager.getUserManager().ssoId
            request.packageCode = entity.paymentPackageCode
            request.cmsId = entity.contentId
            request.transactionId = TransactionUtils.getTransactionId()
            request.paymentChannelModule = entity.paymentModule
            request.systemPaymentChannelId = entity.paymentId
            request.deviceId = SystemPlus.getDeviceId()
            // This token comes from the user manager at call time, so a null or stale token is
            // sent exactly as stored.
            request.trueyouAccessToken = DataManager.getUserManager().trueIdToken
            request.trueId = DataManager.getUserManager().userName


            sendApiModel.apiKey = CoreApplication.getCoreContext().resources.getString(R.string.subscription_list_api_key)
            sendApiModel.request = request

            ApiRequest.postTruePointOrder(sendApiModel, object : Callback<PostTruePointOrderReceiveApiModel>() {

                override fun onResponse(call: Call<PostTruePointOrderReceiveApiModel>?, response: Response<PostTruePointOrderReceiveApiModel>?) {

                    super.onResponse(call, response)
                    try {

                        var receiveApiModel = response?.body()

                        if (receiveApiModel == null) {
                            try {
                                var errorString: String? = response?.errorBody()?.string()
                                receiveApiModel = CoreApplication.getGson()
                                        .fromJson(errorString, PostTruePointOrderReceiveApiModel::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        if (receiveApiModel != null) {
                            callback.onResponse(receiveApiModel)
                        } else {
                            // The message here is "body null", which lets callers tell it apart
                            // from the "unknown" text used by the other order methods.
                            onFailure(call, Exception("body null"))
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        onFailure(call, e)
                    }
                }

                override fun onFailure(call: Call<PostTruePointOrderReceiveApiModel>?, e: Throwable?) {
                    super.onFailure(call, e)
                    callback.onFailure(0, e?.message)
                }

            })
        }

        /**
         * Unlike the other methods, this one passes the caller only the order status string, not
         * the whole model.
         */
        fun getTruePointOrderStatus(orderId: String, callback: CallbackPlus<String>) {

            ApiRequest.getTruePointOrderStatus(orderId, object : Callback<TruePointOrderStatusReceiveApiModel>() {

                override fun onResponse(call: Call<TruePointOrderStatusReceiveApiModel>?, response: Response<TruePointOrderStatusReceiveApiModel>?) {

                    super.onResponse(call, response)

                    try {

                        var receiveApiModel = response?.body()

                        if (receiveApiModel == null) {
                            try {
                                var errorString: String? = response?.errorBody()?.string()
                                receiveApiModel = CoreApplication.getGson()
                                        .fromJson(errorString, TruePointOrderStatusReceiveApiModel::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        if (receiveApiModel != null) {
                            // The status is unwrapped in layers, and each missing layer gives its
                            // own message. For example, a reply of {"data":{}} reaches status as
                            // null and reports onFailure(0, "status null"). A reply of {} reports
                            // "data null".
                            val data = receiveApiModel.data
                            if (data != null) {
                                val status = data.orderStatus
                                if (status != null) {
                                    // An empty string status is still passed on as a success; only
                                    // null is treated as a failure.
                                    callback.onResponse(status)
                                } else {
                                    onFailure(call, Exception("status null"))
                                }
                            } else {
                                onFailure(call, Exception("data null"))
                            }
                        } else {
                            onFailure(call, Exception("body null"))
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        onFailure(call, e)
                    }
                }

                override fun onFailure(call: Call<TruePointOrderStatusReceiveApiModel>?, e: Throwable?) {
                    super.onFailure(call, e)
                    // Every failure message from the status checks above reaches the caller here,
                    // together with code 0.
                    callback.onFailure(0, e?.message)
                }

            })
        }
    }
}
