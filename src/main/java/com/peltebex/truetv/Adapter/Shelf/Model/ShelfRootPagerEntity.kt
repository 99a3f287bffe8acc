/*
 * Holds a shelf pager's league codes, logos, background list and colors, with Thai and English
 * name and drawing-round pairs. The name and drawingRound properties choose from each pair per
 * read using CoreApplication.isThaiLang().
 */
package com.peltebex.truetv.Adapter.Shelf.Model

import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Model.CoreModel

class ShelfRootPagerEntity: CoreModel() {

    var type: String? = null
    var shelfCode: String? = null
    var leagueType: String? = null
    var leagueCode: String? = null
    var nameTh: String? = null
    var nameEn: String? = null
    var drawingRoundTh: String? = null
    var drawingRoundEn: String? = null
    var headerLogo: String? = null
    var detailLogo: String? = null
    /**
     * Starts as an empty list rather than null, so callers can iterate it without a null check.
     */
    var sharedBg = arrayListOf<String>()

    var designColor: DesignColor? = null

    val drawingRound: String?
        get() {
            return (if (CoreApplication.isThaiLang()) drawingRoundTh else drawingRoundEn)
        }

    val name: String?
        get() {
            return (if (CoreApplication.isThaiLang()) nameTh else nameEn)
        }

    /**
     * Nested color strings for header, drawing tab and score. All start null.
     */
    class DesignColor: CoreModel()
    {
        var header: String? = null
        var drawingTap: String? = null
        var score: String? = null
    }
}
