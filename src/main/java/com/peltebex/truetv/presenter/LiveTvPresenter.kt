/*
 * Loads the live TV screen's shelves. One request fetches the root shelf list, and the view
 * receives that list whole. Each shelf's root item is then routed by its type to a loader that
 * fills that shelf's sub items, keyed by shelf code. Live card data comes straight from the
 * content library, the TrueVision shelf from a separate shelf request merged with locally held
 * channels, and catch-up shelves from their own request. After dispatch, a one-shot listener may
 * be registered so the view hears when the full channel list finishes loading.
 */
package com.peltebex.truetv.presenter

import android.view.View
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfSubItemEntity
import com.peltebex.truetv.Content.LiveTvContentLibrary
import com.peltebex.truetv.Core.CorePresenter
import com.peltebex.truetv.FrontEndApi.Converter.MovieFrontEndApi
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity
import com.peltebex.truetv.constant.ViewRootType
import com.peltebex.truetv.presenter.contract.LiveTvContract

class LiveTvPresenter(listener: LiveTvContract.ViewContract) :
    CorePresenter<LiveTvContract.ViewContract>(listener), LiveTvContract.PresenterContract {

    override fun onRequestRootShelfApi() {
        LiveTvContentLibrary.getInstance().requestLiveShelfList(object :
            CallbackPlus<List<ShelfRootEntity>> {
            override fun onFailure(errorCode: Int, errorMessage: String?) {
                // Only the spinner is hidden here; nothing else is reported to the view and no
                // shelves are sent.
                listener?.onVisibleLoading(View.GONE)
            }

            override fun onResponse(response: List<ShelfRootEntity>?, vararg extra: Any?) {
                listener?.onVisibleLoading(View.GONE)
                // A null list is routed to onFailure below, which hides loading a second time and
                // leaves the shelves untouched.
                response?.run {
                    listener?.onRequestUpdateRootShelf(response)
                    for (shelf in response) {
                        // Shelves without a root item, shelf code or type are skipped silently, as
                        // are types not matched in the when.
                        shelf.shelfRootItemEntity?.run {
                            val shelfId = this.id
                            this.shelfCode?.let { code ->
                                this.type?.let { api ->
                                    when (api) {
                                        ViewRootType.LIVE_CARD -> requestLiveCard(code)
                                        // A missing shelf id is sent as an empty string rather
                                        // than skipping the shelf.
                                        ViewRootType.TRUE_VISION_CHANNEL -> requestTrueVision(
                                            shelfId ?: "",
                                            code
                                        )
                                        ViewRootType.CATCHUP -> requestCatchUpList(code)
                                        else -> {
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Runs only for a non-null list, after every shelf has been dispatched,
                    // including when the list is empty.
                    setUpChannelListener()
                } ?: this.onFailure(0, "LiveShelfListResponse is null")
            }
        })
    }

    /**
     * No network call; it pushes the library's current liveCardPresent value as it stands.
     */
    private fun requestLiveCard(shelfCode: String) {
        listener?.onRequestUpdateSubItem(
            shelfCode,
            LiveTvContentLibrary.getInstance().liveCardPresent
        )
    }

    private fun requestTrueVision(shelfId: String, shelfCode: String) {
        MovieFrontEndApi.requestShelf(shelfId, false, object : CallbackPlus<List<ShelfRootEntity>> {
            override fun onResponse(response: List<ShelfRootEntity>?, vararg extra: Any?) {
                if (response != null) {
                    // Takes only the first shelf of the response (null for an empty list) and
                    // replaces its data with the cached "true-vision" channels, so a three-shelf
                    // response yields one shelf whose items are those channels.
                    listener?.onRequestUpdateSubItem(shelfCode, response.listIterator().let { if (it.hasNext()) it.next() else null }?.also {
                        it.data = LiveTvContentLibrary.getInstance().getLiveChannelByCate("true-vision")
                    })
                } else {
                    // A null response falls into the same fallback as a failed request.
                    this.onFailure(0, "Response: null")
                }
            }

            // On failure the cached channel list itself is sent as the sub items, with no shelf
            // wrapper.
            override fun onFailure(errorCode: Int, errorMessage: String?) {
                listener?.onRequestUpdateSubItem(
                    shelfCode,
                    LiveTvContentLibrary.getInstance().getLiveChannelByCate("true-vision")
                )
            }
        })
    }

    private fun requestCatchUpList(shelfCode: String) {
        LiveTvContentLibrary.getInstance().requestCatchUpShelf(
            shelfCode,
            getCatchUpCallback(shelfCode)
        )
    }

    /*### Private Method ### */

    private fun getCatchUpCallback(shelfCode: String) = object :
        CallbackPlus<List<ShelfSubItemEntity>> {
        // Errors are dropped, and the view receives no update for this shelf.
        override fun onFailure(errorCode: Int, errorMessage: String?) {}

        override fun onResponse(response: List<ShelfSubItemEntity>?, vararg extra: Any?) {
            // A null list is forwarded as is.
            listener?.onRequestUpdateSubItem(shelfCode, response)
        }
    }

    private fun setUpChannelListener() {
        LiveTvContentLibrary.getInstance().run {
            // The listener is added only when the "all" category is null or empty; if channels are
            // already present, nothing is registered.
            if(getLiveChannelByCate("all").isNullOrEmpty()) {
                addOnChannelCompleteListener(object : CallbackPlus<List<LiveChannelEntity>> {
                    override fun onFailure(errorCode: Int, errorMessage: String?) {
                        // The listener removes itself on either outcome, so it fires at most once,
                        // and only success notifies the view.
                        removeOnChannelCompleteListener(this)
                    }

                    override fun onResponse(response: List<LiveChannelEntity>?, vararg extra: Any?) {
                        listener?.onRequestLiveCard()
                        removeOnChannelCompleteListener(this)
                    }
                })
            }
        }
    }
}
