/*
 * Drives the discover screen by turning user actions and network or cached results into calls on a
 * view contract. The root shelf request is the entry point: its result goes to the view first,
 * then each root item starts its own content request by type. Every request reports back through
 * onRequestUpdateSubItem under a shelf key, so the view can fill its rows in any order the answers
 * arrive. Click handlers build envelopes for the live player, VOD player, web view or view-all
 * screen. Feedback prompt state lives in SettingRealm and is read and written across two methods.
 */
package com.peltebex.truetv.presenter

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.ApiRequest.ApiRequest
import com.peltebex.truetv.Content.DiscoverContentLibrary
import com.peltebex.truetv.Content.Interface.OnPopularChannelListener
import com.peltebex.truetv.Content.LiveTvContentLibrary
import com.peltebex.truetv.Content.StaticData
import com.peltebex.truetv.Core.CorePresenter
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.Data.Model.MovieLocalDataManager
import com.peltebex.truetv.FrontEndApi.Converter.MovieFrontEndApi
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity
import com.peltebex.truetv.FrontEndApi.Model.Discover.ShowActorEntity
import com.peltebex.truetv.FrontEndApi.Model.Discover.SpecialContentEntity
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity
import com.peltebex.truetv.HelperPlus.AESEncryption
import com.peltebex.truetv.HelperPlus.Interface.Callback
import com.peltebex.truetv.Model.DataTransfer.AllContentEnvelope
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope
import com.peltebex.truetv.Model.DataTransfer.WebViewEnvelope
import com.peltebex.truetv.Model.UpcomingEntity
import com.peltebex.truetv.Realm.Manager.SettingRealm
import com.peltebex.truetv.View.ShelfBannerTopView.PagerEntity
import com.peltebex.truetv.constant.FirebaseConstant
import com.peltebex.truetv.constant.ViewRootType
import com.peltebex.truetv.extensions.equalsIgnoreCase
import com.peltebex.truetv.presenter.contract.DiscoverContract
import retrofit2.Call
import retrofit2.Response

/**
 * Every view call goes through the nullable listener from CorePresenter, so callbacks that arrive
 * after the listener is gone do nothing.
 */
class DiscoverPresenter(listener: DiscoverContract.ViewContract) : CorePresenter<DiscoverContract.ViewContract>(listener), DiscoverContract.PresenterContract {
    override fun onCheckFeedbackTrigger() {
        // After "later" was chosen, the prompt comes back at half the usual counter
        val isTrigger: Boolean = if (!SettingRealm.getInstance().isFeedbackSended) {
            val counter: Int = SettingRealm.getInstance().feedbackCounter
            // Integer division rounds down: if FEEDBACK_COUNTER were 7, the threshold after
            // "later" would be 3.
            val max: Int = if (SettingRealm.getInstance().isLater) FirebaseConstant.FEEDBACK_COUNTER / 2 else FirebaseConstant.FEEDBACK_COUNTER
            counter >= max
        } else {
            false
        }

        listener?.onRequestShowOrHideFeedback(isTrigger)
    }

    override fun onFeedbackClicked(isLater: Boolean) {
        if (isLater) {
            // Setting isLater and zeroing the counter together means the next check needs only
            // half the usual count from this point on.
            SettingRealm.getInstance().isLater = true
            SettingRealm.getInstance().feedbackCounter = 0
            listener?.onRequestShowOrHideFeedback(false)

        } else listener?.onRequestOpenFeedback()
    }

    override fun onBannerClicked(entity: PagerEntity) {
        // Branches are tested in order, so the first one that matches wins.
        if (entity.type.equalsIgnoreCase("tv-live")) {
            entity.contentId?.let { listener?.onRequestOpenLivePlayer(it) }
        } else if (entity.type == "inapp-browser-with-ssoid") {
            if (DataManager.getUserManager().isHasUser) {
                val envelope = WebViewEnvelope()
                envelope.method = "post"
                envelope.title = entity.title
                envelope.url = entity.target
                listener?.onRequestOpenWebView(envelope)
            } else listener?.onRequestLoginTrueIdDialog()


        } else if (entity.type?.contains("browser") == true || entity.type?.contains("webview") == true) {
            val envelope = WebViewEnvelope()
            envelope.title = entity.title
            envelope.url = entity.target
            listener?.onRequestOpenWebView(envelope)
        } else if (entity.type?.contains(
                "browser"
            ) == true || entity.type?.contains(
                "bannerwithencryptsso"
            ) == true
        ) {
            // The encrypted SSO id is appended to the target as a query parameter
            var ssoId = ""
            if (DataManager.getUserManager().isHasUser) {
                ssoId = AESEncryption().encrypt(DataManager.getUserManager().ssoId)
            }


            // A target such as page?a=1 gets &ssoid= appended, and a bare page gets ?ssoid=.
            // Without a user, the parameter is still added, just without a value.
            val symbol = if (entity.target?.contains("?") == true) "&ssoid=" else "?ssoid="
            val envelope = WebViewEnvelope()

            envelope.title = entity.title
            envelope.url = "${entity.target}${symbol}${ssoId}"
            listener?.onRequestOpenWebView(envelope)
        } else {
            // Any other type is treated as VOD content. The title fills both language names and
            // the English thumbnail fills both orientations.
            val envelope = VodPlayerEnvelope()
            envelope.id = entity.packageCode
            envelope.name.en = entity.title
            envelope.name.th = entity.title
            envelope.episodeId = entity.contentId
            envelope.thumbnailPortrait = entity.thumbnailEn
            envelope.thumbnailLandscape = entity.thumbnailEn
            envelope.isAutoPlay = true

            listener?.onRequestOpenVodPlayer(envelope)
        }

    }

    override fun onRequestRootShelfApi(shelfId: String) {
        // Failures are ignored, so the view gets no root shelf and no sub requests start.
        DiscoverContentLibrary.getInstance().requestDiscoverShelf(shelfId, object : CallbackPlus<List<ShelfRootEntity>?> {
            override fun onResponse(response: List<ShelfRootEntity>?, vararg extra: Any?) {
                if (response != null) {
                    // The full root list reaches the view before any sub request is started, so
                    // rows exist before their items arrive.
                    listener?.onRequestUpdateRootShelf(response)

                    for (item in response) {
                        // Items with no root entity, no shelfCode or no type are skipped without
                        // stopping the loop.
                        val rootItem = item?.shelfRootItemEntity ?: continue
                        var type: ViewRootType

                        var id = rootItem.id
                        var shelfCode = rootItem.shelfCode ?: continue
                        type = rootItem.type ?: continue

                        when (type) {
                            // The banner is keyed by BANNER_TOP.name rather than this item's
                            // shelfCode (see requestBanner).
                            ViewRootType.BANNER_TOP -> requestBanner()
                            ViewRootType.MOVIE_PORTRAIT -> {
                                // A rawType of by_cate fetches by category. Every other movie
                                // portrait shelf fetches by shelf code, and both share one
                                // callback.
                                if (rootItem.rawType.equalsIgnoreCase("by_cate")) requestMovieByCate(shelfCode)
                                else requestMovie(shelfCode)
                            }
                            ViewRootType.POPULAR_CHANNEL -> requestPopular(shelfCode)
                            // A missing id is passed on as an empty string, while the row is still
                            // keyed by shelfCode.
                            ViewRootType.TRUE_VISION_CHANNEL -> requestTrueVision(id ?: "", shelfCode)
                            ViewRootType.CONTINUE_WATCHING -> requestContinueWatching(shelfCode)
                            ViewRootType.UP_COMING -> requestUpComing(shelfCode)
                            ViewRootType.SPECIAL_CONTENT -> requestSpecialContentList(shelfCode)
                            ViewRootType.PERSON -> requestPersonContentList(shelfCode)
                            ViewRootType.CATE_MASTER -> requestCateMaster(shelfCode)
                        }
                    }
                }
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
            }
        })
    }

    /**
     * Read from local storage and pushed at once, with no network call.
     */
    fun requestContinueWatching(shelfCode: String) {
        listener?.onRequestUpdateSubItem(shelfCode, MovieLocalDataManager.getInstance().getContinueWatching())
    }

    override fun onMovieViewAllClicked(isCate: Boolean, cate: String, title: String) {
        val envelope = AllContentEnvelope()
        envelope.title = title
        envelope.isCate = isCate
        // For category rows, the category goes into shelfCode, so the view-all screen gets it in
        // that field.
        envelope.shelfCode = cate


        listener?.onRequestMovieViewAll(envelope)

    }

    override fun onSpecialItemClicked(entity: SpecialContentEntity) {
        // Matching is case-insensitive and substring-based, so any content type containing livetv
        // opens the live player. With a null contentId, nothing opens.
        if (entity.contentType?.toLowerCase()?.contains("livetv") == true) {
            entity.contentId?.let { listener?.onRequestOpenLivePlayer(it) }
        } else {
            listener?.onRequestOpenVodPlayer(entity.createVodPlayerEnvelope())
        }

    }

    override fun onPersonItemClicked(entity: ShowActorEntity) {
        listener?.onRequestOpenVodPlayer(entity.createVodPlayerEnvelope())
    }

    override fun onMovieClicked(model: MovieItemEntity) {
        listener?.onRequestOpenVodPlayer(model.createVodPlayerEnvelope())
    }

    /**
     * Takes no shelf code, so every banner shelf shares the BANNER_TOP.name key in the view.
     */
    private fun requestBanner() {

        DiscoverContentLibrary.getInstance().requestShelfListBanner(object : CallbackPlus<List<PagerEntity?>?> {
            override fun onResponse(response: List<PagerEntity?>?, vararg extra: Any?) {
                listener?.onRequestUpdateSubItem(ViewRootType.BANNER_TOP.name, response)
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {

            }
        })
    }

    private fun requestMovie(shelfCode: String) {
        DiscoverContentLibrary.getInstance().requestMovieByShelf(shelfCode, getMovieApiCallback(shelfCode))
    }

    private fun requestMovieByCate(shelfCode: String) {
        DiscoverContentLibrary.getInstance().requestMovieByCategory(shelfCode, null, getMovieApiCallback(shelfCode))
    }


    private fun requestPopular(shelfCode: String) {
        // A null list counts as size 0 and takes the listener path.
        val list: MutableList<LiveChannelEntity>? = LiveTvContentLibrary.getInstance().getLiveChannelByCate("popular_channel")

        if (list?.size ?: 0 > 0) {
            listener?.onRequestUpdateSubItem(shelfCode, list)
        } else LiveTvContentLibrary.getInstance().addPopularChannelListener(object : OnPopularChannelListener {
            override fun onPopularChannelUpdated() {
                listener?.onRequestUpdateSubItem(shelfCode, LiveTvContentLibrary.getInstance().getLiveChannelByCate("popular_channel"))
            }
        })


    }


    private fun requestTrueVision(id: String, shelfCode: String) {
        // Fetches the shelf for this id, keeps only its first entry and replaces that entry's data
        // with the locally held true-vision channels.
        MovieFrontEndApi.requestShelf(id, false, object : CallbackPlus<List<ShelfRootEntity?>?> {
            override fun onResponse(response: List<ShelfRootEntity?>?, vararg extra: Any?) {
                if (response != null) {

                    // An empty response gives a null item, which is still sent to the view.
                    val item: ShelfRootEntity? = if (response.isNotEmpty()) response[0] else null
                    val list = LiveTvContentLibrary.getInstance().getLiveChannelByCate("true-vision")

                    item?.data = list

                    listener?.onRequestUpdateSubItem(shelfCode, item)
                } else onFailure(0, "Response: null")

            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                // On failure, the view gets the bare channel list rather than a ShelfRootEntity,
                // so the row must accept both shapes.
                val list = LiveTvContentLibrary.getInstance().getLiveChannelByCate("true-vision")

                listener?.onRequestUpdateSubItem(shelfCode, list)
            }
        })
    }

    private fun requestUpComing(shelfCode: String) {
        // Upcoming entries are cached in StaticData after the first fetch, and later calls reuse
        // them without a request.
        var upcomingList = StaticData.getInstance().upcomingEntityList
        if (upcomingList != null) {
            listener?.onRequestUpdateSubItem(shelfCode, upcomingList)
        } else {
            ApiRequest.requestUpcomingEntity(object : Callback<List<UpcomingEntity>>() {
                override fun onResponse(call: Call<List<UpcomingEntity>>?, response: Response<List<UpcomingEntity>>?) {
                    // The base Callback handling runs before the body is read.
                    super.onResponse(call, response)
                    upcomingList = response?.body() as List<UpcomingEntity>?

                    StaticData.getInstance().upcomingEntityList = upcomingList
                    if (upcomingList != null) {

                        listener?.onRequestUpdateSubItem(shelfCode, upcomingList)
                    }
                }
            })
        }
    }

    /**
     * A shared callback for both movie request paths. The response goes to the view as is, even
     * when null, and failures send nothing.
     */
    private fun getMovieApiCallback(shelfCode: String): CallbackPlus<List<MovieItemEntity?>?> {
        return object : CallbackPlus<List<MovieItemEntity?>?> {
            override fun onResponse(response: List<MovieItemEntity?>?, vararg extra: Any?) {

                listener?.onRequestUpdateSubItem(shelfCode, response)
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {

            }
        }
    }


    private fun requestSpecialContentList(shelfCode: String) {
        DiscoverContentLibrary.getInstance().requestSpecialContentList(shelfCode,
            getSpecialContentApiCallback(shelfCode)
        )
    }

    /**
     * Forwards special content lists under the requested shelf code. Failures leave that row
     * without an update.
     */
    private fun getSpecialContentApiCallback(shelfCode: String): CallbackPlus<List<SpecialContentEntity?>?> {
        return object : CallbackPlus<List<SpecialContentEntity?>?> {
            override fun onResponse(response: List<SpecialContentEntity?>?, vararg extra: Any?) {


                listener?.onRequestUpdateSubItem(shelfCode, response)
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {

            }
        }
    }

    private fun requestPersonContentList(shelfCode: String) {
        DiscoverContentLibrary.getInstance().requestPersonContentList(shelfCode, getPersonContentApiCallback(shelfCode))
    }

    private fun requestCateMaster(shelfCode: String) {
        // The shelf code is used as the shelf id here, and the whole returned list is forwarded
        // rather than its first entry.
        MovieFrontEndApi.requestShelf(shelfCode, false, object : CallbackPlus<List<ShelfRootEntity?>?> {
            override fun onResponse(response: List<ShelfRootEntity?>?, vararg extra: Any?) {
                listener?.onRequestUpdateSubItem(shelfCode, response)
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {

            }
        })
    }

    /**
     * Same pattern as the other list callbacks: the response goes to the view under shelfCode, and
     * failures are ignored.
     */
    private fun getPersonContentApiCallback(shelfCode: String): CallbackPlus<List<ShowActorEntity?>?> {
        return object : CallbackPlus<List<ShowActorEntity?>?> {
            override fun onResponse(response: List<ShowActorEntity?>?, vararg extra: Any?) {
                listener?.onRequestUpdateSubItem(shelfCode, response)
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {

            }
        }
    }

}
