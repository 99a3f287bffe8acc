/*
 * Callback that receives the coupon code a user submits for redemption.
 */
package com.peltebex.truetv.Adapter.Coupon.Interface

interface CouponEvent {
    fun onRedeemClicked(couponCode: String)
}
