/*
 * Declares the football operations the screens call: shelf pages and their shelf rows, match
 * detail and schedule as streams that can emit more than once, and one-shot Singles for streams,
 * standings, teams, results and clips. A per-league team filter is kept through a setter and a
 * getter keyed by league code, and a notification toggle returns an Int synchronously.
 */
package com.peltebex.truetv.usecase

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
import java.util.LinkedHashMap

interface FootballUseCase {
    fun requestFootballShelfPager(): Single<ArrayList<ShelfRootPagerEntity>>
    fun requestFootballShelfRoot(shelfRootPagerEntity: ShelfRootPagerEntity?): Single<ArrayList<ShelfRootEntity>>
    /**
     * Returns an Observable rather than a Single, so callers can get repeated emissions and must
     * dispose the subscription themselves.
     */
    fun requestObserveFootballMatchDetail(leagueCode: String?, id: String?): Observable<FootballMatchEntity>
    fun requestFootballStream(id: String?): Single<MediaEntity>
    fun toggleNotification(footballMatchEntity: FootballMatchEntity): Int
    fun requestSportLiveTv(cate: String?): Single<ArrayList<LiveChannelEntity>>
    fun requestFootballStanding(leagueCode: String?): Single<FootballScoreEntity>
    fun requestFootballTeam(leagueCode: String?): Single<ArrayList<FootballTeamEntity>>
    fun requestObserveFootballSchedule(leagueCode: String?): Observable<ArrayList<FootballMatchEntity>>
    fun requestFootballResult(leagueCode: String?): Single<ArrayList<FootballMatchEntity>>
    fun requestFootballByMatchClip(leagueCode: String?,matchId: String?): Single<LinkedHashMap<String, ArrayList<FootballMatchEntity>>>
    /**
     * The league code is non-null here but nullable in the getter, so a filter can only be stored
     * under an actual code, while a lookup may be made with none.
     */
    fun setCurrentTeamFilter(leagueCode : String, teamFilter: FootballTeamEntity?)
    fun getCurrentTeamFilter(leagueCode: String?): FootballTeamEntity?

    fun requestFootballClip(
        leagueCode: String?,
        cate: String?,
        matchId: String?,
        limit: Int,
        page: String?
    ): Single<java.util.ArrayList<FootballMatchEntity>>
}
