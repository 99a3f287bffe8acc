/*
 * Drives a league's results and fixtures pages. Each league detail (logo, colours, name, shared
 * backgrounds, league code) is read fresh from the view's envelope through onRequestEnvelopeData,
 * so the view must be able to supply it at every call. Refreshes start streams on the io scheduler
 * whose answers come back on the main thread. Before a new subscription is stored, the previous
 * one of the same kind is disposed, and the new one is also registered through addToDisposable.
 * Card clicks and reminder toggles copy the same league details into the match data they pass on.
 */
package com.peltebex.truetv.presenter

import com.peltebex.truetv.Analytic.AnalyticManager
import com.peltebex.truetv.Core.CorePresenter
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import com.peltebex.truetv.Model.DataTransfer.FootballMatchEnvelope
import com.peltebex.truetv.extensions.toColor
import com.peltebex.truetv.presenter.contract.FootballResultAndFixtureContract
import com.peltebex.truetv.usecase.FootballUseCase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FootballResultAndFixturePresenter(
    private val footballUseCase: FootballUseCase,
    listener: FootballResultAndFixtureContract.ViewContract?
) : CorePresenter<FootballResultAndFixtureContract.ViewContract>(listener),
    FootballResultAndFixtureContract.PresenterContract {

    /**
     * Stays true until the first refresh, so pager changes before any data request send no screen
     * event.
     */
    private var isFirstTimeGA = true
    /**
     * Kept so that a repeat refresh can cancel the earlier request of the same kind before
     * starting another.
     */
    var resultDisposable: Disposable? = null
    var schedulerDisposable: Disposable? = null

    override fun getLogo(): String? {
        return listener?.onRequestEnvelopeData()?.shelfRootPagerEntity?.detailLogo
    }

    override fun getColorTab(): Int {
        // toColor receives the chain even when it is null, so its receiver accepts null.
        return listener?.onRequestEnvelopeData()?.shelfRootPagerEntity?.designColor?.drawingTap.toColor()
    }

    override fun getColor(): Int {
        return listener?.onRequestEnvelopeData()?.shelfRootPagerEntity?.designColor?.score.toColor()
    }

    override fun getLeagueName(): String? {
        return listener?.onRequestEnvelopeData()?.shelfRootPagerEntity?.name
    }

    override fun getSharedBg(): ArrayList<String>? {
        return listener?.onRequestEnvelopeData()?.shelfRootPagerEntity?.sharedBg
    }

    override fun onCardClicked(footballMatchEntity: FootballMatchEntity) {
        listener?.onRequestOpenFootballMatchPlayer(
            FootballMatchEnvelope().apply {
                isFootballResult = footballMatchEntity.isResult()
                matchId = footballMatchEntity.matchId
                leagueCode = footballMatchEntity.leagueCode
                val entity = listener?.onRequestEnvelopeData()
                leagueName = entity?.shelfRootPagerEntity?.name
                logo = getLogo()
                color0 = getColorTab()
                color1 = getColor()
                shareBg = entity?.shelfRootPagerEntity?.sharedBg
            }
        )
    }

    override fun onRequestSendGaScreenName(position: Int) {
        // Position 0 logs Result and position 1 logs Fixtures; any other position sends nothing.
        when (position) {
            0 -> AnalyticManager.getScreenAnalyticInstance()
                .onResultFixtureTrigger("Result")
            1 -> AnalyticManager.getScreenAnalyticInstance()
                .onResultFixtureTrigger("Fixtures")
        }
    }

    override fun onPagerChanged(position: Int) {
        if (isFirstTimeGA) return
        onRequestSendGaScreenName(position)
    }

    override fun onRefreshTrigger(isResultMode: Boolean?) {
        // Clearing the flag here lets later pager changes be reported.
        isFirstTimeGA = false
        // true refreshes results only, false refreshes fixtures only, and null refreshes both,
        // with the schedule first.
        when (isResultMode) {
            true -> requestResult()
            false -> observeSchedule()
            else -> {
                observeSchedule()
                requestResult()
            }
        }
    }

    private fun observeSchedule() {
        // Does nothing when the view, envelope, pager entity or league code is null.
        listener?.onRequestEnvelopeData()
            ?.shelfRootPagerEntity
            ?.leagueCode
            ?.let { leagueCode ->
                schedulerDisposable?.dispose()
                schedulerDisposable = footballUseCase.requestObserveFootballSchedule(leagueCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        listener?.onRequestUpdateMatchFixture(
                            ArrayList(it.filterNot { match -> match.isResult() })
                        )
                    }, {
                        // On error the view gets null instead of a list, here and in
                        // requestResult.
                        listener?.onRequestUpdateMatchFixture(null)
                    }).let(::addToDisposable)
            }
    }

    private fun requestResult() {
        listener?.onRequestEnvelopeData()
            ?.shelfRootPagerEntity
            ?.leagueCode
            ?.let { leagueCode ->
                resultDisposable?.dispose()
                resultDisposable = footballUseCase.requestFootballResult(leagueCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        listener?.onRequestUpdateMatchResult(it)
                    }, {
                        listener?.onRequestUpdateMatchResult(null)
                    }).let(::addToDisposable)
            }
    }

    override fun onReminderTrigger(footballMatchEntity: FootballMatchEntity, position: Int) {
        // Stamps the league's colours, name, shared backgrounds and logo onto the match before its
        // notification is toggled.
        footballMatchEntity.color0 = getColorTab()
        footballMatchEntity.color1 = getColor()
        footballMatchEntity.leagueName = getLeagueName()
        footballMatchEntity.shareBg = getSharedBg()
        footballMatchEntity.logo = getLogo()
        footballUseCase.toggleNotification(footballMatchEntity)
            .takeIf { it != 0 }
            ?.let {
                listener?.onRequestShowSnackBar(it > 0)
                listener?.onRequestUpdateUi(position)
            }
    }
}
