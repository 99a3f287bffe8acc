/*
 * Wraps the TV-service network calls made through ApiRequest, plus one Firebase read, and turns
 * raw Retrofit responses into CallbackPlus results. Each method builds its request and hands
 * ApiRequest an anonymous Callback. That callback's onResponse either forwards a parsed model or
 * routes to its own onFailure, which calls super and then reports code 0 with the throwable's
 * message. When the body is missing, most handlers parse the error body with the app's Gson so
 * that server error payloads still reach the caller. The object shares one Firebase handle and an
 * API key that is read from resources on first access.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import com.google.firebase.database.DataSnapshot
import com.peltebex.truetv.ApiRequest.ApiRequest
import com.peltebex.truetv.ApiRequest.Model.Receive.ResetSignalReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.TvsListReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.TvsReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.TvsSendApiModel
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.Firebase.FirebaseDatabasePlus
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.TrueVision.TrueVisionDetailEntity
import com.peltebex.truetv.FrontEndApi.Utils.TransactionUtils
import com.peltebex.truetv.HelperPlus.Interface.Callback
import com.peltebex.truetv.R
import com.peltebex.truetv.constant.FirebaseConstant
import retrofit2.Call
import retrofit2.Response

object TrueVisionFrontEndApi {

    /**
     * Both fields are set up when the object is first touched, so CoreApplication's context must
     * already exist by then.
     */
    private val firebaseDatabase = FirebaseDatabasePlus.getInstance(FirebaseConstant.FIREBASE_APP_NAME_USAGE_METER)
    private val apiKey = CoreApplication.getCoreContext().resources.getString(R.string.subscription_list_api_key)

    /**
     * Relative path in the usage-meter Firebase database; only requestValidDate reads it.
     */
    private const val TVS_VALID_DATE = "tvs_package_list/valid_date"

    /**
     * Returns the Call that ApiRequest.resetSignal gives back. A result is forwarded only when the
     * response and its body are both non-null; either being null becomes an onFailure with code 0.
     */
    fun resetSignal(number: String?, callback: CallbackPlus<ResetSignalReceiveApiModel>?): Call<ResetSignalReceiveApiModel>? {
        return ApiRequest.resetSignal(number, object : com.peltebex.truetv.HelperPlus.Interface.Callback<ResetSignalReceiveApiModel>() {
            override fun onResponse(call: Call<ResetSignalReceiveApiModel>?, response: Response<ResetSignalReceiveApiModel>?) {
                super.onResponse(call, response)
                try {
                    if (response != null) {
                        if (response.body() != null) {
                            // With a body present but no callback, nothing is reported at all,
                            // neither success nor failure.
                            if (callback != null) {
                                response.body()?.let {
                                    callback.onResponse(it)
                                }
                            }
                        } else onFailure(call, Exception("ResetSignal Body null"))
                    } else onFailure(call, Exception("ResetSignal Response null"))
                } catch (e: Exception) {
                    // This also catches exceptions thrown by callback.onResponse, so an error in
                    // the caller's handler comes back to it as an onFailure call.
                    onFailure(call, e)
                }
            }

            override fun onFailure(call: Call<ResetSignalReceiveApiModel>?, t: Throwable?) {
                super.onFailure(call, t)
                // Every failure reaches the caller as code 0. The message is null when the
                // throwable is null or carries no message.
                callback?.onFailure(0, t?.message)
            }
        })
    }

    fun getTvsList(callback: CallbackPlus<TrueVisionDetailEntity>?) {
        // The ssoId is read when the request is made, not when the response arrives.
        val ssoId = DataManager.getUserManager().ssoId
        ApiRequest.getTrueVisionList(ssoId, object : Callback<TvsListReceiveApiModel>() {
            override fun onResponse(call: Call<TvsListReceiveApiModel>?, response: Response<TvsListReceiveApiModel>?) {
                super.onResponse(call, response)
                try {
                    var receiveModel = response?.body()
                    // Without a body, try to parse the error body instead
                    if (receiveModel == null) {
                        try {
                            // If there is no error body, the input is null and Gson returns null.
                            // A parse exception is only printed, so receiveModel stays null and
                            // the "Body null" failure follows.
                            receiveModel = CoreApplication.getGson().fromJson(response?.errorBody()?.string(), TvsListReceiveApiModel::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    if (receiveModel != null) {
                        // Success is judged by the code field inside the model, not the HTTP
                        // status, so a parsed error body carrying code 200 also passes.
                        if (receiveModel.code == 200) {
                            // One entity is reused for the whole loop. With two data items,
                            // onResponse is called twice with the same instance, and after the
                            // loop its fields hold the second item. Callers must copy whatever
                            // they keep before returning.
                            val trueVisionDetail = TrueVisionDetailEntity()
                            // A missing or empty data list is reported through onFailure.
                            if (!receiveModel.data.isNullOrEmpty()) {
                                // The non-null assertion relies on the isNullOrEmpty check just
                                // above.
                                for (dataModel in receiveModel.data!!) {
                                    trueVisionDetail.packageCode = dataModel.packageCode
                                    trueVisionDetail.smcNumber = dataModel.smcNo
                                    trueVisionDetail.tvsNumber = dataModel.tvsNo
                                    trueVisionDetail.thumbnail = dataModel.thumbPackage
                                    trueVisionDetail.customerType = dataModel.customerType
                                    if (callback != null) {
                                        callback.onResponse(trueVisionDetail)
                                    }
                                }
                            } else onFailure(call, Exception("TrueVision Data null"))
                        } else onFailure(call, Exception("TrueVision Response not success"))
                    } else onFailure(call, Exception("TrueVision Body null"))
                } catch (e: Exception) {
                    onFailure(call, e)
                }
            }

            override fun onFailure(call: Call<TvsListReceiveApiModel>?, t: Throwable?) {
                super.onFailure(call, t)
                callback?.onFailure(0, t?.message)
            }
        })
    }

    /**
     * Mobile and email fall back to empty strings when the user manager has none. Each call gets a
     * new transaction id from TransactionUtils.
     */
    fun connectTvs(smcNo: String, callback: CallbackPlus<TvsReceiveApiModel>?): Call<TvsReceiveApiModel>? {
        val model = TvsSendApiModel()
        model.apiKey = apiKey
        model.appTransId = TransactionUtils.getTransactionId()

        val request = TvsSendApiModel.Request()
        request.customerId = DataManager.getUserManager().ssoId
        request.smcNo = smcNo
        request.mobileNo = DataManager.getUserManager().mobile ?: ""
        request.email = DataManager.getUserManager().email ?: ""
        model.request = request

        return ApiRequest.connectTrueVision(model, object : Callback<TvsReceiveApiModel>() {
            override fun onResponse(call: Call<TvsReceiveApiModel>?, response: Response<TvsReceiveApiModel>?) {
                super.onResponse(call, response)
                try {
                    var receiveModel = response?.body()
                    if (receiveModel == null) {
                        try {
                            receiveModel = CoreApplication.getGson().fromJson(response?.errorBody()?.string(), TvsReceiveApiModel::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The model is forwarded whatever its code, so callers must check it
                    // themselves. A null callback also lands in onFailure, which then only runs
                    // super.
                    if (receiveModel != null && callback != null) callback.onResponse(receiveModel) else onFailure(call, Exception("Connect TvsReceiveApiModel null"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The stack trace is printed before the failure is reported, unlike the other
                    // handlers here.
                    onFailure(call, e)
                }
            }

            override fun onFailure(call: Call<TvsReceiveApiModel>?, t: Throwable?) {
                super.onFailure(call, t)
                callback?.onFailure(0, t?.message)
            }
        })
    }

    /**
     * Builds the same request as connectTvs, plus the tvsNo of the existing link.
     */
    fun reconnectTvs(smcNo: String, tvsNo: String, callback: CallbackPlus<TvsReceiveApiModel>?): Call<TvsReceiveApiModel>? {
        val model = TvsSendApiModel()
        model.apiKey = apiKey
        model.appTransId = TransactionUtils.getTransactionId()

        val request = TvsSendApiModel.Request()
        request.customerId = DataManager.getUserManager().ssoId
        request.smcNo = smcNo
        request.tvsNo = tvsNo
        request.mobileNo = DataManager.getUserManager().mobile ?: ""
        request.email = DataManager.getUserManager().email ?: ""
        model.request = request

        return ApiRequest.reconnectTrueVision(model, object : Callback<TvsReceiveApiModel>() {
            // This handler has no outer try, so an exception thrown by callback.onResponse is not
            // turned into an onFailure call here.
            override fun onResponse(call: Call<TvsReceiveApiModel>?, response: Response<TvsReceiveApiModel>?) {
                super.onResponse(call, response)
                var receiveModel = response?.body()
                if (receiveModel == null) {
                    try {
                        receiveModel = CoreApplication.getGson().fromJson(response?.errorBody()?.string(), TvsReceiveApiModel::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (receiveModel != null && callback != null) callback.onResponse(receiveModel) else onFailure(call, Exception("Reconnect TvsReceiveApiModel null"))
            }

            override fun onFailure(call: Call<TvsReceiveApiModel>?, t: Throwable?) {
                super.onFailure(call, t)
                callback?.onFailure(0, t?.message)
            }
        })
    }

    /**
     * Sends only the customer id and returns nothing, so the caller gets no Call to hold.
     */
    fun disconnectTvs(callback: CallbackPlus<Boolean>?) {
        val model = TvsSendApiModel()
        model.apiKey = apiKey
        model.appTransId = TransactionUtils.getTransactionId()

        val request = TvsSendApiModel.Request()
        request.customerId = DataManager.getUserManager().ssoId
        model.request = request

        ApiRequest.disconnectTrueVision(model, object : Callback<TvsReceiveApiModel>() {
            override fun onResponse(call: Call<TvsReceiveApiModel>?, response: Response<TvsReceiveApiModel>?) {
                super.onResponse(call, response)
                try {
                    var receiveModel = response?.body()
                    if (receiveModel == null) {
                        try {
                            receiveModel = CoreApplication.getGson().fromJson(response?.errorBody()?.string(), TvsReceiveApiModel::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // A model that could not be obtained from either the body or the error body is
                    // reported with the message "unknown".
                    if (receiveModel != null) {
                        val statusCode = receiveModel.code
                        // The result is reduced to true only for code 200. A server refusal
                        // therefore arrives through onResponse as false, not through onFailure.
                        if (callback != null) callback.onResponse(statusCode == 200) else onFailure(call, Exception("Disconnect TvsReceiveApiModel null"))
                    } else onFailure(call, Exception("unknown"))
                } catch (e: Exception) {
                    onFailure(call, e)
                }
            }

            override fun onFailure(call: Call<TvsReceiveApiModel>?, t: Throwable?) {
                super.onFailure(call, t)
                callback?.onFailure(0, t?.message)
            }
        })
    }

    /**
     * Reads the valid-date value once from Firebase and passes it on as a nullable string.
     */
    fun requestValidDate(callback: CallbackPlus<String?>?) {
        firebaseDatabase.readData(TVS_VALID_DATE, object : CallbackPlus<DataSnapshot?> {
            override fun onResponse(result: DataSnapshot?, vararg extra: Any?) {
                // The safe cast means a non-string value reaches the caller as null through
                // onResponse. Only a null snapshot or a null callback goes to onFailure.
                if (result != null && callback != null) callback.onResponse(result.value as? String) else onFailure(0, "Response Valid Date null")
            }

            // Firebase read failures are passed through with their own code and message, not
            // remapped to 0.
            override fun onFailure(code: Int, message: String?) {
                callback?.onFailure(code, message)
            }
        })
    }
}
