/*
 * Thai and English text pair; auto returns th when the app reports Thai, otherwise en.
 */
package com.peltebex.truetv.Model

import com.peltebex.truetv.Application.CoreApplication

class Lang : CoreModel() {
    var th: String? = null
    var en: String? = null

    val auto: String?
        get() {
        return if (CoreApplication.isThaiLang()) {
            th
        } else {
            en
        }
    }
}
