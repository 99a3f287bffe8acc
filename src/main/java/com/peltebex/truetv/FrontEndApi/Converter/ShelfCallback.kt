/*
 * Turns a shelf API response into the list of shelf rows handed to a CallbackPlus, optionally led
 * by a top-banner row. onResponse builds the list in order (banner first, then one row per shelf
 * item, or a single row built from the root data) and passes it on. Any exception thrown during
 * the build is routed to onFailure, which logs it and reports code 0 to the callback.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootItemEntity
import com.peltebex.truetv.ApiRequest.Model.Receive.ShelfReceiveApiModel
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.constant.ViewRootType
import retrofit2.Response

/**
 * The callback is nullable, so the response is still parsed and logged when no one listens;
 * showBanner decides whether a BANNER_TOP placeholder row is put first.
 */
class ShelfCallback(
    private var showBanner: Boolean,
    private var callback: CallbackPlus<List<ShelfRootEntity>>?
) : com.peltebex.truetv.HelperPlus.Interface.Callback<ShelfReceiveApiModel>() {

    override fun onResponse(call: retrofit2.Call<ShelfReceiveApiModel>?, response: Response<ShelfReceiveApiModel>?) {
        super.onResponse(call, response)
        try {
            val shelfItem = response?.body()?.data?.shelfItems
            val shelfModel: ArrayList<ShelfRootEntity> = arrayListOf()

            // banner
            if (showBanner) {
                // The banner row carries no shelf data: empty English and Thai titles, and its
                // code is the enum name, so it is told apart only by its type.
                run {
                    shelfModel.add(
                        ShelfRootEntity().apply {
                            this.shelfRootItemEntity = ShelfRootItemEntity().apply {
                                shelfCode = ViewRootType.BANNER_TOP.name
                                titleEn = ""
                                titleTh = ""
                                type = ViewRootType.BANNER_TOP
                            }
                        }
                    )
                }
            }
            // Each shelf item becomes one row in the order received, so with showBanner true and
            // three items the list holds four rows.
            if (!shelfItem.isNullOrEmpty()) {
                shelfItem.forEach {
                    shelfModel.add(
                        ShelfRootEntity().apply {
                            this.shelfRootItemEntity = MovieFrontEndApi.convertToDiscoverShelf(it)
                        }
                    )
                }
            } else {
                // no shelf items: build a single shelf from the root setting
                response?.body()?.data?.let {
                    // With no setting on the root data nothing is added, so the callback gets only
                    // the banner row, or an empty list.
                    if (it.setting == null) return@let
                    // Clearing here drops the banner row added above, so this fallback always
                    // yields exactly one row.
                    shelfModel.clear()
                    shelfModel.add(
                        ShelfRootEntity().apply {
                            this.shelfRootItemEntity = MovieFrontEndApi.convertToDiscoverShelf(
                                ShelfReceiveApiModel.DataEntity.ShelfItemsEntity().apply {
                                    id = response?.body()?.data?.id
                                    title = response?.body()?.data?.title
                                    setting = it.setting
                                }
                            )
                        }
                    )
                }
            }

            MovieFrontEndApi.logI("$response")

            callback?.let {
                // The list is delivered even when empty; an empty result is not treated as a
                // failure.
                it.onResponse(shelfModel)
            }
        } catch (e: Exception) {
            onFailure(call, e)
        }
    }

    override fun onFailure(call: retrofit2.Call<ShelfReceiveApiModel>?, e: Throwable?) {
        super.onFailure(call, e)
        MovieFrontEndApi.logE("${e?.message}")
        callback?.let {
            // Failures always report code 0, and a null or message-less error becomes an empty
            // string.
            it.onFailure(0, e?.message ?: "")
        }
    }
}
