/*
 * Defines the view and presenter interfaces for connecting by smart-card number, with a thumbnail
 * on success and a TrueVisionStatusEnum on error.
 */
package com.peltebex.truetv.presenter.contract

import com.peltebex.truetv.FrontEndApi.Model.TrueVision.TrueVisionStatusEnum

interface TrueVisionContract {
    interface ViewContract {
        /**
         * The smcNo is handed back with the error, so the view can offer a retry with the same
         * number.
         */
        fun requestError(smcNo: String?, type: TrueVisionStatusEnum)
        fun requestSuccess(thumbnail: String)
    }

    interface PresenterContract {
        fun connect(smcNo: String?)
        fun cancelRequest()
        /**
         * Both numbers are nullable, unlike connect, which takes only the smart-card number.
         */
        fun reconnect(smcNo: String?, tvsNo: String?)
    }
}
