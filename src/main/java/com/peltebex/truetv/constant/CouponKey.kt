/*
 * Maps coupon outcomes to title string resources; only SUCCESS sets detail, and the others leave
 * it null by default.
 */
package com.peltebex.truetv.constant

import com.peltebex.truetv.R

enum class CouponKey(val title: Int, val detail: Int? = null) {
    SUCCESS(R.string.txt_coupon_title_success, R.string.txt_coupon_detail_success),
    FAILURE_OTHER(R.string.txt_coupon_title_fail_other),
    FAILURE_HTTP(R.string.txt_coupon_title_fail_http)
}
