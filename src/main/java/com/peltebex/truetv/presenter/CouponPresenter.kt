/*
 * Handles coupon redemption and coupon ordering for the view. Redeeming checks the coupon through
 * the API and reports the outcome through a message dialog whose kind is a CouponKey, with any
 * error text stored on the coupon entity itself. Posting an order sends the view on to
 * subscription when it succeeds. Server error text is taken in Thai or English to match the app
 * language. A null response is routed into the same failure handler as an HTTP error.
 */
package com.peltebex.truetv.presenter

import com.peltebex.truetv.ApiRequest.Model.Receive.BaseReceiveApiModel
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Core.CorePresenter
import com.peltebex.truetv.FrontEndApi.Converter.AlacarteFrontEndApi
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Alacarte.AlacarteEntity
import com.peltebex.truetv.constant.CouponKey
import com.peltebex.truetv.presenter.contract.CouponContract

class CouponPresenter(listener: CouponContract.ViewContract) : CorePresenter<CouponContract.ViewContract>(listener), CouponContract.PresenterContract {
    /**
     * With no coupon, no request is made and the view's loading indicator is hidden.
     */
    override fun onRedeemClicked(b: AlacarteEntity?) {
        if (b != null) {
            AlacarteFrontEndApi.checkRedemption(b, object : CallbackPlus<BaseReceiveApiModel> {
                override fun onResponse(response: BaseReceiveApiModel?, vararg extra: Any?) {
                    // A null body goes to onFailure with code 0, so the view shows the
                    // FAILURE_HTTP dialog with that message.
                    if (response != null) {
                        if (response.code == 200) {
                            listener?.onRequestCouponMsgDialog(CouponKey.SUCCESS, b)
                        } else {
                            // The message is the description in the current language, a newline,
                            // then the code in brackets; code 409 gives the description followed
                            // by "(409)".
                            b.msgError = ((if (CoreApplication.isThaiLang()) response.descriptionTh else response.descriptionEn) + "\n(" + response.code + ")")
                            listener?.onRequestCouponMsgDialog(CouponKey.FAILURE_OTHER, b)
                        }
                    } else onFailure(0, "Redemption Response null")
                }
                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    // The message is kept on the entity so the dialog opened next can show it.
                    b.msgError = errorMessage
                    listener?.onRequestCouponMsgDialog(CouponKey.FAILURE_HTTP, b)
                }
            })
        } else listener?.onHideLoading()
    }

    override fun onPostOrdered(b: AlacarteEntity) {
        AlacarteFrontEndApi.postCouponOrder(b, object : CallbackPlus<BaseReceiveApiModel> {
            override fun onResponse(response: BaseReceiveApiModel?, vararg extra: Any?) {
                if (response != null) {
                    // Both 200 and 201 count as a placed order.
                    if (response.code == 200 || response.code == 201) {
                        listener?.onRequestSubscription()
                    } else {
                        // Unlike the redemption message, this one has no status code appended.
                        b.msgError = if (CoreApplication.isThaiLang()) response.descriptionTh else response.descriptionEn
                        listener?.onRequestCouponMsgDialog(CouponKey.FAILURE_OTHER, b)
                    }
                } else onFailure(0, "PostOrder Response null")
            }
            // Failures here, including a null response, only hide the loading indicator; no dialog
            // is shown.
            override fun onFailure(errorCode: Int, errorMessage: String?) {
                listener?.onHideLoading()
            }
        })
    }
}
