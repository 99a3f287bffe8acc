/*
 * Result and page-case labels for verification flows, plus a test for the trueid URL scheme. Both
 * OTP cases are built by appending "/otp", so caseSignOTP is "signup/otp".
 */
package com.vellelia.truelifelogin.constants

class KeyVerification {

    companion object {

        const val resRegister = "register_success"
        const val resForgotPassword = "forgotpassword_success"
        const val resLogin = "login_success"
        const val resMapFailed = "mapping_failed"
        const val resMapAlready = "mapping_already"
        const val resMapSuccess = "mapping_success"

        const val caseSignUp = "signup"
        const val caseSignIn = "signin"
        const val caseVerify = "verify"
        const val caseRecovery = "recovery"
        const val caseTermOfUse = "termofuse"
        const val caseRecoveryOTP = caseRecovery+"/otp"
        const val caseSignOTP = caseSignUp+"/otp"
        const val casePolicy = "policy"

        fun isSuccess(url: String) : Boolean {
            return url.startsWith("trueid://?") || url.startsWith("trueid://")
        }
    }
}
