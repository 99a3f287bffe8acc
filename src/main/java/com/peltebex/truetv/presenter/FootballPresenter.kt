/*
 * Loads the football league pages and turns them into tabs for the view. requestData fetches the
 * pager list on the io scheduler, delivers it on the main thread and registers the subscription
 * through addToDisposable. onSuccess maps each league to a tab model and then selects the first
 * page, while failures are dropped.
 */
package com.peltebex.truetv.presenter

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootPagerEntity
import com.peltebex.truetv.Core.CorePresenter
import com.peltebex.truetv.CustomResources.TabLeague
import com.peltebex.truetv.extensions.toColor
import com.peltebex.truetv.presenter.contract.FootballContract
import com.peltebex.truetv.usecase.FootballUseCase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FootballPresenter(
    private val footballUseCase: FootballUseCase,
    listener: FootballContract.ViewContract?
) : CorePresenter<FootballContract.ViewContract>(listener),
    FootballContract.PresenterContract {

    override fun requestData() {
        footballUseCase.requestFootballShelfPager()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onSuccess, this::onFail)
            .also(::addToDisposable)
    }

    override fun onPageSelected(position: Int) {
        onRequestSendGaScreenName()
    }

    override fun onRequestSendGaScreenName() {
    }

    override fun onTeamClicked(currentTab: Int) {
        val listTab = listener?.getListTab()
        // The bound is 0 when the view or its tab list is null, so nothing opens then; with 3
        // tabs, index 3 is ignored and index 2 opens the third tab's id.
        if (currentTab < (listTab?.size ?: 0))
            listener?.onRequestOpenTeamFilter(listTab?.get(currentTab)?.id)
    }

    private fun onFail(e: Throwable?) {}

    private fun onSuccess(response: java.util.ArrayList<ShelfRootPagerEntity>) {
        val list: java.util.ArrayList<TabLeague.TabLayoutWithHeaderModel> = java.util.ArrayList()
        response.forEach {
            // The league code becomes the tab label, blank when null, and the header colour is set
            // only when designColor exists.
            list.add(TabLeague.TabLayoutWithHeaderModel(it.leagueCode.orEmpty()).apply {
                img = it.headerLogo
                it.designColor?.let { d ->
                    color = d.header.toColor()
                }
                data = it
            })
        }
        // The adapter and tabs are replaced before page 0 is selected, so the selection lands on
        // the first league of the new list.
        listener?.onRequestUpdateAdapterAndTab(list)
        listener?.onRequestSelectedPage(0)
    }
}
