/*
 * Drives a football shelf screen: it turns clicks into navigation requests on the view listener,
 * and on refresh it loads the list of shelves and then fills each shelf with its own data. The
 * refresh first checks the stored team filter against the league's team list and clears the filter
 * if that team is missing or the lookup fails. Only then does it fetch the shelf roots, hand them
 * to the view, and start one sub-request per shelf, chosen by the shelf's type. All asynchronous
 * work runs on the io scheduler and delivers on the main thread, and every subscription is
 * registered through addToDisposable. The view is reached only through getListener() with safe
 * calls, so results that arrive when there is no listener are dropped.
 */
package com.peltebex.truetv.presenter

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Content.EpgContentLibrary
import com.peltebex.truetv.Core.CorePresenter
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballTeamEntity
import com.peltebex.truetv.constant.ViewRootType
import com.peltebex.truetv.presenter.contract.FootballShelfContract
import com.peltebex.truetv.usecase.FootballUseCase

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class FootballShelfPresenter(private val footballUseCase: FootballUseCase, listener: FootballShelfContract.ViewContract?) : CorePresenter<FootballShelfContract.ViewContract>(listener), FootballShelfContract.PresenterContract {

    override fun onFootballClipClicked(footballMatchEntity: FootballMatchEntity) {
        getListener()?.onRequestOpenFootballClipPlayer(footballMatchEntity.createFootballMatchEnvelope())
    }

    override fun onChannelTrigger(channelId: String) {
        // Wraps the callback-based EPG request in a Single. The program list itself is not used;
        // only success or failure matters.
        val single = Single.create<Boolean> { emitter ->
            EpgContentLibrary.getInstance()
                .requestEpg(channelId, object : CallbackPlus<ArrayList<EpgProgramEntity>?> {

                    override fun onResponse(
                        response: ArrayList<EpgProgramEntity>?,
                        vararg extra: Any?
                    ) {
                        // A null or empty response still counts as success and triggers a shelf
                        // update.
                        emitter.onSuccess(true)
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String?) {
                        // The error code is dropped, and the message may be null.
                        emitter.onError(Exception(errorMessage))
                    }
                })
        }

        // Failures reach an empty handler, so a failed EPG load produces no call on the view.
        val disposable = single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    getListener()?.onRequestUpdateShelf()
                }, {

                }
            )

        addToDisposable(disposable)
    }

    override fun onFootballResultFixtureViewAllClicked(shelfRootEntity: ShelfRootEntity) {
        getListener()?.onRequestOpenFootballResultFixture(shelfRootEntity)
    }

    override fun onFootballClipViewAllClicked(shelfRootEntity: ShelfRootEntity) {
        getListener()?.onRequestOpenFootballClipViewAll(shelfRootEntity)
    }

    override fun onFootballRoundStageClicked(shelfRootEntity: ShelfRootEntity) {
        getListener()?.onRequestOpenFootballRoundStage(shelfRootEntity)
    }

    override fun onFootballStandingClicked(shelfRootEntity: ShelfRootEntity) {
        // The current team filter id for the shelf's league is passed along, or null when no
        // filter is set.
        getListener()?.onRequestOpenFootballStanding(
            shelfRootEntity,
            onRequestTeamFilterId(shelfRootEntity.shelfRootPagerEntity?.leagueCode)
        )
    }

    override fun onFootballLiveChannelClicked(channelId: String) {
        getListener()?.onRequestOpenLivePlayer(channelId)
    }

    override fun onRefreshTrigger() {
        getListener()?.onRequestShowRefresh(true)

        // The pager data is read once here, and its league code (possibly null) keys both the team
        // filter and the team lookup.
        val shelfRootPagerEntity = getListener()?.onRequestShelfPagerData()
        val leagueCode = shelfRootPagerEntity?.leagueCode

        val currentTeam = footballUseCase.getCurrentTeamFilter(leagueCode)

        // Clear the team filter when the selected team is no longer part of the league
        val requestTeamAvailable = if (currentTeam != null) {
            footballUseCase.requestFootballTeam(leagueCode)
                .doOnSuccess { listTeam ->
                    var contained = false
                    // Linear scan by teamId. For example, a stored filter with team "X" stays when
                    // the league list contains "X" and is cleared otherwise.
                    for (team in listTeam) {
                        if (team.teamId == currentTeam.teamId) {
                            contained = true
                            break
                        }
                    }

                    if (!contained) {
                        // With a null league code the filter is left untouched, even when the team
                        // is missing.
                        leagueCode?.let {
                            footballUseCase.setCurrentTeamFilter(leagueCode, null)
                        }
                    }
                }
                .doOnError {
                    // A failed team lookup also clears the filter. onErrorReturn then turns the
                    // error into an empty list, so the shelf root still loads.
                    leagueCode?.let {
                        footballUseCase.setCurrentTeamFilter(leagueCode, null)
                    }
                }
                .onErrorReturn {
                    arrayListOf()
                }
        } else {
            // With no filter stored, the team lookup is skipped entirely.
            Single.just(arrayListOf<FootballTeamEntity>())
        }

        // flatMap makes the shelf root request start only after the team check, including any
        // clearing of the filter, has finished.
        val requestShelfRoot = requestTeamAvailable.flatMap {
            footballUseCase.requestFootballShelfRoot(shelfRootPagerEntity)
        }

        val disposable = requestShelfRoot
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                getListener()?.onRequestShowRefresh(false)
                // The full shelf list is handed over before any per-shelf request starts.
                getListener()?.onRequestSetupShelf(response)
                for (item in response) {
                    requestSubShelf(item)
                }
            }, {
                // On failure the refresh indicator is hidden and no shelves are set up.
                getListener()?.onRequestShowRefresh(false)
            })

        addToDisposable(disposable)
    }

    private fun requestSubShelf(shelfRootEntity: ShelfRootEntity) {
        val shelfCode = shelfRootEntity.shelfRootItemEntity?.shelfCode
        // The pager data is read again for each shelf, so it reflects the listener's state at this
        // moment.
        val shelfRootPagerEntity = getListener()?.onRequestShelfPagerData()
        val leagueCode = shelfRootPagerEntity?.leagueCode
        // A shelf with no item entity or no type returns early, and nothing is requested for it.
        when (shelfRootEntity.shelfRootItemEntity?.type ?: return) {
            ViewRootType.FOOTBALL_RESULT_FIXTURE -> {
                requestObserveFootballSchedule(leagueCode, shelfCode)
            }
            ViewRootType.FOOTBALL_CLIP -> {
                requestFootballClip(
                    leagueCode,
                    shelfCode,
                    getListener()?.getShelfLimit() ?: 15
                )
            }
            ViewRootType.FOOTBALL_CLIP_HIGH_LIGHT -> {
                requestFootballClip(
                    leagueCode,
                    shelfCode,
                    getListener()?.getShelfLimit() ?: 15
                )
            }
            ViewRootType.FOOTBALL_TV_SPORT_CATE -> {
                requestSportLiveTv()
            }
            ViewRootType.FOOTBALL_STANDING_LEAGUE -> {
                requestFootballStanding(leagueCode, shelfCode)
            }
            ViewRootType.FOOTBALL_STANDING_CUP -> {
                // Cup standing and round-stage shelves need no fetch; the root entity itself is
                // passed as the shelf's item data, keyed by its code.
                if (shelfCode != null) {
                    getListener()?.onRequestSetupItemShelf(shelfCode, shelfRootEntity)
                }
            }
            ViewRootType.FOOTBALL_ROUND_STAGE -> {
                if (shelfCode != null) {
                    getListener()?.onRequestSetupItemShelf(shelfCode, shelfRootEntity)
                }
            }
            else -> {

            }
        }
    }

    private fun requestObserveFootballSchedule(leagueCode: String?, shelfCode: String?) {
        // The schedule is a stream that can emit repeatedly, while the result is a one-shot Single
        // turned into an Observable so the two can be combined.
        val scheduleObserve = footballUseCase.requestObserveFootballSchedule(leagueCode)
        val resultObserve =
            footballUseCase.requestFootballResult(leagueCode).flatMapObservable { result ->
                Observable.just(result)
            }

        // combineLatest emits once both sources have emitted, and again on every later schedule
        // emission, reusing the last result list. Schedule items flagged isResult are dropped and
        // the result list is appended. For example, schedule [A, B(result)] with results [C, D]
        // gives [A, C, D].
        val observeCombine =
            Observable.combineLatest(scheduleObserve, resultObserve, BiFunction<ArrayList<FootballMatchEntity>, ArrayList<FootballMatchEntity>, ArrayList<FootballMatchEntity>> { observeSchedule, observeResult ->
                val updateListObserve = observeSchedule.filterNot { item -> item.isResult() }
                val listCombine = ArrayList(updateListObserve)
                listCombine.addAll(observeResult)
                listCombine
            })

        // A null shelf code is sent to the view as an empty-string key.
        val disposable = observeCombine
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                getListener()?.onRequestSetupItemShelf(shelfCode ?: "", response)
            }, {
                // Errors are only printed, so the shelf stays unfilled.
                it.printStackTrace()
            })

        addToDisposable(disposable)
    }

    private fun requestFootballClip(leagueCode: String?, shelfCode: String?, limit: Int) {
        // Two optional arguments are passed as null; only league, shelf code and limit shape this
        // request.
        val request = footballUseCase.requestFootballClip(
            leagueCode,
            shelfCode,
            null,
            limit,
            null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = request
            .subscribe({ response ->
                getListener()?.onRequestSetupItemShelf(shelfCode ?: "", response)
            }, {
                it.printStackTrace()
            })

        addToDisposable(disposable)
    }

    private fun requestFootballStanding(leagueCode: String?, shelfCode: String?) {
        // Standing data is requested per league only; the shelf code is used just as the key for
        // delivery.
        val request = footballUseCase.requestFootballStanding(leagueCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = request
            .subscribe({ response ->
                getListener()?.onRequestSetupItemShelf(shelfCode ?: "", response)
            }, {
                it.printStackTrace()
            })

        addToDisposable(disposable)
    }

    private fun requestSportLiveTv() {
        // The same fixed category string is used as the request argument and as the shelf key
        // passed to the view.
        val request = footballUseCase.requestSportLiveTv("trueidtv-sport")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = request
            .subscribe(
                { response ->
                    getListener()?.onRequestSetupItemShelf("trueidtv-sport", response)
                }, {
                    it.printStackTrace()
                }
            )

        addToDisposable(disposable)
    }

    override fun onRequestTeamFilterId(leagueCode: String?): String? {
        // Reads the stored filter for the league on each call; returns null when no filter is set.
        return footballUseCase.getCurrentTeamFilter(leagueCode)?.teamId
    }

    override fun onRequestTeamFilterName(leagueCode: String?): String? {
        // Same lookup as the id, but returns the team's short name.
        return footballUseCase.getCurrentTeamFilter(leagueCode)?.teamNameShort
    }
}
