/*
 * Runs the buy-with-points flow for an à la carte item, and fetches the points terms page. An
 * order is posted first. A created order with a successful payment leads to status polling, which
 * retries every five seconds while the order is in progress. Once the order succeeds, subscription
 * and usage data are refreshed before the dialog is closed. Too many in-progress polls end in a
 * waiting dialog instead. Each step is an asynchronous callback that starts the next, and the
 * retry count is kept in a field of the presenter.
 */
package com.peltebex.truetv.presenter

import android.os.Handler
import com.peltebex.truetv.ApiRequest.Model.Receive.PostTruePointOrderReceiveApiModel
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Content.SubscriptionContentLibrary
import com.peltebex.truetv.Core.CorePresenter
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.FrontEndApi.Converter.AlacarteFrontEndApi
import com.peltebex.truetv.FrontEndApi.Converter.TruePointFrontEndApi
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Alacarte.AlacarteEntity
import com.peltebex.truetv.FrontEndApi.Model.Subscription.SubscriptionEntity
import com.peltebex.truetv.FrontEndApi.Model.Subscription.UsageMeterEntity
import com.peltebex.truetv.Model.TruePointEarnBurnEntity
import com.peltebex.truetv.presenter.contract.AlacarteTruePointContract

class MovieTruePointPresenter(view: AlacarteTruePointContract.ViewContract) :
    CorePresenter<AlacarteTruePointContract.ViewContract>(view),
    AlacarteTruePointContract.PresenterContract {
    /**
     * Compared against both the order's payment status and the polled order status.
     */
    private val SUCCESS_STATUS: String = "SUCCESS"
    private val INPROGRESS_STATUS: String = "INPROGRESS"
    /**
     * Counts status polls for this presenter instance; it starts at 1, is only incremented, and is
     * shared by every order placed through the instance.
     */
    private var COUNT_RETRY: Int = 1
    override fun onPostOrdered(model: AlacarteEntity) {
        // Loading is not hidden on the paths that go on to polling; those end in onDismissDialog
        // or onRequestErrorMsgDialog rather than onHideLoading.
        listener?.onShowLoading(true)
        AlacarteFrontEndApi.postTruePointOrder(
            model,
            object: CallbackPlus<PostTruePointOrderReceiveApiModel> {
                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    listener?.onRequestErrorMsgPopUp(null)
                    listener?.onHideLoading()
                }

                override fun onResponse(
                    response: PostTruePointOrderReceiveApiModel?,
                    vararg extra: Any?
                ) {
                    // Only code 201 with payment status SUCCESS starts polling; a 201 with any
                    // other payment status shows the not-used reminder.
                    if (response != null && response.code == 201) {
                        if (!response.data?.paymentStatus.isNullOrEmpty() && response.data?.paymentStatus == SUCCESS_STATUS) {
                            getOrderStatus(response.data?.orderId.toString())
                        } else {
                            listener?.onRequestErrorMsgDialog("point_remind_not_used_dialog")
                        }
                    }else{
                        val msg = if(CoreApplication.isThaiLang()){
                            response?.descriptionTh
                        }else{
                            response?.descriptionEn
                        }
                        // For example, code 400 with the English description "Bad request" becomes
                        // "Bad request (Error: 400)", and a null response gives "null (Error:
                        // null)".
                        listener?.onRequestErrorMsgPopUp(msg + " (${"Error: ${if(response != null) response.code else null})"}")
                        listener?.onHideLoading()
                    }
                }
            }
        )
    }

    private fun getOrderStatus(orderId: String){
        AlacarteFrontEndApi.getTruePointOrderStatus(orderId, object : CallbackPlus<String> {
            override fun onFailure(errorCode: Int, errorMessage: String?) {
                listener?.onRequestErrorMsgDialog("point_remind_status_dialog")
            }

            // SUCCESS moves on to the subscription refresh and INPROGRESS schedules another poll;
            // any other value, including null, shows the status reminder, as does a failed
            // request.
            override fun onResponse(response: String?, vararg extra: Any?) {
                if (response == SUCCESS_STATUS) {
                    requestSubscription()
                } else if (response == INPROGRESS_STATUS) {
                    retryGetOrderStatus(orderId)
                } else {
                    listener?.onRequestErrorMsgDialog("point_remind_status_dialog")
                }
            }
        })
    }

    private fun retryGetOrderStatus(orderId: String) {
        // The count is incremented before the check, so with the initial value of 1 this allows
        // five delayed polls (counts 2 to 6), about 25 seconds. The call that raises it to 7 stops
        // polling.
        COUNT_RETRY++
        if(COUNT_RETRY > 6){
            // Polling ends here, and the false flag makes the usage meter path show the waiting
            // dialog.
            requestUsageMeter(false)
        }else{
            // Handler() binds to the calling thread's Looper, so the next poll runs on that thread
            // after 5000 ms.
            Handler().postDelayed(object : Runnable{
                override fun run() {
                    getOrderStatus(orderId)
                }
            }, 5000)
        }
    }

    private fun requestSubscription(){
        // Without subscriptions enabled, or without a user in DataManager, the flow only closes
        // the dialog.
        if (SubscriptionContentLibrary.getInstance().isSubscriptionOn() && DataManager.getUserManager().isHasUser()) {
            // The usage meter is refreshed whether this request succeeds or fails.
            SubscriptionContentLibrary.getInstance().requestSccMixer(true, false, object : CallbackPlus<SubscriptionEntity> {
                override fun onResponse(response: SubscriptionEntity?, vararg extra: Any?) {
                    requestUsageMeter(true)
                }

                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    requestUsageMeter(true)
                }
            })
        }else{
            listener?.onDismissDialog()
        }
    }

    /**
     * isRefresh picks the end state: true closes the dialog after a completed order, and false
     * shows the waiting dialog after polling stopped. A failed request closes the dialog in both
     * cases.
     */
    private fun requestUsageMeter(isRefresh : Boolean) {
        SubscriptionContentLibrary.getInstance().requestUsageMeterUsages(false, object : CallbackPlus<UsageMeterEntity>{
            override fun onResponse(response: UsageMeterEntity?, vararg extra: Any?) {
                try{
                    if(isRefresh) {
                        listener?.onDismissDialog()
                    }else{
                        listener?.onRequestErrorMsgDialog("point_waiting_dialog")
                    }
                }catch(e: Exception){
                    // An exception thrown by the view call is routed to onFailure, which falls
                    // back to dismissing the dialog.
                    this.onFailure(0, e.message.toString())
                }
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                listener?.onDismissDialog()
            }
        })
    }

    override fun onRequestTermUrl() {
        listener?.onShowLoading(false)
        TruePointFrontEndApi.getTruePointTerm(object : CallbackPlus<TruePointEarnBurnEntity> {
            override fun onResponse(response: TruePointEarnBurnEntity?, vararg extra: Any?) {
                // A null terms response is still passed to the view before loading is hidden.
                listener?.onPrepareTermWebview(response)
                listener?.onHideLoading()
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                listener?.onHideLoading()
            }
        })
    }


}
