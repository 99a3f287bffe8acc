/*
 * Mutable holder, extending CoreModel, for coupon, price, payment and content values plus an error
 * message; every field starts as null.
 */
package com.peltebex.truetv.FrontEndApi.Model.Alacarte

import com.peltebex.truetv.Model.CoreModel

class AlacarteEntity: CoreModel() {

    var couponCode: String? = null
    var price: String? = null
    var paymentId: String? = null
    var paymentPackageCode: String? = null
    var paymentModule: String? = null
    var contentId: String? = null

    var msgError: String? = null
}
