/*
 * Lists the outcomes of a TrueVision check. Each outcome carries a string resource id, and
 * toString turns that id into localized text through the application's core context.
 */
package com.peltebex.truetv.FrontEndApi.Model.TrueVision

import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.R

enum class TrueVisionStatusEnum(val message: Int) {
    SUCCESS(0),
    NOT_ACTIVE(R.string.txt_tvs_check_smc),
    DUPLICATE(R.string.txt_tvs_duplicate),
    NOT_MATCH(R.string.txt_tvs_not_match),
    FAILURE(R.string.txt_tvs_failure);

    override fun toString(): String = CoreApplication.getCoreContext().getString(this.message)
}
