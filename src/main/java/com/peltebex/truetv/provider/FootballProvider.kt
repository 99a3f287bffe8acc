/*
 * Declares the football data operations the app's screens call: clips, league shelves, results,
 * schedules, teams, standings, sport live channels, match reminders, streams and match detail.
 * Most calls return an RxJava Single that delivers one result, while the two "observe" methods
 * return an Observable that can emit repeatedly as data changes. A per-league team filter is held
 * between calls, so a screen can set it once and read it back later by the same league code.
 */
package com.peltebex.truetv.provider

import com.normezo.tvsstreaming.Util.MediaEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootPagerEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballScoreEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballTeamEntity
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity

import io.reactivex.Observable
import io.reactivex.Single

import java.util.ArrayList

interface FootballProvider {
    fun requestFootballClip(leagueCode: String?, cate: String?, matchId: String?, limit: Int, page: String?): Single<ArrayList<FootballMatchEntity>>

    fun requestFootballShelfPager(): Single<ArrayList<ShelfRootPagerEntity>>

    fun requestFootballShelfRoot(shelfId: String?, shelfRootPagerEntity: ShelfRootPagerEntity?): Single<ArrayList<ShelfRootEntity>>

    /**
     * Stores the filter under the league code, and a null filter is passed through as given.
     */
    fun setCurrentTeamFilter(leagueCode: String, teamFilter: FootballTeamEntity?)

    /**
     * Returns null when no filter has been stored for this league code.
     */
    fun getCurrentTeamFilter(leagueCode: String): FootballTeamEntity?

    fun requestFootballResult(leagueCode: String?): Single<ArrayList<FootballMatchEntity>>

    /**
     * Observable rather than Single, so subscribers receive each new schedule list until they
     * dispose.
     */
    fun requestObserveFootballSchedule(leagueCode: String?): Observable<ArrayList<FootballMatchEntity>>

    fun requestFootballTeam(leagueCode: String?): Single<ArrayList<FootballTeamEntity>>

    fun requestFootballStanding(leagueCode: String?): Single<FootballScoreEntity>

    fun requestSportLiveTv(cate: String?): Single<ArrayList<LiveChannelEntity>>

    fun toggleNotification(footballMatchEntity: FootballMatchEntity): Int

    fun requestFootballStream(id: String?): Single<MediaEntity>

    fun requestObserveFootballMatchDetail(leagueCode: String?, id: String?): Observable<FootballMatchEntity>
}
