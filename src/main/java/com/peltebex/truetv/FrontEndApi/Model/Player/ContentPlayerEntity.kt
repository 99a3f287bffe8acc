/*
 * Mutable holder for one playable item: localized texts, thumbnails, stream and DRM data, view and
 * like counts, and paid-access details, with nested types for the stream and à-la-carte purchase.
 * Every field has a default so a partly filled object stays usable, except id, which must be set
 * before it is read. isDrm and isTVodFlag are worked out on each read from the raw drm and
 * tvodFlag strings.
 */
package com.peltebex.truetv.FrontEndApi.Model.Player

import com.peltebex.truetv.Model.CoreModel
import com.peltebex.truetv.Model.Lang
import com.peltebex.truetv.constant.ContentPlayerDataType
import com.peltebex.truetv.extensions.equalsIgnoreCase

class ContentPlayerEntity() : CoreModel() {

    /**
     * Reading id before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var id: String
    var type: ContentPlayerDataType = ContentPlayerDataType.MOVIE

    var title: Lang = Lang()
    var epTitle: Lang = Lang()
    var subTitle: Lang = Lang()
    var durationText: Lang = Lang()
    var detail: Lang = Lang()
    var date: String? = null
    var epCount: String? = null

    var playerThumbnailPortrait: String? = null
    var playerThumbnailLandscape: String? = null
    var epThumbnailPortrait: String? = null
    var epThumbnailLandscape: String? = null
    var shareThumbnail: String? = null

    var stream: StreamEntity = StreamEntity()
    var drm: String? = null
    var isSearchPerson: Boolean = false
    val isDrm: Boolean
        get() {
            // Matching ignores letter case, so wv_fps also counts as DRM.
            return equalsIgnoreCase(drm, "WV_FPS")
        }

    var countViewTitle: String? = null
    var countView: String? = null
    var countLike: String? = null
    var textLikeTitle: String? = null
    var premium: Boolean = false
    var subscriptionTier: List<String>? = null
    var tvodFlag: String? = null
    val isTVodFlag: Boolean
        get() {
            // Also case-insensitive: either y or Y marks the item as TVOD.
            return equalsIgnoreCase(tvodFlag, "Y")
        }
    var alaCartEntity: AlacartEntity = AlacartEntity()

    var genres: String? = null
    var epId: String? = null
    var director: String? = null
    var actor: String? = null
    var sound: String? = null
    var sub: String? = null
    var nextPage: String? = null
    var contentType: String? = null

    class StreamEntity() : CoreModel() {
        var streamUrl: String? = null
        var streamLicense: String? = null
        var streamInterval: Long? = null
    }

    class AlacartEntity : CoreModel() {
        var priceVat: String? = null
        var pricePromo: String? = null
        var packageCode: String? = null
        /**
         * Null means no channel list was supplied, which is different from an empty list.
         */
        var paymentChannel: List<PaymentChannelEntity>? = null
        class PaymentChannelEntity : CoreModel() {
            var point: String? = null
            var module: String? = null
            var id: String? = null
        }
    }

}
