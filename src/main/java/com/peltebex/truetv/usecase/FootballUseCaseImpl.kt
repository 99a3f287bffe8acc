/*
 * Implements the football use case by forwarding each call to the FootballProvider it is built
 * with. Only three methods add logic: the team-filter getter skips the provider when no league
 * code is given, the shelf-root request takes the shelf code out of the pager entity it receives,
 * and the by-match clip request chains two clip fetches into one map. No state is held besides the
 * provider reference and, for each by-match call, the map being filled.
 */
package com.peltebex.truetv.usecase

import com.normezo.tvsstreaming.Util.MediaEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootPagerEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballScoreEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballTeamEntity
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity
import com.peltebex.truetv.constant.SportsKey
import com.peltebex.truetv.provider.FootballProvider
import io.reactivex.Observable
import io.reactivex.Single
import java.util.ArrayList
import java.util.LinkedHashMap

class FootballUseCaseImpl(private val footballProvider: FootballProvider)
    : FootballUseCase {

    override fun getCurrentTeamFilter(leagueCode: String?): FootballTeamEntity? {
        // A null league code returns null without reaching the provider, so the provider is only
        // asked when a code is present.
        return if (leagueCode == null) null else footballProvider.getCurrentTeamFilter(leagueCode)
    }

    override fun setCurrentTeamFilter(leagueCode: String, teamFilter: FootballTeamEntity?) {
        footballProvider.setCurrentTeamFilter(leagueCode, teamFilter)
    }

    override fun requestFootballShelfPager(): Single<ArrayList<ShelfRootPagerEntity>> {
        return footballProvider.requestFootballShelfPager()
    }

    override fun requestFootballShelfRoot(shelfRootPagerEntity: ShelfRootPagerEntity?): Single<ArrayList<ShelfRootEntity>> {
        // The shelf code is read from the same entity that is passed along, so a null entity sends
        // both a null code and a null entity.
        return footballProvider.requestFootballShelfRoot(shelfRootPagerEntity?.shelfCode, shelfRootPagerEntity)
    }

    override fun requestObserveFootballMatchDetail(leagueCode: String?, id: String?): Observable<FootballMatchEntity> {
        return footballProvider.requestObserveFootballMatchDetail(leagueCode, id)
    }

    override fun requestFootballStream(id: String?): Single<MediaEntity> {
        return footballProvider.requestFootballStream(id)
    }

    override fun toggleNotification(footballMatchEntity: FootballMatchEntity): Int {
        return footballProvider.toggleNotification(footballMatchEntity)
    }

    override fun requestSportLiveTv(cate: String?): Single<ArrayList<LiveChannelEntity>> {
        return footballProvider.requestSportLiveTv(cate)
    }

    override fun requestFootballStanding(leagueCode: String?): Single<FootballScoreEntity> {
        return footballProvider.requestFootballStanding(leagueCode)
    }

    override fun requestFootballTeam(leagueCode: String?): Single<ArrayList<FootballTeamEntity>> {
        return footballProvider.requestFootballTeam(leagueCode)
    }

    override fun requestObserveFootballSchedule(leagueCode: String?): Observable<ArrayList<FootballMatchEntity>> {
        return footballProvider.requestObserveFootballSchedule(leagueCode)
    }

    override fun requestFootballResult(leagueCode: String?): Single<ArrayList<FootballMatchEntity>> {
        return footballProvider.requestFootballResult(leagueCode)
    }

    override fun requestFootballClip(leagueCode: String?, cate: String?, matchId: String?,limit: Int,page: String?): Single<ArrayList<FootballMatchEntity>> {
        return footballProvider.requestFootballClip(leagueCode, cate, matchId,limit,page)
    }

    // Highlight and in-game clips are fetched one after the other; a failed request yields an empty list.
    override fun requestFootballByMatchClip(leagueCode: String?,matchId: String?): Single<LinkedHashMap<String, ArrayList<FootballMatchEntity>>> {
        // Created once per call and filled by the chain below, so the highlight key is inserted
        // before the in-game key and iteration keeps that order; subscribing the returned Single
        // again refills this same map.
        val mapClip = LinkedHashMap<String, ArrayList<FootballMatchEntity>>()
       // Both fetches pass a limit of 30 and a null page. This onErrorReturn comes before the
       // flatMap, so it covers only the highlight fetch; the in-game fetch carries its own.
       return requestFootballClip(leagueCode, SportsKey.CAT_HIGHLIGHT, matchId, 30,null)
                .onErrorReturn { ArrayList() }
                .flatMap {
                    mapClip[SportsKey.CAT_HIGHLIGHT] = it
                    requestFootballClip(leagueCode, SportsKey.CAT_INGAME, matchId, 30, null)
                            .onErrorReturn { ArrayList() }
                }
                .flatMap {
                    mapClip[SportsKey.CAT_INGAME] = it
                    // Every path that succeeds ends here with both keys present; for example, a
                    // failed highlight fetch and five in-game clips give {CAT_HIGHLIGHT: [],
                    // CAT_INGAME: five entries}.
                    Single.just(mapClip)
                }
    }
}
