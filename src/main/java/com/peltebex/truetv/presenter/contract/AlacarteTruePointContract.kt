/*
 * Defines the view and presenter interfaces for a screen that shows a TruePoint terms web view and
 * places an AlacarteEntity order. The view reports progress and errors through loading, error,
 * terms and dismiss callbacks.
 */
package com.peltebex.truetv.presenter.contract

import com.peltebex.truetv.FrontEndApi.Model.Alacarte.AlacarteEntity
import com.peltebex.truetv.Model.TruePointEarnBurnEntity

class AlacarteTruePointContract {
    interface ViewContract {
        fun onShowLoading(isHaveMsg : Boolean)
        fun onHideLoading()
        fun onRequestErrorMsgDialog(type : String)
        fun onRequestErrorMsgPopUp(msg : String?)
        /**
         * The entity is nullable, so the view has to handle a call that carries no TruePoint
         * model.
         */
        fun onPrepareTermWebview(model: TruePointEarnBurnEntity?)
        fun onDismissDialog()
    }

    interface PresenterContract {
        fun onRequestTermUrl()
        fun onPostOrdered(model : AlacarteEntity)
    }
}
