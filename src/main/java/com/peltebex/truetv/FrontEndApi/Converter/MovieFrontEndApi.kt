/*
 * Turns raw movie API responses into the app's player, shelf, movie, person and special-content
 * models, and sends the movie stream request down one of three request paths. requestMovieStream
 * chooses a person search, a detail request or a raw stream request from flags on the send model,
 * and hands each request a callback built from that same model and the caller's callback.
 * onMovieStreamResponse builds one player entity per series episode, or one for a movie, through
 * convertToContentPlayerEntity. That converter formats duration, view and like counts and
 * HTML-separated subtitles, using resources from getRes. The other converters map list items one
 * at a time and return null for items that must be dropped.
 */
package com.peltebex.truetv.FrontEndApi.Converter

import android.content.res.Resources
import android.text.TextUtils

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootItemEntity
import com.peltebex.truetv.ApiRequest.ApiRequest
import com.peltebex.truetv.ApiRequest.Model.Receive.MovieByCategoryReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.MovieByShelfReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.MovieStreamReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.ShelfReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.ShowActorReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.SpecialContentReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Send.MovieStreamSendApiModel
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.FrontEndApi.FrontEndApiCall
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity
import com.peltebex.truetv.FrontEndApi.Model.Discover.ShowActorEntity
import com.peltebex.truetv.FrontEndApi.Model.Discover.SpecialContentEntity
import com.peltebex.truetv.FrontEndApi.Model.Player.ContentPlayerEntity
import com.peltebex.truetv.HelperPlus.LogPlus
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.Player.TrueVideoPlayer.TrackSelectionHelper
import com.peltebex.truetv.R
import com.peltebex.truetv.View.ShelfBannerTopView
import com.peltebex.truetv.activity.MainActivity
import com.peltebex.truetv.constant.ContentPlayerDataType
import com.peltebex.truetv.constant.ViewRootType
import com.peltebex.truetv.extensions.equalsIgnoreCase
import com.peltebex.truetv.extensions.removeNull

import java.text.DecimalFormat

import org.json.JSONObject

import retrofit2.Response

class MovieFrontEndApi {
    companion object {
        /**
         * Routes by flags: a person search runs when the request is not stream-only and
         * isSearchPerson is set. A detail request runs when the request is not stream-only and
         * either isDrm or type is still null. Every other case, including any stream-only request,
         * goes straight to the raw stream request.
         */
        fun requestMovieStream(model: MovieStreamSendApiModel, callback: CallbackPlus<ArrayList<ContentPlayerEntity>>?) {
            if (!model.isRequestStreamOnly && model.isSearchPerson) {
                // A person search needs a non-empty cmdId; without one the caller gets failure
                // code 0 and no request is made.
                if (!model.cmdId.isNullOrEmpty()) {
                    requestSearch(model, callback)
                } else {
                    callback?.onFailure(0, "Search Person Empty")
                }
            } else if (!model.isRequestStreamOnly && (model.isDrm == null || model.type == null)) {
                // The detail request supplies the metadata that the DRM and type checks above
                // found missing, so the stream is not requested directly here.
                ApiRequest.requestMovieDetail(model, RequestMovieStreamCallback(model, callback))
            } else {
                requestRawMovieStream(model, callback)
            }
        }

        /**
         * Sends the stream request without any detail or search step, passing the model and
         * callback on to RequestRawMovieStreamCallback.
         */
        internal fun requestRawMovieStream(model: MovieStreamSendApiModel, callback: CallbackPlus<ArrayList<ContentPlayerEntity>>?) {
            ApiRequest.requestMovieStream(model, RequestRawMovieStreamCallback(model, callback))
        }

        private fun requestSearch(model: MovieStreamSendApiModel, callback: CallbackPlus<ArrayList<ContentPlayerEntity>>?) {
            ApiRequest.requestSearchPerson(model, RequestSearchCallback(model, callback))
        }

        /**
         * Reports failure with code 0 when the body is missing ("Can't map model") or its data is
         * null ("DATA = null"). Otherwise it fills a list of player entities and reports it
         * through onResponse, or reports failure when the list is still empty.
         */
        internal fun onMovieStreamResponse(model: MovieStreamSendApiModel, response: Response<MovieStreamReceiveApiModel>?, callback: CallbackPlus<ArrayList<ContentPlayerEntity>>?) {
            val responseModel = response?.body()

            if (responseModel != null) {
                val dataModel = responseModel.data

                if (dataModel != null) {
                    val playerEntity: ArrayList<ContentPlayerEntity> = ArrayList()

                    if (model.isRequestStreamOnly) {
                        // An extCode of 499 aborts only stream-only requests, and its code is
                        // passed to onFailure. The full-detail branch below does not check
                        // extCode.
                        if (responseModel.extCode == 499) {
                            callback?.onFailure(responseModel.extCode, "")
                            return
                        }

                        //Only player DA
                        val stream = dataModel.stream

                        // In stream-only mode just the id and the stream license, URL and interval
                        // are copied; without a stream nothing is added here.
                        if (stream != null) {
                            val playerEntityMovie = ContentPlayerEntity()
                            playerEntityMovie.id = dataModel.id.orEmpty()
                            playerEntityMovie.stream.streamLicense = stream.streamLicense
                            playerEntityMovie.stream.streamUrl = stream.streamUrl
                            playerEntityMovie.stream.streamInterval = stream.streamInterval

                            playerEntity.add(playerEntityMovie)
                        }
                    } else {
                        // A series yields one entity per non-null episode, each built against the
                        // shared series data. Episodes for which the converter returns null are
                        // skipped.
                        if (dataModel.movieType.equalsIgnoreCase("series")) {
                            val episode = dataModel.epItems
                            if (episode != null) {
                                for (item in episode) {
                                    if (item == null)
                                        continue

                                    val entity = convertToContentPlayerEntity(dataModel, item)
                                    if (entity != null)
                                        playerEntity.add(entity)
                                }
                            }
                        } else {
                            val entity = convertToContentPlayerEntity(dataModel)
                            if (entity != null) {
                                playerEntity.add(entity)
                            }
                        }
                    }

                    // Fallback when nothing was added, for example a series with no episode list,
                    // or a stream-only response with no stream. The data is then converted once as
                    // a single movie-style entity, so the result still carries the full detail
                    // fields.
                    if (playerEntity.isEmpty()) {
                        val entity = convertToContentPlayerEntity(dataModel)
                        if (entity != null) {
                            playerEntity.add(entity)
                        }
                    }

                    if (!playerEntity.isEmpty()) {
                        callback?.onResponse(playerEntity)
                    } else {
                        callback?.onFailure(0, "List empty")
                    }

                } else {
                    callback?.onFailure(0, "DATA = null")
                }
            } else {
                callback?.onFailure(0, "Can't map model")
            }
        }

        /**
         * Returns null only when neither the episode id nor the series id exists. With an episode
         * given, id is the series id and epId the episode id. Without one, both hold the data id.
         * Fields after the branch are shared by both cases.
         */
        private fun convertToContentPlayerEntity(data: MovieStreamReceiveApiModel.DataEntity, ep: MovieStreamReceiveApiModel.DataEntity.EpItemsEntity? = null): ContentPlayerEntity? {
            if (ep?.id == null && data.id == null) {
                return null
            }

            val playerEntity = ContentPlayerEntity()

            if (ep != null) {
                playerEntity.id = data.id.orEmpty()
                playerEntity.epId = ep.id

                // Ep title
                playerEntity.epTitle.en = ep.title
                playerEntity.epTitle.th = ep.title

                // Ep count
                val epCount = getRes().getString(R.string.txt_label_episode).format(data.epItems?.size ?: 0)
                playerEntity.epCount = epCount

                // Duration
                var duration = data.duration
                var textMinDuration = ""
                val resources = getRes()

                // Duration text is built from data.duration. Everything after a first "." is cut,
                // the remaining non-digits are stripped, and the number is taken as minutes. For
                // example "120.0 min" becomes "120", which is 7,200,000 ms passed to TimePlus. Its
                // hr and min parts choose the singular or plural labels, and an hour part keeps a
                // trailing space before the minute part.
                if (!TextUtils.isEmpty(duration)) {
                    if (duration != null && duration.contains(".")) {
                        val index = duration.indexOf(".")
                        duration = duration.substring(0, index)
                    }

                    duration = duration?.replace("\\D+".toRegex(), "")
                    val timer = TimePlus.getTimePlus(duration!!.toLong() * 60 * 1000)
                    val min = timer.min
                    val hr = timer.hr

                    if (hr > 0) {
                        if (hr > 1) {
                            textMinDuration += java.lang.String.format("%d %s ", hr, resources.getString(R.string.txt_label_per_movie_hrs))
                        } else {
                            textMinDuration += java.lang.String.format("%d %s ", hr, resources.getString(R.string.txt_label_per_movie_hr))
                        }
                    }

                    if (min > 0) {
                        textMinDuration += if (min > 1) {
                            java.lang.String.format("%d %s", min, resources.getString(R.string.txt_label_per_movie_mins))
                        } else {
                            java.lang.String.format("%d %s", min, resources.getString(R.string.txt_label_per_movie_min))
                        }
                    }
                }

                // Episodes
                val htmlSep = " <font color=\"#c5c9d0\">|</font> "
                var countEpText = ""
                val endSeparate: String
                // The episode total and its HTML separator are appended only when there is both
                // duration text and a non-empty epTotal. Without duration text, no total is shown
                // even if epTotal exists.
                if (!TextUtils.isEmpty(textMinDuration) && !data.epTotal.isNullOrEmpty()) {
                    endSeparate = htmlSep
                    countEpText = (getRes().getString(R.string.txt_label_episode_unit)).format(data.epTotal).removeNull()
                } else {
                    endSeparate = ""
                }

                // Count view
                val countView = ep.countViews
                val countLikes = ep.countLikes

                // Zero or negative counts leave countView and countLike unset, and that in turn
                // blanks their titles further down.
                if (countView > 0) {
                    playerEntity.countView = withSuffix(countView)
                }

                if (countLikes > 0) {
                    playerEntity.countLike = withSuffix(countLikes)
                }

                // The leading separator goes in only when both a view count and duration text
                // exist, so the subtitle never starts with a bare separator.
                val startSeparate: String = if (!TextUtils.isEmpty(playerEntity.countView) && !TextUtils.isEmpty(textMinDuration)) {
                    htmlSep
                } else {
                    ""
                }

                // The per-episode label is added after the separators are chosen and only to
                // non-empty duration text. It therefore becomes part of durationText as well as
                // the subtitle.
                if (!TextUtils.isEmpty(textMinDuration))
                    textMinDuration += resources.getString(R.string.txt_label_per_episode)

                // Duration and subtitle text
                playerEntity.durationText.th = textMinDuration
                playerEntity.durationText.en = textMinDuration
                playerEntity.subTitle.th = startSeparate + playerEntity.durationText.th
                playerEntity.subTitle.en = startSeparate + playerEntity.durationText.en
                // Final subtitle: optional leading separator, duration text, optional separator,
                // then the formatted episode total.
                playerEntity.subTitle.th = startSeparate + playerEntity.durationText.th + endSeparate + countEpText
                playerEntity.subTitle.en = startSeparate + playerEntity.durationText.en + endSeparate + countEpText

                // Thumbnail
                playerEntity.shareThumbnail = with(ep.thumbList) {
                    // Share image falls back from the episode's landscapeImage to trueidLandscape
                    // to poster. Each step is skipped when the value is null or empty.
                    when {
                        !this?.landscapeImage.isNullOrEmpty() -> ep.thumbList?.landscapeImage
                        !this?.trueidLandscape.isNullOrEmpty() -> ep.thumbList?.trueidLandscape
                        else -> ep.thumbList?.poster
                    }
                }
                // Player thumbnails come from the series-level thumbList, while the episode
                // thumbnails come from the episode's own thumbList.
                playerEntity.playerThumbnailLandscape = data.thumbList?.trueidLandscape
                playerEntity.playerThumbnailPortrait = data.thumbList?.poster
                playerEntity.epThumbnailLandscape = if (!ep.thumbList?.landscapeImage.isNullOrEmpty()) ep.thumbList?.landscapeImage else ep.thumbList?.trueidLandscape
                playerEntity.epThumbnailPortrait = ep.thumbList?.poster
            } else {
                // A movie acts as its own single episode: epId equals id, the episode title is the
                // movie title and the count is formatted with 1.
                playerEntity.id = data.id.orEmpty()
                playerEntity.epId = playerEntity.id

                // Ep title
                playerEntity.epTitle.en = data.title
                playerEntity.epTitle.th = data.title

                // Ep count
                val epCount = getRes().getString(R.string.txt_label_episode).format(1)
                playerEntity.epCount = epCount

                // Duration
                var duration = data.duration
                var textMinDuration = ""

                // Same duration parsing as the episode branch: cut at ".", strip non-digits, treat
                // as minutes. No per-episode suffix is added afterwards.
                if (!TextUtils.isEmpty(duration)) {
                    if (duration != null && duration.contains(".")) {
                        val index = duration.indexOf(".")
                        duration = duration.substring(0, index)
                    }

                    duration = duration?.replace("\\D+".toRegex(), "")
                    val resources = getRes()
                    val timer = TimePlus.getTimePlus(duration!!.toLong() * 60 * 1000)
                    val min = timer.min
                    val hr = timer.hr

                    if (hr > 0) {
                        if (hr > 1) {
                            textMinDuration += java.lang.String.format("%d %s ", hr, resources.getString(R.string.txt_label_per_movie_hrs))
                        } else {
                            textMinDuration += java.lang.String.format("%d %s ", hr, resources.getString(R.string.txt_label_per_movie_hr))
                        }
                    }

                    if (min > 0) {
                        textMinDuration += if (min > 1) {
                            java.lang.String.format("%d %s", min, resources.getString(R.string.txt_label_per_movie_mins))
                        } else {
                            java.lang.String.format("%d %s", min, resources.getString(R.string.txt_label_per_movie_min))
                        }
                    }

                }

                // Count view
                val countView = data.countViews
                val countLikes = data.countLikes

                if (countView > 0) {
                    playerEntity.countView = withSuffix(countView)
                }

                if (countLikes > 0) {
                    playerEntity.countLike = withSuffix(countLikes)
                }

                // Unlike the episode branch, this separator depends only on a view count being
                // present, whether or not any duration text exists.
                val startSeparate = if (!TextUtils.isEmpty(playerEntity.countView)) {
                    " <font color=\"#c5c9d0\">|</font> "
                } else {
                    ""
                }

                // Duration and subtitle text
                playerEntity.durationText.th = textMinDuration
                playerEntity.durationText.en = textMinDuration
                playerEntity.subTitle.th = startSeparate + playerEntity.durationText.th
                playerEntity.subTitle.en = startSeparate + playerEntity.durationText.en

                // Thumbnail
                playerEntity.shareThumbnail = if (!data.thumbList?.landscapeImage.isNullOrEmpty()) {
                    data.thumbList?.trueidLandscape
                } else {
                    data.thumbList?.poster
                }
                playerEntity.playerThumbnailLandscape = data.thumbList?.trueidLandscape
                playerEntity.playerThumbnailPortrait = data.thumbList?.poster
                // For a movie the episode thumbnails mirror the player thumbnails.
                playerEntity.epThumbnailLandscape = playerEntity.playerThumbnailLandscape
                playerEntity.epThumbnailPortrait = playerEntity.playerThumbnailPortrait
            }

            // Type is SERIES when movieType equals "series" under equalsIgnoreCase; any other
            // value, including null, gives MOVIE.
            playerEntity.type = if (data.movieType.equalsIgnoreCase("series"))
                ContentPlayerDataType.SERIES else
                ContentPlayerDataType.MOVIE

            playerEntity.drm = data.drm
            // Title
            playerEntity.title.en = data.title
            playerEntity.title.th = data.title

            // Detail
            playerEntity.detail.en = data.synopsis
            playerEntity.detail.th = data.synopsis

            // Sound and sub
            playerEntity.sound = convertLangCodeToDisplay(data.audio)
            playerEntity.sub = convertLangCodeToDisplay(data.subtitle)
            playerEntity.contentType = data.contentType
            playerEntity.isSearchPerson = false
            // Titles are derived from the formatted counts, so they must be computed after
            // countView and countLike are set above.
            playerEntity.countViewTitle = getCountViewTitle(playerEntity.countView)
            playerEntity.textLikeTitle = getTextLikeTitle(playerEntity.countLike)

            // Actor, Director, Genres
            playerEntity.actor = if (!data.actor.isNullOrEmpty()) TextUtils.join(", ", data.actor) else "-"
            playerEntity.director = if (!data.director.isNullOrEmpty()) TextUtils.join(", ", data.director) else "-"
            playerEntity.genres = if (!data.articleCategory.isNullOrEmpty()) TextUtils.join(", ", data.articleCategory) else "-"

            // Alacarte
            playerEntity.premium = data.isTvodFlag
            playerEntity.subscriptionTier = data.subscriptionTiers
            playerEntity.tvodFlag = data.tvodFlag
            playerEntity.alaCartEntity.priceVat = data.priceList?.priceIncVat
            playerEntity.alaCartEntity.pricePromo = data.priceList?.pricePromo

            // Only the first package in packageAlacarteDetail supplies the package code and
            // payment channels.
            val payment = data.packageAlacarteDetail?.get(0)?.paymentChannel
            playerEntity.alaCartEntity.packageCode = data.packageAlacarteDetail?.get(0)?.packageCode

            val paymentChannelArray: ArrayList<ContentPlayerEntity.AlacartEntity.PaymentChannelEntity> = ArrayList()

            if (payment != null) {
                // Channels without a systemPaymentChannelId are left out. Kept ids are passed
                // through toInt before being stored as text.
                for (item in payment) {
                    val paymentEntity = ContentPlayerEntity.AlacartEntity.PaymentChannelEntity()
                    val paymentId = item.systemPaymentChannelId
                    if (paymentId != null) {
                        paymentEntity.id = paymentId.toInt().toString()
                        paymentEntity.module = item.paymentChannelModule
                        paymentEntity.point = item.channelPrice

                        paymentChannelArray.add(paymentEntity)
                    }
                }
            }

            // The channel list is always assigned, and stays empty when there are no payment
            // channels.
            playerEntity.alaCartEntity.paymentChannel = paymentChannelArray
            return playerEntity
        }

        // Discover api
        fun requestShelfListBanner(callback: CallbackPlus<List<ShelfBannerTopView.PagerEntity>>? = null) {
            ApiRequest.requestBannerEntity(ShelfListBannerCallback(callback))
        }

        /**
         * Each of these list requests wraps what ApiRequest returns in a FrontEndApiCall that the
         * caller keeps. isAddBannerTop is only passed on to ShelfCallback.
         */
        fun requestShelf(id: String, isAddBannerTop: Boolean, callback: CallbackPlus<List<ShelfRootEntity>>? = null): FrontEndApiCall {
            return FrontEndApiCall(ApiRequest.requestShelfList(id, ShelfCallback(isAddBannerTop, callback)))
        }

        fun requestMovieByShelf(shelfId: String, callback: CallbackPlus<List<MovieItemEntity>>? = null): FrontEndApiCall {
            return FrontEndApiCall(ApiRequest.requestMovieListByShelf(shelfId, RequestMovieByShelfCallback(callback)))

        }

        fun requestMovieByCategory(category: String?, page: String?, callback: CallbackPlus<List<MovieItemEntity>>? = null): FrontEndApiCall {
            return FrontEndApiCall(ApiRequest.requestMovieListByCategory(category, page, RequestMovieByCategoryCallback(callback)))
        }

        fun requestPersonContent(shelfId: String, callback: CallbackPlus<List<ShowActorEntity>>? = null): FrontEndApiCall {
            return FrontEndApiCall(ApiRequest.requestPersonContentList(shelfId, RequestPersonContentCallback(callback)))
        }

        fun requestSpecialContent(shelfId: String, callback: CallbackPlus<List<SpecialContentEntity>>? = null): FrontEndApiCall {
            return FrontEndApiCall(ApiRequest.requestSpecialContentList(shelfId, SpecialContentCallback(callback)))
        }

        /**
         * Copies id, title, content type and thumbnail one for one; it never returns null.
         */
        internal fun convertToPersonContentEntity(item: ShowActorReceiveApiModel.DataEntity.ShelfItemsEntity): ShowActorEntity {
            val poster = ShowActorEntity()
            poster.id = item.id
            poster.title = item.title
            poster.contentType = item.contentType
            poster.thumb = item.thumb
            return poster
        }

        /**
         * Live TV items, detected by "livetv" in the lowercased content type, are kept only while
         * setting.calculateLive() is true. A missing setting counts as not live, and the method
         * then returns null. Live items use thumb and channelCode, while others use the
         * trueidLandscape thumbnail.
         */
        internal fun convertToSpecialContentEntity(item: SpecialContentReceiveApiModel.DataEntity.ShelfItemsEntity): SpecialContentEntity? {
            val dataSpecial = SpecialContentEntity()
            val contentIdLower = item.contentType?.toLowerCase()
            if (contentIdLower?.contains("livetv") == true) {
                val isLive = item.setting?.calculateLive() ?: false
                if (isLive) {
                    dataSpecial.thumbnail = item.thumb
                    dataSpecial.isLive = true
                    dataSpecial.channelCode = item.channelCode
                } else {
                   return null
                }
            } else {
                dataSpecial.thumbnail = item.thumbList?.trueidLandscape
                dataSpecial.isLive = false
            }
            dataSpecial.contentId = item.id
            // Title
            dataSpecial.title.en = item.title
            dataSpecial.title.th = item.title

            dataSpecial.contentType = item.contentType
            dataSpecial.isDrm = item.isDrm()
            dataSpecial.subscriptionTiers = item.subscriptionTiers
            return dataSpecial
        }

        /**
         * Returns null for expired items. It also returns null for series items unless epMaster
         * equals "y", so a series appears only through its master entry.
         */
        internal fun convertCategoryToMovieItemEntity(item: MovieByCategoryReceiveApiModel.DataEntity): MovieItemEntity? {
            if (item.isExpire()) {
                return null
            }

            if (item.movieType.equalsIgnoreCase("series") && !item.epMaster.equalsIgnoreCase("y")) {
                return null
            }

            val movie = MovieItemEntity()
            movie.contentId = item.id
            movie.type = item.contentType
            movie.drm = item.drm
            movie.isTvod = item.isTvod()
            movie.title.en = item.title
            movie.title.th = item.title
            movie.subscription_tiers = item.subscriptionTiers

            val thumbItem = movie.thumbnailInfo
            // Landscape prefers trueidLandscape and falls back to landscapeImage; portrait prefers
            // poster and falls back to portraitImage. Each fallback applies when the preferred
            // value is null or empty.
            thumbItem.thumbnailLandscape = if (!TextUtils.isEmpty(item.thumbList?.trueidLandscape))
                item.thumbList?.trueidLandscape else item.thumbList?.landscapeImage
            thumbItem.thumbnailPortrait = if (!TextUtils.isEmpty(item.thumbList?.poster))
                item.thumbList?.poster else item.thumbList?.portraitImage
            return movie
        }

        /**
         * rawType keeps the lowercased setting type. The view type comes from ViewRootType.lookup,
         * and "by_cate" shelves are looked up as "by_shelfid", so both share one view type. Every
         * other field is copied from setting and is null when setting is null.
         */
        internal fun convertToDiscoverShelf(item: ShelfReceiveApiModel.DataEntity.ShelfItemsEntity): ShelfRootItemEntity {
            val entity = ShelfRootItemEntity()
            val setting = item.setting
            entity.id = item.id
            entity.shelfCode = setting?.shelfCode
            entity.titleEn = setting?.titleEn
            entity.titleTh = setting?.titleTh
            entity.rawType = setting?.type?.toLowerCase()
            entity.type = if (entity.rawType.equalsIgnoreCase("by_cate")) {
                ViewRootType.lookup("by_shelfid")
            } else {
                ViewRootType.lookup(setting?.type?.toLowerCase())
            }
            entity.shelfBg = setting?.shelfBg
            entity.shelfIcon = setting?.shelfIcon
            entity.textBgColor = setting?.textBgColor
            entity.textColor = setting?.textColor
            entity.campaignCode = setting?.campaignCode

            entity.magazineCover = setting?.magazineCover
            entity.magazineIcon = setting?.magazineIcon
            entity.magazineTitleEn = setting?.magazineTitleEn
            entity.magazineTitleTh = setting?.magazineTitleTh
            entity.programTitleEn = setting?.programTitleEn
            entity.programTitleTh = setting?.programTitleTh
            entity.premiereTvGuide = setting?.premiereTvGuide
            entity.magazineType = setting?.magazineType

            return entity
        }

        /**
         * Same mapping as convertCategoryToMovieItemEntity, but only expiry is checked; series
         * items are not filtered here.
         */
        internal fun convertToMovieItemEntity(item: MovieByShelfReceiveApiModel.DataEntity.ShelfItemsEntity): MovieItemEntity? {
            if (item.isExpire()) {
                return null
            }

            val movie = MovieItemEntity()
            movie.contentId = item.id
            movie.type = item.contentType
            movie.drm = item.drm
            movie.isTvod = item.isTvod()
            movie.title.en = item.title
            movie.title.th = item.title
            movie.subscription_tiers = item.subscriptionTiers

            val thumbItem = movie.thumbnailInfo
            thumbItem.thumbnailLandscape = if (!TextUtils.isEmpty(item.thumbList?.trueidLandscape))
                item.thumbList?.trueidLandscape else item.thumbList?.landscapeImage
            thumbItem.thumbnailPortrait = if (!TextUtils.isEmpty(item.thumbList?.poster))
                item.thumbList?.poster else item.thumbList?.portraitImage

            return movie
        }

        internal fun logI(message: String) {
            LogPlus.i("TAG_API_REQUEST_", message)
        }

        internal fun logE(message: String) {
            LogPlus.e("TAG_API_REQUEST_", message)
        }

        /**
         * Any exception, such as a missing key, yields an empty string instead of propagating.
         */
        internal fun getString(key: String, jsonObject: JSONObject): String {
            return try {
                jsonObject.getString(key)
            } catch (ex: Exception) {
                ""
            }
        }

        /**
         * Returns "-" for a null or empty list. Otherwise each code is passed to
         * TrackSelectionHelper.convertTrackToDisplayName, element 1 of each result is kept, and
         * the kept names are joined with ", ".
         */
        internal fun convertLangCodeToDisplay(langList: List<String>?): String {
            var display = "-"

            if (langList != null && !langList.isEmpty()) {
                val result: ArrayList<String> = ArrayList()

                langList.forEach {
                    val lang = TrackSelectionHelper.convertTrackToDisplayName(it)
                    result.add(lang[1])
                }

                display = TextUtils.join(", ", result)
            }
            return display
        }

        /**
         * Counts under 1000 are only grouped, so 999 gives "999". Larger counts use exp, the whole
         * number of base-1000 powers, to pick a letter from "kMGTPE". For example 1500 has exp 1
         * and gives "1.5 k", and 2,000,000 gives "2.0 M", which the ".0" removal turns into "2 M".
         */
        fun withSuffix(count: Long): String {
            if (count < 1000) return "" + DecimalFormat("###,###,###").format(count)
            val exp = (Math.log(count.toDouble()) / Math.log(1000.0)).toInt()
            return String.format("%.1f %c", count / Math.pow(1000.0, exp.toDouble()), "kMGTPE"[exp - 1]).replace(".0", "")
        }

        internal fun getCountViewTitle(countViewText: String?): String {
            // A null count formats as the text "null" under String.format. The check below then
            // turns the whole title into an empty string, so a missing view count shows no title.
            var text = String.format(getRes().getString(R.string.txt_count_view), countViewText)
            // Singular wording only for an exact "1", and only when the resource text contains the
            // English "views".
            if (countViewText == "1" && text.contains("views")) {
                text = text.replace("views", "view")
            }
            return if (text.toLowerCase().contains("null")) "" else text
        }

        /**
         * The title becomes "Likes" only for a non-empty count other than "1", and only when the
         * resource text contains "Like". Otherwise the resource text is returned unchanged.
         */
        internal fun getTextLikeTitle(countLikeText: String?): String {
            var textLike = getRes().getString(R.string.txt_label_like)
            if (!countLikeText.isNullOrEmpty() && countLikeText != "1") {
                if (textLike.contains("Like")) {
                    textLike = "Likes"
                }
            }
            return textLike
        }

        /**
         * Prefers the resources of the current MainActivity instance, and falls back to the
         * application context's resources when no activity instance is available.
         */
        internal fun getRes(): Resources {
            val mainActivity = MainActivity.getInstance()
            return mainActivity?.resources ?: CoreApplication.getCoreContext().resources
        }
    }
}
