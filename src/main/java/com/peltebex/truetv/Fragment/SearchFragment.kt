package com.peltebex.truetv.Fragment

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.peltebex.truetv.ActivityUtils
import com.peltebex.truetv.Adapter.Search.SearchResultAdapter
import com.peltebex.truetv.Adapter.Shelf.Interface.ShelfRootEventImpl
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Core.CoreFragment
import com.peltebex.truetv.Core.addLifeCycle
import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener
import com.peltebex.truetv.HelperPlus.SystemPlus
import com.peltebex.truetv.Model.DataTransfer.CatchupPlayerEnvelope
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope
import com.peltebex.truetv.R
import com.peltebex.truetv.Search.Adapter.SearchHistoryAdapter
import com.peltebex.truetv.activity.MainActivity
import com.peltebex.truetv.constant.ViewRootType
import com.peltebex.truetv.presenter.SearchPresenter
import com.peltebex.truetv.presenter.contract.SearchContact

/**
 * Search screen. Typing, history taps and result clicks go to SearchPresenter, and the presenter
 * drives back the history list, the shelf results and the visibility of each part.
 */
class SearchFragment : CoreFragment(), SearchContact.ViewContract {

    private lateinit var rootView: View
    private lateinit var edtSearch: EditText
    private lateinit var presenter: SearchPresenter
    private lateinit var resultAdapter: SearchResultAdapter
    private lateinit var historyAdapter: SearchHistoryAdapter

    /**
     * Result-shelf callbacks. Most go to the presenter. "More" is handled by the adapter alone,
     * with no new request.
     */
    private val shelfRootEvent = object : ShelfRootEventImpl() {
        override fun onMovieClicked(item: MovieItemEntity) {
            presenter.onMovieClicked(item)
        }

        override fun onChannelClicked(id: String) {
            presenter.onMovieChannelClicked(id)
        }

        override fun onProgramClicked(program: EpgProgramEntity) {
            presenter.onMovieProgramClicked(program)
        }

        override fun onAlertClicked(program: EpgProgramEntity) {
            presenter.onAlertClicked(program)
        }

        override fun isAlreadySetAlert(program: EpgProgramEntity): Boolean {
            return presenter.isAlreadySetAlert(program)
        }

        override fun onButtonMoreClicked(type: ViewRootType) {
            resultAdapter.addMore(type)
        }

        // Asks for the next page using whatever is in the box now, not the text that produced the
        // shown page.
        override fun onMovieScrollLastTrigger(page: String?) {
            presenter.onRequestMovieSearchMore(onRequestNowQueryText(), page)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_search, container, false)
        edtSearch = rootView.findViewById(R.id.edtSearch)
        presenter = addLifeCycle(SearchPresenter(this), lifecycle)

        resultAdapter = SearchResultAdapter(activity, rootView.findViewById(R.id.rycShelfRoot))
        resultAdapter.setShelfRootEvent(shelfRootEvent)
        // Putting a history entry into the box fires the TextWatcher below, so a tap also runs the
        // search. The cursor then goes to the end of the text.
        historyAdapter = SearchHistoryAdapter(inflater.context, rootView.findViewById<RecyclerView>(R.id.rycList),
            OnItemClickListener { query, _ ->
                edtSearch.setText(query)
                edtSearch.setSelection(query.length)
            })
        historyAdapter.updateSearchHistory()

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs on every edit, including setText from history and from clearing.
            // onSearchTextChange always comes before onRequestSearch.
            override fun afterTextChanged(s: Editable?) {
                presenter.onSearchTextChange()
                presenter.onRequestSearch(s?.toString())
            }
        })
        // Only the IME search action saves the query to recents and hides the keyboard. Returning
        // false for other actions leaves them to the default handling.
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.onRequestUpdateSearchRecent()
                onRequestKeyboard(false)
            }
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        rootView.findViewById<View>(R.id.btnClearSearch).setOnClickListener { onRequestClearSearchText() }
        rootView.findViewById<View>(R.id.btnClearSearchRecent).setOnClickListener {
            presenter.onRequestClearSearchRecentTrigger()
        }

        // Sets the first visibility state from the text the box holds when the view is created.
        presenter.onRequestCheckUi(onRequestNowQueryText())
        return rootView
    }

    override fun onRequestKeyboard(isShow: Boolean) {
        SystemPlus.forceKeyboard(edtSearch, isShow)
    }

    override fun onRequestOpenLivePlayer(liveChannelId: String) {
        ActivityUtils.openLivePlayer(activity, liveChannelId)
    }

    override fun onRequestOpenMoviePlayer(entity: VodPlayerEnvelope) {
        ActivityUtils.openVodPlayer(activity, entity)
    }

    override fun onRequestUpdateSubItem(shelfCode: String, data: Any?) {
        resultAdapter.setupItemShelf(shelfCode, data)
    }

    /**
     * When the matching shelf already holds a list and data is a list, the page is added to that
     * list and the shelf is redrawn. With no matching shelf or non-list data, the shelf data is
     * replaced instead.
     */
    override fun onRequestAddSubItem(shelfCode: String, data: Any?) {
        val shelf = resultAdapter.dataItems.map { it.data }.filterIsInstance<ShelfRootEntity>()
            .find { it.shelfRootItemEntity?.shelfCode == shelfCode }
        // The cast is unchecked, so items of any type can go into the shelf list.
        @Suppress("UNCHECKED_CAST")
        val items = shelf?.data as? MutableList<Any?>
        if (items != null && data is List<*>) {
            items.addAll(data)
            resultAdapter.updateShelf()
        } else {
            resultAdapter.setupItemShelf(shelfCode, data)
        }
    }

    override fun onRequestAddShelf(shelfOrder: List<ShelfRootEntity>) {
        resultAdapter.addShelf(shelfOrder)
    }

    override fun onRequestSetupShelfLocal(shelfOrder: List<ShelfRootEntity>) {
        resultAdapter.setupShelf(shelfOrder)
    }

    override fun onRequestClearAdapter() {
        resultAdapter.clear()
    }

    override fun onRequestShowBtnClear(isShow: Boolean) {
        rootView.findViewById<View>(R.id.btnClearSearch).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun onRequestShowSearchRecent(isShow: Boolean) {
        rootView.findViewById<View>(R.id.searchRecentContainer).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun onRequestShowSearchResult(isShow: Boolean) {
        rootView.findViewById<View>(R.id.rycShelfRoot).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun onRequestNowQueryText(): String {
        return edtSearch.text.toString()
    }

    /**
     * Also goes through the TextWatcher, so the presenter gets an empty query.
     */
    override fun onRequestClearSearchText() {
        edtSearch.setText("")
    }

    override fun onRequestUpdateRecentSearch(query: String) {
        historyAdapter.updateSearchHistory(query)
    }

    override fun onRequestClearSearchRecent() {
        historyAdapter.clear()
    }

    override fun onRequestShowClearSearchRecentConfirmDialog() {
        AlertDialog.Builder(rootView.context)
            .setMessage(R.string.txt_search_clear_recent)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.onConfirmDeleteSearchRecent() }
            .setNegativeButton(R.string.txt_label_cancel, null)
            .show()
    }

    override fun hasSearchRecent(): Boolean {
        return historyAdapter.itemCount > 0
    }

    override fun onRequestShowProgramDialog(program: EpgProgramEntity, liveChannelEntity: LiveChannelEntity) {
        val builder = AlertDialog.Builder(rootView.context)
            .setTitle(program.title)
            .setMessage("${liveChannelEntity.title ?: ""}\n${program.stringStart2End}")
            .setPositiveButton(R.string.txt_label_channel_live_now) { _, _ ->
                presenter.onEpgDialogClickLive(liveChannelEntity.channelCode)
            }
            .setNegativeButton(R.string.txt_label_cancel, null)
        // The reminder button appears only for programs that report hasReminder().
        if (program.hasReminder()) {
            builder.setNeutralButton(R.string.notification_reminder) { _, _ -> presenter.onAlertClicked(program) }
        }
        builder.show()
    }

    /**
     * A null trailer id opens nothing.
     */
    override fun onRequestOpenTeaserPlayer(trailerId: String?) {
        trailerId?.let { ActivityUtils.openVodPlayer(activity, VodPlayerEnvelope().apply { id = it }) }
    }

    override fun onRequestOpenCatchupPlayer(entity: CatchupPlayerEnvelope) {
        ActivityUtils.openCatchupPlayer(activity, entity)
    }

    /**
     * Shows nothing when the host is not MainActivity.
     */
    override fun onRequestShowSnackBarForSetAlert(isSet: Boolean) {
        (activity as? MainActivity)?.showSnackBar(getString(if (isSet) R.string.snackbar_set_noti else R.string.snackbar_unset_noti))
    }

    override fun onSearchFail() {
        resultAdapter.countFail()
    }
}
