/*
 * Android application package identifiers for four social apps, kept as compile-time constants.
 */
package com.peltebex.truetv.constant

object SocialPackageKey{

    // Social
    const val PACKAGE_NAME_FACEBOOK = "com.facebook.katana"
    const val PACKAGE_NAME_TWITTER = "com.twitter.android"
    const val PACKAGE_NAME_LINE = "jp.naver.line.android"
    const val PACKAGE_NAME_INSTAGRAM = "com.instagram.android"
}
