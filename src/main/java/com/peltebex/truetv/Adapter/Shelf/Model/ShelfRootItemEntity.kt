/*
 * Holds a shelf item's Thai and English texts and display settings. The title, programTitle and
 * magazineTitle properties choose between each Thai and English pair on every read.
 */
package com.peltebex.truetv.Adapter.Shelf.Model

import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Model.CoreModel
import com.peltebex.truetv.constant.ViewRootType

class ShelfRootItemEntity: CoreModel() {
    var id: String? = null
    var titleTh: String? = null
    var titleEn: String? = null
    var programTitleTh: String? = null
    var programTitleEn: String? = null
    var magazineTitleTh: String? = null
    var magazineTitleEn: String? = null

    /**
     * type holds a parsed ViewRootType, kept separately from the plain rawType string.
     */
    var type: ViewRootType? = null
    var rawType: String? = null
    var magazineType: String? = null
    var magazineCover: String? = null
    var magazineIcon: String? = null
    var campaignCode: String? = null
    var shelfBg: String? = null
    var shelfCode: String? = null
    var shelfIcon: String? = null
    var lineForceEnable: Boolean? = null
    var viewAllForceEnable: Boolean? = null
    var premiereTvGuide: String? = null
    var orientation: String? = null
    var textColor: String? = null
    var textBgColor: String? = null

    /**
     * CoreApplication.isThaiLang() is checked on each read, so the result follows the current
     * language. If the chosen language's field is null, this returns null even when the other
     * language is set.
     */
    val title: String?
        get() {
            return (if (CoreApplication.isThaiLang()) titleTh else titleEn)
        }

    val programTitle: String?
        get() {
            return (if (CoreApplication.isThaiLang()) programTitleTh else programTitleEn)
        }

    val magazineTitle: String?
        get() {
            return (if (CoreApplication.isThaiLang()) magazineTitleTh else magazineTitleEn)
        }
}
