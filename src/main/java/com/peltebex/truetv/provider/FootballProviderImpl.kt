/*
 * Implements FootballProvider by forwarding almost every call to FootballRepository. Channel
 * lookups go to the live TV content library, and reminder toggles go to the reminder manager. The
 * schedule and match-detail streams also receive the shared FirebaseRepository object, so their
 * emissions depend on what that object delivers. Team filters are kept in the football
 * repository's map rather than in this class, so every provider built on the same repository sees
 * the same filters.
 */
package com.peltebex.truetv.provider

import com.normezo.tvsstreaming.Util.MediaEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootPagerEntity
import com.peltebex.truetv.Content.LiveTvContentLibrary
import com.peltebex.truetv.Data.Manager.ReminderManager
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballScoreEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballTeamEntity
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity
import com.peltebex.truetv.repository.FirebaseRepository
import com.peltebex.truetv.repository.FootballRepository

import io.reactivex.Observable
import io.reactivex.Single

import java.util.ArrayList

/**
 * Holds no state of its own; each result comes from one of the four injected collaborators.
 */
class FootballProviderImpl(
    private val footballRepository: FootballRepository,
    private val firebaseRepository: FirebaseRepository,
    private val channelRepository: LiveTvContentLibrary,
    private val reminderRepository: ReminderManager
) : FootballProvider {

    override fun requestFootballClip(leagueCode: String?, cate: String?, matchId: String?, limit: Int, page: String?): Single<ArrayList<FootballMatchEntity>> {
        return footballRepository.requestFootballClip(leagueCode, cate, matchId, limit, page)
    }

    override fun requestFootballShelfPager(): Single<ArrayList<ShelfRootPagerEntity>> {
        return footballRepository.requestFootballLeagueShelf()
    }

    override fun requestFootballShelfRoot(shelfId: String?, shelfRootPagerEntity: ShelfRootPagerEntity?): Single<ArrayList<ShelfRootEntity>> {
        return footballRepository.requestFootballShelfDetail(shelfId, shelfRootPagerEntity)
    }

    override fun setCurrentTeamFilter(leagueCode: String, teamFilter: FootballTeamEntity?) {
        // Writes through the repository's setter, while getCurrentTeamFilter below reads the
        // repository's map property directly, so both sides use the same map.
        footballRepository.setSportCurrentTeamFilterMap(leagueCode, teamFilter)
    }

    override fun getCurrentTeamFilter(leagueCode: String): FootballTeamEntity? {
        // Plain map lookup: a league that was never set, or was set to null, gives null.
        return footballRepository.sportCurrentTeamFilterMap[leagueCode]
    }

    override fun requestFootballResult(leagueCode: String?): Single<ArrayList<FootballMatchEntity>> {
        return footballRepository.requestFootballResult(leagueCode)
    }

    override fun requestObserveFootballSchedule(leagueCode: String?): Observable<ArrayList<FootballMatchEntity>> {
        // FirebaseRepository is a Kotlin object, so this passes the single app-wide instance and
        // not a new one.
        return footballRepository.requestObserveFootballSchedule(leagueCode, firebaseRepository)
    }

    override fun requestFootballTeam(leagueCode: String?): Single<ArrayList<FootballTeamEntity>> {
        return footballRepository.requestFootballTeam(leagueCode)
    }

    override fun requestFootballStanding(leagueCode: String?): Single<FootballScoreEntity> {
        return footballRepository.requestFootballStanding(leagueCode)
    }

    override fun requestSportLiveTv(cate: String?): Single<ArrayList<LiveChannelEntity>> {
        // Single.just takes an already computed value, so the channel list is read here when this
        // method is called, not when the Single is subscribed. Later subscribers get that same
        // snapshot.
        return Single.just(channelRepository.getLiveChannelByCate(cate))
    }

    override fun toggleNotification(footballMatchEntity: FootballMatchEntity): Int {
        // Runs synchronously and returns the reminder manager's Int result unchanged.
        return reminderRepository.toggleNotification(footballMatchEntity)
    }

    override fun requestFootballStream(id: String?): Single<MediaEntity> {
        return footballRepository.requestFootballStream(id)
    }

    override fun requestObserveFootballMatchDetail(leagueCode: String?, id: String?): Observable<FootballMatchEntity> {
        // Like the schedule call, this hands over the shared FirebaseRepository together with the
        // league code and match id.
        return footballRepository.requestObserveFootballMatchDetail(leagueCode, id, firebaseRepository)
    }
}
