/*
 * Defines the view and presenter interfaces for redeeming a coupon against an AlacarteEntity, with
 * results shown as a keyed message dialog or a subscription request.
 */
package com.peltebex.truetv.presenter.contract

import com.peltebex.truetv.FrontEndApi.Model.Alacarte.AlacarteEntity
import com.peltebex.truetv.constant.CouponKey

class CouponContract {
    interface ViewContract{
        fun onHideLoading()
        fun onRequestCouponMsgDialog(type : CouponKey, model : AlacarteEntity)
        fun onRequestSubscription()
    }

    interface PresenterContract {
        /**
         * Unlike onPostOrdered, this accepts a null model, so a redeem click may arrive before any
         * entity is available.
         */
        fun onRedeemClicked(model: AlacarteEntity?)
        fun onPostOrdered(model : AlacarteEntity)
    }
}
