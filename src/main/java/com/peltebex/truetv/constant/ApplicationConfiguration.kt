package com.peltebex.truetv.constant

/**
 * Only one code is listed, so every other country fails the check.
 */
object ApplicationConfiguration {
    /**
     * Country codes the service is offered in; Guard.isCheckCountryPass compares ignoring case.
     */
    @JvmField
    val COUNTRY_CHECKER = arrayOf("TH")
}
