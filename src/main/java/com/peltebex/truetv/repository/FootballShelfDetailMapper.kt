/*
 * Builds one shelf root entity per shelf item in a football shelf response. Each entity pairs an
 * item entity filled from that item's setting with the pager entity given to the constructor. A
 * null data block or shelf list gives an empty list, and an item with no setting still adds an
 * entity with an empty item entity.
 */
package com.peltebex.truetv.repository

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootItemEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootPagerEntity
import com.peltebex.truetv.ApiRequest.Model.Receive.FootballShelfReceiveApiModel
import com.peltebex.truetv.constant.ViewRootType
import io.reactivex.functions.Function

class FootballShelfDetailMapper(private val pagerEntity: ShelfRootPagerEntity?) :
    Function<FootballShelfReceiveApiModel, ArrayList<ShelfRootEntity>> {

    override fun apply(response: FootballShelfReceiveApiModel): ArrayList<ShelfRootEntity> {
        val collection = ArrayList<ShelfRootEntity>()
        response.data?.shelfItems?.let {
            for (item in it) {
                val itemEntity = ShelfRootItemEntity()
                item.setting?.let {
                    itemEntity.shelfCode = it.shelfCode
                    itemEntity.titleEn = it.titleEn
                    itemEntity.titleTh = it.titleTh
                    // The type is trimmed before lookup, while rawType keeps the untrimmed string.
                    itemEntity.type = ViewRootType.lookup(it.type?.trim())
                    itemEntity.rawType = it.type
                    itemEntity.type?.let { type ->
                        when (type) {
                            // Sport category shelves have view-all forced off; other types leave
                            // the flag untouched.
                            ViewRootType.FOOTBALL_TV_SPORT_CATE -> itemEntity.viewAllForceEnable = false
                        }
                    }
                }
                collection.add(ShelfRootEntity().apply {
                    this.shelfRootItemEntity = itemEntity
                    // Every entity shares this same pager instance, which may be null.
                    this.shelfRootPagerEntity = pagerEntity
                })
            }
        }
        return collection
    }

}
