/*
 * Maps a football shelf response to one pager entity per shelf item, copying setting fields,
 * logos, round names, share backgrounds and design colours. It can serve as an RxJava map step. A
 * null data block or null shelf list gives an empty list, so the method always returns a list and
 * never null.
 */
package com.peltebex.truetv.repository

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootPagerEntity
import com.peltebex.truetv.ApiRequest.Model.Receive.FootballShelfReceiveApiModel
import io.reactivex.functions.Function

object FootballLeagueShelfMapper : Function<FootballShelfReceiveApiModel, ArrayList<ShelfRootPagerEntity>> {

    override fun apply(response: FootballShelfReceiveApiModel): ArrayList<ShelfRootPagerEntity> {
        val collection = ArrayList<ShelfRootPagerEntity>()
        response.data?.shelfItems?.let {
            for (item in it) {
                // A missing setting or thumb list leaves the matching fields null but still adds
                // the item, so the output has one entry per input item.
                val model = ShelfRootPagerEntity().apply {
                    shelfCode = item.setting?.shelfCode
                    leagueCode = item.setting?.leagueCode
                    leagueType = item.setting?.leagueType
                    nameEn = item.setting?.nameEn
                    nameTh = item.setting?.nameTh
                    detailLogo = item.thumbList?.logoDetail
                    headerLogo = item.thumbList?.logo
                    type = item.type
                    drawingRoundEn = item.drawingRoundEn
                    drawingRoundTh = item.drawingRoundTh
                    // Entries go in a fixed order: countdown, live match, result; a null one is skipped. Nothing is added
                    // when the thumb list is null.
                    item.thumbList?.let {
                        it.shareCountdown?.let(sharedBg::add)
                        it.shareLiveMatch?.let(sharedBg::add)
                        it.shareResult?.let(sharedBg::add)
                    }
                    designColor = ShelfRootPagerEntity.DesignColor().also {
                        it.drawingTap = item.setting?.colorDrawingTap
                        it.header = item.setting?.color
                        // The score colour reuses the header colour; the setting has no separate
                        // score colour read here.
                        it.score = item.setting?.color
                    }
                }
                collection.add(model)
            }
        }
        return collection
    }

}
