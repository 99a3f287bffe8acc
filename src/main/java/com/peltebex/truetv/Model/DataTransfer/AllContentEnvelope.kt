/*
 * Data holder for a content shelf's title, code and category flag.
 */
package com.peltebex.truetv.Model.DataTransfer

import com.peltebex.truetv.Model.CoreModel

class AllContentEnvelope : CoreModel() {

    var title: String? = null
    var shelfCode: String? = null
    var isCate: Boolean = false
}
