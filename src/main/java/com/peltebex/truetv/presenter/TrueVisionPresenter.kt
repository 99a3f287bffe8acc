/*
 * Links a TrueVision account through TrueVisionFrontEndApi using connect or reconnect. A
 * successful answer starts a subscription refresh, then a fetch of the account details, and the
 * details thumbnail is passed to requestSuccess. Each failure is mapped to a TrueVisionStatusEnum
 * value and passed to requestError together with the input value. Only the connect or reconnect
 * call is kept in request, so cancelRequest stops that step but not the later subscription or
 * details fetches.
 */
package com.peltebex.truetv.presenter

import com.peltebex.truetv.ApiRequest.Model.Receive.TvsReceiveApiModel
import com.peltebex.truetv.Content.SubscriptionContentLibrary
import com.peltebex.truetv.Content.TrueVisionContentLibrary
import com.peltebex.truetv.Core.CorePresenter
import com.peltebex.truetv.FrontEndApi.Converter.TrueVisionFrontEndApi
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Subscription.SubscriptionEntity
import com.peltebex.truetv.FrontEndApi.Model.TrueVision.TrueVisionDetailEntity
import com.peltebex.truetv.FrontEndApi.Model.TrueVision.TrueVisionStatusEnum
import com.peltebex.truetv.presenter.contract.TrueVisionContract

import retrofit2.Call

class TrueVisionPresenter : CorePresenter<TrueVisionContract.ViewContract>, TrueVisionContract.PresenterContract {
    /**
     * Holds the latest connect or reconnect call; each new call overwrites it.
     */
    private var request : Call<TvsReceiveApiModel>? = null
    constructor(listener: TrueVisionContract.ViewContract?) : super(listener)

    override fun cancelRequest() {
        request?.cancel()
    }

    /**
     * A null or empty input fails at once with FAILURE, and no request is sent.
     */
    override fun connect(b: String?) {
        if(b!=null&&b.isNotEmpty()) {
            request = TrueVisionFrontEndApi.connectTvs(b, object : CallbackPlus<TvsReceiveApiModel> {
                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    // Failures whose message is "Canceled" or "Socket closed", in any letter case,
                    // are not reported, so a call stopped by cancelRequest shows no error. Every
                    // other failure reports FAILURE.
                    if(!errorMessage.equals("Canceled",ignoreCase = true) && !errorMessage.equals("Socket closed",ignoreCase = true)) {
                        getListener()?.requestError(b, TrueVisionStatusEnum.FAILURE)
                    }
                }
                override fun onResponse(response: TvsReceiveApiModel?, vararg args: Any?) {
                    if (response != null) {
                        // Only three codes are handled: 201 goes on to the subscription step,
                        // 400003 reports DUPLICATE and 404001 reports NOT_ACTIVE. Each of these
                        // returns, so the FAILURE below is reached only for a null response or any
                        // other code.
                        when(response.code){
                            201->{
                                requestSubscription()
                                return
                            }
                            400003->{
                                getListener()?.requestError(b,TrueVisionStatusEnum.DUPLICATE)
                                return
                            }
                            404001->{
                                getListener()?.requestError(b,TrueVisionStatusEnum.NOT_ACTIVE)
                                return
                            }
                        }
                    }
                    getListener()?.requestError(b,TrueVisionStatusEnum.FAILURE)
                }
            })
        }else{
            getListener()?.requestError(b,TrueVisionStatusEnum.FAILURE)
        }
    }

    override fun reconnect(b: String?, tvsNo: String?) {
        // Both values must be non-empty; otherwise NOT_MATCH is reported and no request is sent.
        if(b!=null&&b.isNotEmpty()&&tvsNo!=null&&tvsNo.isNotEmpty()) {
            request = TrueVisionFrontEndApi.reconnectTvs(b, tvsNo, object : CallbackPlus<TvsReceiveApiModel> {
                // Unlike in connect, every failure reports NOT_MATCH, cancellation included.
                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    getListener()?.requestError(b, TrueVisionStatusEnum.NOT_MATCH)
                }

                override fun onResponse(response: TvsReceiveApiModel?, vararg args: Any?) {
                    if(response!=null){
                        // Only code 200 counts as success here, while connect expects 201.
                        if (response.code == 200){
                            requestSubscription()
                            return
                        }
                    }
                    getListener()?.requestError(b, TrueVisionStatusEnum.NOT_MATCH)
                }
            })
        }else{
            getListener()?.requestError(b, TrueVisionStatusEnum.NOT_MATCH)
        }
    }

    /**
     * The view always receives requestSuccess at this step: it gets the thumbnail, or an empty
     * string when the response or its thumbnail is null or when the call fails.
     */
    private fun requestTvsList() {
        TrueVisionContentLibrary.getInstance().getTvsList(object : CallbackPlus<TrueVisionDetailEntity> {
            override fun onResponse(response: TrueVisionDetailEntity?, vararg args: Any?) {
                getListener()?.requestSuccess(response?.thumbnail ?: "")
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                getListener()?.requestSuccess("")
            }
        })
    }

    /**
     * The subscription result itself is not used. Success and failure both go on to the details
     * fetch, so requestSuccess is still reached when this refresh fails.
     */
    private fun requestSubscription() {
        SubscriptionContentLibrary.getInstance().requestSccMixer(true,false, object : CallbackPlus<SubscriptionEntity> {
            override fun onResponse(response: SubscriptionEntity?, vararg args: Any?) {
                requestTvsList()
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                requestTvsList()
            }
        })
    }
}
