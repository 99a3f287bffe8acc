/*
 * Maps a search response into ContentPlayerEntity records for the player and passes the list to
 * the optional CallbackPlus. Each data item becomes one SERIES entry keyed by the request model's
 * cmdId, with the item's id as the episode id. The same text is copied into the Thai and English
 * fields, and thumbnails, credits, counts and a localized duration line are filled in. A null body
 * or data list is reported as "Can't map model" and an empty result as "List empty", both with
 * code 0.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import android.text.TextUtils
import com.peltebex.truetv.ApiRequest.Model.Receive.HeavySearchReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.MovieStreamSendApiModel
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Player.ContentPlayerEntity
import com.peltebex.truetv.HelperPlus.Interface.Callback
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.R
import com.peltebex.truetv.constant.ContentPlayerDataType
import retrofit2.Call
import retrofit2.Response

class RequestSearchCallback(
    private val model: MovieStreamSendApiModel,
    private val callback: CallbackPlus<ArrayList<ContentPlayerEntity>>?
) : Callback<HeavySearchReceiveApiModel>() {
    override fun onResponse(
        call: Call<HeavySearchReceiveApiModel>?,
        response: Response<HeavySearchReceiveApiModel>?
    ) {
        super.onResponse(call, response)

        val resHeavySearchData = if (response != null) response.body() else null
        val resDataList = if (response != null && response.body() != null) response.body()!!.data else null

        // Both the body and its data list must be non-null before any mapping starts.
        if (resHeavySearchData != null && resDataList != null) {
            val contentList = arrayListOf<ContentPlayerEntity>()

            resDataList.forEach {
                val contentPlayerData = ContentPlayerEntity()

                // Every entry shares the request's cmdId, so a null cmdId gives all entries an
                // empty id.
                contentPlayerData.id = model.cmdId ?: ""
                contentPlayerData.epId = it.id
                contentPlayerData.type = ContentPlayerDataType.SERIES
                contentPlayerData.title.th = it.title
                contentPlayerData.title.en = it.title
                contentPlayerData.epTitle.th = it.title
                contentPlayerData.epTitle.en = it.title
                contentPlayerData.drm = it.drm
                contentPlayerData.detail.en = it.synopsis
                contentPlayerData.detail.th = it.synopsis

                contentPlayerData.sound = MovieFrontEndApi.convertLangCodeToDisplay(it.audio)
                contentPlayerData.sub = MovieFrontEndApi.convertLangCodeToDisplay(it.subtitle)
                contentPlayerData.contentType = it.contentType
                contentPlayerData.isSearchPerson = true


                contentPlayerData.playerThumbnailLandscape = it.thumbList?.trueidLandscape
                contentPlayerData.playerThumbnailPortrait = it.thumbList?.poster
                // The share image falls back in the order landscapeImage, trueidLandscape, poster.
                // For example, an empty landscapeImage with a set trueidLandscape gives
                // trueidLandscape, and both empty gives poster.
                contentPlayerData.shareThumbnail =
                    if (it.thumbList?.landscapeImage.isNullOrEmpty())
                        if (it.thumbList?.trueidLandscape.isNullOrEmpty())
                            it.thumbList?.poster
                        else
                            it.thumbList?.trueidLandscape
                    else
                        it.thumbList?.landscapeImage
                // Uses the same order but stops at trueidLandscape, even when that is null, and
                // never falls back to the poster.
                contentPlayerData.epThumbnailLandscape = if (it.thumbList?.landscapeImage.isNullOrEmpty())
                    it.thumbList?.trueidLandscape
                else
                    it.thumbList?.landscapeImage
                contentPlayerData.epThumbnailPortrait = it.thumbList?.poster
                contentPlayerData.premium = false
                // nextPage comes from the response as a whole, so every entry carries the same
                // value.
                contentPlayerData.nextPage = resHeavySearchData.nextPage
                // Lists are joined with a comma and a space, and a null or empty list shows a
                // single dash; for example, actors A and B give "A, B".
                contentPlayerData.actor = if (it.actor.isNullOrEmpty()) "-"
                else TextUtils.join(", ", it.actor)
                contentPlayerData.director = if (it.director.isNullOrEmpty()) "-"
                else TextUtils.join(", ", it.director)
                contentPlayerData.genres = if (it.articleCategory.isNullOrEmpty()) "-"
                else TextUtils.join(", ", it.articleCategory)

                // The episode label is filled from the response total, not from anything on the
                // item.
                contentPlayerData.epCount =
                    String.format(MovieFrontEndApi.getRes().getString(R.string.txt_label_episode), resHeavySearchData.total)

                contentPlayerData.type = ContentPlayerDataType.SERIES

                // Stays empty when the item has no duration, which also removes the separator
                // further down.
                var tmpDurationMin = ""
                val durationMatchValue = it.duration
                if (!TextUtils.isEmpty(durationMatchValue)) {

                    // Drop the fractional part and any non-digit characters, leaving whole minutes
                    var durationValue = if (durationMatchValue != null && durationMatchValue.contains("."))
                        durationMatchValue.substring(0, durationMatchValue.indexOf("."))
                    else durationMatchValue
                    durationValue = durationValue?.replace("\\D+".toRegex(), "")

                    val resString = MovieFrontEndApi.getRes()

                    // For example, "95.5 min" is cut to "95 min", stripped to "95", and passed to
                    // TimePlus as 95 * 60 * 1000 = 5700000 milliseconds.
                    val timePlus = TimePlus.getTimePlus(java.lang.Long.parseLong(durationValue) * 60 * 1000)

                    // Hours and minutes each pick a singular or plural label, and the hour part
                    // ends with a space so minutes can follow. If TimePlus reports hr 1 and min
                    // 35, the text is "1 " plus the singular hour label and a space, then "35 "
                    // plus the plural minutes label. With hr 0 only the minute part appears.
                    if (timePlus.hr > 0) {
                        tmpDurationMin = if (timePlus.hr > 1)
                            String.format("%d %s ", timePlus.hr, resString.getString(R.string.txt_label_per_movie_hrs))
                        else
                            String.format("%d %s ", timePlus.hr, resString.getString(R.string.txt_label_per_movie_hr))
                    }

                    if (timePlus.min > 0)
                        tmpDurationMin += if (timePlus.min > 1)
                            String.format("%d %s", timePlus.min, resString.getString(R.string.txt_label_per_movie_mins))
                        else
                            String.format("%d %s", timePlus.min, resString.getString(R.string.txt_label_per_movie_min))
                }

                // The counts are passed as strings, so a null count arrives as the text "null".
                contentPlayerData.countViewTitle = MovieFrontEndApi.getCountViewTitle(it.countViews.toString())
                contentPlayerData.textLikeTitle = MovieFrontEndApi.getTextLikeTitle(it.countLikes.toString())

                // The HTML separator is added only when both the view-count title and the duration
                // text are non-empty. subTitle is then this mark followed by the duration.
                val mark = if (TextUtils.isEmpty(contentPlayerData.countViewTitle)
                    || TextUtils.isEmpty(tmpDurationMin)
                )
                    ""
                else " <font color=\"#c5c9d0\">|</font> "

                val countViewsPersonal = it.countViews
                val countLikesPersonal = it.countLikes

                // countView and countLike are set only for positive counts, so zero or null leaves
                // the entity's default in place.
                if (countViewsPersonal != null && countViewsPersonal > 0)
                    contentPlayerData.countView = MovieFrontEndApi.withSuffix(countViewsPersonal)

                if (countLikesPersonal != null && countLikesPersonal > 0)
                    contentPlayerData.countLike = MovieFrontEndApi.withSuffix(countLikesPersonal)

                contentPlayerData.durationText.th = tmpDurationMin
                contentPlayerData.durationText.en = tmpDurationMin
                contentPlayerData.subTitle.th = mark + contentPlayerData.durationText.th
                contentPlayerData.subTitle.en = mark + contentPlayerData.durationText.en
                contentPlayerData.subscriptionTier = it.subscriptionTiers

                contentList.add(contentPlayerData)
            }

            // An empty list, or a null callback, takes the else branch. When a callback is present
            // there, the consumer gets "List empty".
            if (!contentList.isEmpty() && callback != null) callback.onResponse(contentList)
            else {
                if (callback != null)
                    callback.onFailure(0, "List empty")
                return
            }
        } else {
            if (callback != null)
                callback.onFailure(0, "Can't map model")
        }
    }

    override fun onFailure(call: Call<HeavySearchReceiveApiModel>?, t: Throwable?) {
        super.onFailure(call, t)
        if (callback != null)
            callback.onFailure(0, t?.message ?: "")
    }
}
