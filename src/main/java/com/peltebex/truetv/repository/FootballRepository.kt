/*
 * Fetches football data (streams, shelves, clips, results, schedules, teams, standings and match
 * details) through ApiRequest and maps the received API models into front-end entities, returned
 * as RxJava Single or Observable streams. One shared instance holds a team filter for each league
 * code. The filter is restored from Hawk storage when the instance is built and written back by
 * setSportCurrentTeamFilterMap, and the match-list methods use it to keep only matches involving
 * the chosen team. Schedule and match-detail requests pass their mapped list through
 * observeLiveScore, which watches a Firebase live-score node for each live match and rewrites
 * goals and events in place on every update. Team lists are cached in memory per league, and match
 * dates are normalised by mapDate.
 */
package com.peltebex.truetv.repository

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.normezo.tvsstreaming.Util.MediaEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootPagerEntity
import com.peltebex.truetv.ApiRequest.ApiRequest
import com.peltebex.truetv.ApiRequest.Model.Receive.FootballMatchDetailReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.FootballMatchReceiveApiModel
import com.peltebex.truetv.ApiRequest.Model.Receive.FootballStandingReceiveApiModel
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchScoreEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballScoreEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballScoreEntity.TeamScoreEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballTeamEntity
import com.peltebex.truetv.HelperPlus.GsonConvertUtilsPlus
import com.peltebex.truetv.HelperPlus.LogPlus
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.R
import com.peltebex.truetv.constant.FirebaseConstant
import com.peltebex.truetv.extensions.changeToDateLocal
import com.peltebex.truetv.extensions.changeToTimeStampLocal
import com.peltebex.truetv.extensions.equalsIgnoreCase
import com.peltebex.truetv.extensions.removeNull
import com.peltebex.truetv.extensions.toIntSafe
import io.reactivex.Observable
import io.reactivex.Single
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from getInstance. After clear, the next
 * getInstance builds a fresh object, which empties the caches and reloads the team filter from
 * storage.
 */
class FootballRepository private constructor() {

    /**
     * Keys are FOOTBALL_CACHE_TEAM followed by the league code, and only requestFootballTeam reads
     * or writes this map. Values are typed Any, so a read checks the type before casting.
     */
    val footballResponseCache = HashMap<String, Any?>()
    /**
     * Maps a league code to its selected team, where a null value means no filter. The match-list
     * methods read it, and changes go through setSportCurrentTeamFilterMap so the persisted copy
     * stays in step.
     */
    var sportCurrentTeamFilterMap = HashMap<String, FootballTeamEntity?>()
    /**
     * Null when the core context is unavailable, in which case requestFootballLeagueShelf passes a
     * null shelf id.
     */
    val resources = CoreApplication.getCoreContext()?.resources

    /**
     * Restores the filter map from the Hawk entry HAWK_FOOTBALL_TEAM_FILTER, whose values are JSON
     * strings written by setSportCurrentTeamFilterMap. Any failure while reading the stored map is
     * swallowed and leaves the map empty.
     */
    init{
        try{
            // The safe cast gives null for a missing entry or a value of another type, and then
            // nothing is restored.
            val current = Hawk.get<HashMap<String, String?>?>("HAWK_FOOTBALL_TEAM_FILTER") as? HashMap<String, String?>?
            current?.keys?.forEach { leagueCode ->
                val teamFilter =  current[leagueCode]?.let { json ->
                    try {
                        if(json.startsWith("[") && json.endsWith("]")){
                        }
                        // Each league's JSON is decoded on its own, so one unreadable entry is
                        // logged and becomes a null filter without stopping the rest. The empty
                        // string stored for a cleared filter makes Gson return null, which also
                        // gives a null filter.
                        GsonConvertUtilsPlus.gson.fromJson(json, object : TypeToken<FootballTeamEntity>() {}.type) as? FootballTeamEntity?
                    }catch (e : Exception){
                        LogPlus.e("TAG_API_REQUEST_", e.message)
                        null
                    }

                }
                // The league key is stored even when its filter decoded to null.
                sportCurrentTeamFilterMap[leagueCode] = teamFilter
            }
        }catch (e : Exception){
        }
    }

    companion object{
        const val FOOTBALL_TYPE_CUP = "cup"

        /**
         * Concatenated directly with the league code, with no separator. A null league code gives
         * the text null at the end of the key.
         */
        private const val FOOTBALL_CACHE_TEAM = "FOOTBALL_CACHE_TEAM"

        /**
         * Default page size for requestFootballResult and requestObserveFootballSchedule.
         */
        private const val LIMIT_ITEM = 30

        /**
         * The two %s placeholders take the league code and the match id. For example, abc and 123
         * give sports/football/items/abc/live_score/123.
         */
        private const val PATH_FOOTBALL_LIVE_SCORE = "sports/football/items/%s/live_score/%s"
        /**
         * Child keys read from each live-score snapshot in observeLiveScore: home goals, away
         * goals and the events list.
         */
        private const val PATH_FOOTBALL_LIVE_SCORE_HOME = "localteam_goals"
        private const val PATH_FOOTBALL_LIVE_SCORE_AWAY = "visitorteam_goals"
        private const val PATH_FOOTBALL_LIVE_SCORE_EVENT = "events"

        /**
         * Day-only format for the schedule's start date.
         */
        private const val FORMAT_DATE0 = "yyyy-MM-dd"
        /**
         * Used in mapDate both as a parse pattern and, through its 16-character length, as the
         * cut-off for choosing a pattern.
         */
        private const val FORMAT_DATE1 = "yyyy-MM-dd HH:mm"
        /**
         * The Z is quoted, so it is matched as literal text rather than read as a zone.
         */
        private const val FORMAT_DATE2 = "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'"
        /**
         * Output format for every date string this class produces. Its fixed-width fields make
         * string order equal time order.
         */
        private const val FORMAT_DATE3 = "yyyy-MM-dd HH:mm:ss"
        /**
         * Input format of the standings update date.
         */
        private const val FORMAT_DATE4 = "yyyy-MM-dd'T'HH:mm:ss'Z'"

        private var instance: FootballRepository? = null

        /**
         * Creates the instance lazily on first call.
         */
        fun getInstance(): FootballRepository {
            if (instance == null) {
                instance = FootballRepository()
            }
            return instance!!
        }

        fun clear() {
            instance = null
        }
    }

    //region - Football Service -

    fun requestFootballStream(id: String?): Single<MediaEntity> {
        val observer = ApiRequest
                .getFootballStream(id)
                .map<MediaEntity>(FootballStreamMediaMapper)
        return observer
    }

    /**
     * The shelf id comes from a string resource.
     */
    fun requestFootballLeagueShelf(): Single<ArrayList<ShelfRootPagerEntity>> {
        val observer = ApiRequest
                .getFootballShelf(resources?.getString(R.string.shelf_id_football))
                .map(FootballLeagueShelfMapper)
        return observer
    }

    fun requestFootballShelfDetail(shelfId: String?
                                   , shelfRootPagerEntity: ShelfRootPagerEntity? = null
    ): Single<ArrayList<ShelfRootEntity>> {
        // The optional pager entity is handed to the mapper's constructor and is null by default.
        val observer = ApiRequest
                .getFootballShelf(shelfId)
                .map(FootballShelfDetailMapper(shelfRootPagerEntity))
        return observer
    }

    fun requestFootballClip(
            leagueCode: String?, cate: String?, matchId: String?
            , limit: Int, page: String?
    ): Single<ArrayList<FootballMatchEntity>> {
        // Matches are filtered by the league's team filter. A non-null matchId is stamped onto
        // every returned entity, and cate is copied onto each one.
        return ApiRequest
                .getFootballClip(leagueCode, cate, matchId, limit, page)
                .map { data ->
                    val teamFilter = sportCurrentTeamFilterMap?.get(leagueCode)
                    val matchEntity = ArrayList<FootballMatchEntity>()

                    mapFootballMatchEntity(data, teamFilter, matchEntity, leagueCode, matchId, cate)

                    return@map matchEntity

                }
    }

    /**
     * Returns finished matches, newest first, limited to LIMIT_ITEM unless told otherwise.
     */
    fun requestFootballResult(leagueCode: String?, limit: Int = LIMIT_ITEM): Single<ArrayList<FootballMatchEntity>> {
        return ApiRequest.getFootballResult(leagueCode, null, null, limit)
                .map { data ->
                    val teamFilter = sportCurrentTeamFilterMap?.get(leagueCode)
                    val matchEntity = ArrayList<FootballMatchEntity>()

                    mapFootballMatchEntity(data, teamFilter, matchEntity, leagueCode, null, null)

                    if (matchEntity.size > 1) {
                        // matchStartDate is a yyyy-MM-dd HH:mm:ss string, so text order is time
                        // order. compareByDescending places entities with a null start date last.
                        matchEntity.sortWith(compareByDescending<FootballMatchEntity> { it.matchStartDate })
                    }

                    return@map matchEntity

                }
    }

    fun requestObserveFootballSchedule(leagueCode: String?
                                       , firebaseRepository: FirebaseRepository?
                                       , limit: Int = LIMIT_ITEM
    ): Observable<ArrayList<FootballMatchEntity>> {
        // Starts the schedule from the calendar date one day before now.
        val before1Day = TimePlus.getNowMillis()-TimePlus._1DAY
        val matchFiltered = ApiRequest.getFootballSchedule(leagueCode, TimePlus.millisToDateString(before1Day,FORMAT_DATE0),null,limit)
                .map { data ->
                    val teamFilter = sportCurrentTeamFilterMap?.get(leagueCode)
                    val matchEntity = ArrayList<FootballMatchEntity>()

                    mapFootballMatchEntity(data, teamFilter, matchEntity, leagueCode, null, null)
                    return@map matchEntity
                }

        // The returned Observable emits as observeLiveScore describes, not simply once per
        // request.
        return observeLiveScore(leagueCode, firebaseRepository, matchFiltered)
    }

    fun requestFootballTeam(leagueCode: String?): Single<ArrayList<FootballTeamEntity>> {
        val cacheKey = FOOTBALL_CACHE_TEAM+leagueCode
        // A cache hit is served without a network call, and the cached list instance itself is
        // returned.
        return if (footballResponseCache.containsKey(cacheKey)
                && footballResponseCache[cacheKey] is ArrayList<*>) {
            Single.just(footballResponseCache[cacheKey] as ArrayList<FootballTeamEntity>)
        } else {
            ApiRequest.getFootballTeam(leagueCode)
                    .map(FootballTeamMapper)
                    .doOnSuccess { list ->
                        if (list.isNotEmpty() && leagueCode != null) {
                            footballResponseCache?.put(cacheKey, list)
                        }
                    }
                    .doOnError { footballResponseCache.remove(cacheKey) }
        }
    }

    /**
     * Builds a standings table. When the data has nested teams, the teams are also split into
     * groups.
     */
    fun requestFootballStanding(leagueCode: String?): Single<FootballScoreEntity> {
        return ApiRequest.getFootballStanding(leagueCode).map { data ->
            val hasTeamType = data.data?.any { it.teams != null } ?: false

            return@map FootballScoreEntity().apply {
                this.teamScoreEntities = ArrayList()
                val list = if (hasTeamType) {
                    ArrayList<FootballStandingReceiveApiModel.DataEntity>().apply{
                        // Flattens the teams of every group entry into one list and stamps each
                        // team with its parent entry's group name, which the grouping step below
                        // relies on.
                        data.data?.filter { it.teams != null }?.forEach { item ->
                            item.teams?.onEach { it.group = item.group }
                            item.teams?.let { this.addAll(it) }
                        }
                    }
                } else {
                    data.data
                }
                // Takes the first non-empty updateDate and converts it from FORMAT_DATE4 to
                // FORMAT_DATE3. It stays null when no row has one.
                this.dateUpdate = list?.firstOrNull { !it.updateDate.isNullOrEmpty() }
                        ?.updateDate
                        ?.changeToDateLocal(FORMAT_DATE4,FORMAT_DATE3)
                this.teamScoreEntities = arrayListOf<TeamScoreEntity>().apply {
                    list?.onEach {
                        val overall = it.overall
                        val total = it.total
                        val teamScoreEntity = TeamScoreEntity().apply {
                            this.rank = it.position.toIntSafe()
                            // Plus signs are removed before conversion, so a value such as +5
                            // becomes 5. Draws, played, losses and wins come from overall, while
                            // goal difference and points come from total.
                            this.d = overall?.d?.trim()?.replace("+", "").toIntSafe()
                            this.gd = total?.gd?.trim()?.replace("+", "").toIntSafe()
                            this.gp = overall?.gp?.trim()?.replace("+", "").toIntSafe()
                            this.l = overall?.l?.trim()?.replace("+", "").toIntSafe()
                            this.w = overall?.w?.trim()?.replace("+", "").toIntSafe()
                            this.pts = total?.p?.trim()?.replace("+", "").toIntSafe()
                            this.teamId = it.id
                            this.group = it.group
                            this.teamAvatar = it.thumb
                            // The English and Thai names both fall back to the raw name when info
                            // lacks them.
                            this.teamNameEn = it.info?.nameEn?: it.name
                            this.teamNameTh = it.info?.nameTh?: it.name
                            this.teamNameShort = it.info?.initialsName
                            // Collects up to three form results from the start of the string,
                            // matching W, D and L regardless of case. Any other letter is skipped
                            // without using up a slot. For wxDLW, the loop visits indices 0 to 3
                            // and gives WIN, DRAW, LOSE.
                            this.result = arrayListOf<TeamScoreEntity.FootballScoreType>().apply {
                                it.recentForm?.let { recentForm ->
                                    // the last character of the form string is not taken into account
                                    for (i in 0 until recentForm.length - 1) {
                                        // Caps the recent form at three entries. Later letters are
                                        // still visited but ignored.
                                        if (this.size < 3) {
                                            when {
                                                recentForm[i].toString()
                                                        .equalsIgnoreCase("W") -> {
                                                    this.add(TeamScoreEntity.FootballScoreType.WIN)
                                                }
                                                recentForm[i].toString()
                                                        .equalsIgnoreCase("D") -> {
                                                    this.add(TeamScoreEntity.FootballScoreType.DRAW)
                                                }
                                                recentForm[i].toString()
                                                        .equalsIgnoreCase("L") -> {
                                                    this.add(TeamScoreEntity.FootballScoreType.LOSE)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        this@apply.add(teamScoreEntity)
                    }
                }


                if (this.teamScoreEntities?.size?:0 > 1) {
                    // Sorts rows by rank, ascending. Rows from different groups are interleaved by
                    // rank here.
                    this.teamScoreEntities?.sortBy { it.rank }
                }

                // Only grouped standings get the group map. Each group's list keeps rank order,
                // because groupBy preserves the order of the list it reads.
                if(hasTeamType){
                    // Rows with a null or empty group are left out of the group map but stay in
                    // teamScoreEntities.
                    val groupMap = this.teamScoreEntities?.filter { !it.group.isNullOrEmpty() }
                            ?.groupBy { it.group }

                    this.group = LinkedHashMap<String,ArrayList<TeamScoreEntity>>()

                    val mapGroup = ArrayList<String>()
                    groupMap?.keys?.filterNotNull()?.forEach { mapGroup.add(it) }
                    // Group names are sorted alphabetically, and the LinkedHashMap keeps that
                    // order. For example, groups B and A come out as A then B.
                    mapGroup.sort()

                    mapGroup.forEach { key ->
                        groupMap?.get(key)?.let { this.group?.put(key, ArrayList(it)) }
                    }
                }
            }
        }
    }

    //endregion

    //region - Firebase -

    private fun observeLiveScore(leagueCode: String?, firebaseRepository: FirebaseRepository?, single: Single<ArrayList<FootballMatchEntity>>): Observable<ArrayList<FootballMatchEntity>> {
        // Watches one Firebase path per live match and, on each snapshot, updates that match's
        // score entity inside the shared list and emits the whole list again. With no live
        // matches, or a null firebaseRepository, the list is emitted once. Otherwise, emissions
        // come only from the Firebase observers.
        return single
                .flatMapObservable { matchFiltered ->
                    val firebaseObs = ArrayList<Observable<ArrayList<FootballMatchEntity>>>()

                    firebaseRepository?.apply {
                        matchFiltered.filter { entity ->
                            entity.isLive
                        }.forEach { entity ->
                            val firebaseObserver = observe(
                                    getFootballLiveScorePath(leagueCode, entity.matchId)
                                    , FirebaseConstant.FIREBASE_APP_NAME_USAGE_METER)
                                    .map { snap ->
                                        val key = snap.key
                                        // The snapshot key is compared with matchId, which is the
                                        // last segment of the observed path.
                                        if(key!=null){
                                             val matchEntity = matchFiltered.firstOrNull{it.matchId == key}
                                            if(matchEntity!=null){
                                                matchEntity.getFootballMatchScoreEntity().apply {
                                                    // Goals are read only when the value is a String,
                                                    // with every question mark removed (2? becomes 2). A
                                                    // value of any other type gives null goals.
                                                    this.homeTeamGoals = (snap.child(PATH_FOOTBALL_LIVE_SCORE_HOME).value as? String)?.replace("?", "")
                                                    this.awayTeamGoals = (snap.child(PATH_FOOTBALL_LIVE_SCORE_AWAY).value as? String)?.replace("?", "")
                                                    // The events are cleared and rebuilt on every
                                                    // snapshot, so repeated updates do not pile up
                                                    // duplicates.
                                                    this.events?.clear()

                                                    val eventEntity = snap.child(PATH_FOOTBALL_LIVE_SCORE_EVENT)
                                                            .children
                                                            .map {
                                                                // Each event child whose value is a map is
                                                                // re-serialised with JSONObject and decoded by Gson.
                                                                // Entries that fail to decode are logged, then
                                                                // removed by the null filter below.
                                                                return@map (it.value as? HashMap<*,*>)?.let { map ->
                                                                    JSONObject(map).toString()?.let { json ->
                                                                        try {
                                                                            if(json.startsWith("[") && json.endsWith("]")){
                                                                            }
                                                                            GsonConvertUtilsPlus.gson.fromJson(json, object : TypeToken<FootballMatchDetailReceiveApiModel.DataEntity.EventsEntity>() {}.type) as? FootballMatchDetailReceiveApiModel.DataEntity.EventsEntity
                                                                        }catch (e : Exception){
                                                                            LogPlus.e("TAG_API_REQUEST_", e.message)
                                                                            null
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            .filter{it!=null}
                                                            .map{it as FootballMatchDetailReceiveApiModel.DataEntity.EventsEntity}

                                                    // The live flag makes getEvent put the
                                                    // clock-animation entry first, followed by the
                                                    // events in reverse snapshot order.
                                                    this.events.addAll(
                                                            getEvent(eventEntity, true)
                                                    )
                                                }
                                            }
                                        }

                                        // Every emission carries the same list instance, so
                                        // subscribers see earlier updates as well.
                                        return@map matchFiltered
                                    }
                            firebaseObs.add(firebaseObserver)
                        }
                    }

                    return@flatMapObservable if(firebaseObs.isNotEmpty()){
                        // Merging lets each live match's updates arrive independently as they
                        // happen.
                        Observable.merge(firebaseObs)
                    }else{
                        Observable.just(matchFiltered)
                    }
                }
                .doOnDispose {
                    // On dispose, calls removeByNode with the league's live-score path built with
                    // a null match id.
                    firebaseRepository?.removeByNode(getFootballLiveScorePath(leagueCode, null), FirebaseConstant.FIREBASE_APP_NAME_USAGE_METER)
                }
    }

    /**
     * Builds a single match entity from the detail call, then adds head-to-head stats, then passes
     * it through observeLiveScore. An error in the detail call reaches the subscriber, while a
     * head-to-head error only leaves the stats unset.
     */
    fun requestObserveFootballMatchDetail(leagueCode: String?
                                          ,id: String?
                                          , firebaseRepository: FirebaseRepository?
    ): Observable<FootballMatchEntity> {
        // Every later step mutates this one object, and the final map returns it. Live updates
        // applied to the wrapping list therefore reach it too.
        val match = FootballMatchEntity()
        val matchEntityDetail = ApiRequest.getFootballMatchDetail(id)
                .flatMap { data ->
                    match.apply {
                        this.getFootballMatchScoreEntity().apply {
                            match.leagueCode = leagueCode
                            match.setResult(true)
                            match.matchId = data.data?.id

                            // The same field is passed twice, so there is no fallback date here,
                            // unlike in mapFootballMatchEntity.
                            match.matchStartDate = mapDate(data.data?.matchStartDate, data.data?.matchStartDate)
                            match.matchEndDate = mapDate(data.data?.matchEndDate, data.data?.matchEndDate)

                            match.home.apply {
                                this.id = data.data?.homeTeamId
                                this.code = data.data?.homeInfo?.initialsName
                                this.teamId = data.data?.homeTeamId
                                this.logo = data.data?.homeLogo
                                this.nameEn = data.data?.homeInfo?.nameEn
                                this.nameTh = data.data?.homeInfo?.nameTh
                            }
                            match.away.apply {
                                this.id = data.data?.awayTeamId
                                this.code = data.data?.awayInfo?.initialsName
                                this.teamId = data.data?.awayTeamId
                                this.logo = data.data?.awayLogo
                                this.nameEn = data.data?.awayInfo?.nameEn
                                this.nameTh = data.data?.awayInfo?.nameTh
                            }

                            // Non-live events keep the API's order, because getEvent reverses them
                            // back at the end.
                            this.events.addAll(
                                getEvent(data.data?.events,false)
                            )

                            // Only a match that is not live takes its goals from the API. A live
                            // match's goals come from Firebase snapshots instead.
                            if(!match.isLive){
                                this.homeTeamGoals = data.data?.homeScore?.replace("?","")
                                this.awayTeamGoals = data.data?.awayScore?.replace("?","")
                            }

                            data.data?.channelItems?.apply{
                                if(this.isNotEmpty()){
                                    match.channelId = this.first().id
                                    match.channelLogo = this.first().thumbList?.channelStripe
                                }
                            }


                        }
                    }

                    // Uses the team ids just set above, so it must run after the detail mapping.
                    return@flatMap ApiRequest.getFootballHead2Head(match.home.teamId, match.away.teamId)
                            .map {
                                match.apply {
                                    val homeOverall = it.data?.result?.overall?.home
                                    this.home.stat.apply {
                                        // A stat is set only for a non-empty, all-digit string,
                                        // since isDigitsOnly alone accepts an empty string. Values
                                        // such as -1 or 3 with a trailing space leave the default
                                        // unchanged.
                                        if (!homeOverall?.homeWon.isNullOrEmpty() && TextUtils.isDigitsOnly(homeOverall?.homeWon)) {
                                            this.homeWon = homeOverall?.homeWon.toIntSafe()
                                        }
                                        if (!homeOverall?.awayWon.isNullOrEmpty() && TextUtils.isDigitsOnly(homeOverall?.awayWon)) {
                                            this.awayWon = homeOverall?.awayWon.toIntSafe()
                                        }
                                    }

                                    val awayOverall = it.data?.result?.overall?.away
                                    this.away.stat.apply {
                                        if (!awayOverall?.homeWon.isNullOrEmpty() && TextUtils.isDigitsOnly(awayOverall?.homeWon)) {
                                            this.homeWon = awayOverall?.homeWon.toIntSafe()
                                        }
                                        if (!awayOverall?.awayWon.isNullOrEmpty() && TextUtils.isDigitsOnly(awayOverall?.awayWon)) {
                                            this.awayWon = awayOverall?.awayWon.toIntSafe()
                                        }
                                    }

                                    val totalOverall = it.data?.result?.overall?.total
                                    this.totalStat.apply{
                                        if (!totalOverall?.homeWon.isNullOrEmpty() && TextUtils.isDigitsOnly(totalOverall?.homeWon)) {
                                            this.homeWon = totalOverall?.homeWon.toIntSafe()
                                        }
                                        if (!totalOverall?.awayWon.isNullOrEmpty() && TextUtils.isDigitsOnly(totalOverall?.awayWon)) {
                                            this.awayWon = totalOverall?.awayWon.toIntSafe()
                                        }
                                        if (!totalOverall?.games.isNullOrEmpty() && TextUtils.isDigitsOnly(totalOverall?.games)) {
                                            this.game = totalOverall?.games.toIntSafe()
                                        }
                                        if (!totalOverall?.draws.isNullOrEmpty() && TextUtils.isDigitsOnly(totalOverall?.draws)) {
                                            this.draw = totalOverall?.draws.toIntSafe()
                                        }
                                    }
                                }
                                return@map match
                            }
                            .onErrorReturn {
                                // A head-to-head failure still emits the match, with detail data
                                // but no stats.
                                return@onErrorReturn match
                            }
                }.map { arrayListOf<FootballMatchEntity>().apply { this.add(it) } }


        return observeLiveScore(leagueCode, firebaseRepository, matchEntityDetail)
                .map{
                    match
                }
    }

    /**
     * Walks the input from last to first and keeps events whose non-null type is in iconChecker.
     * For input A, B, C, the live mode gives clock, C, B, A, and the non-live mode gives A, B, C.
     * A null input gives an empty list, or only the clock entry in live mode.
     */
    private fun getEvent(eventsEntities: List<FootballMatchDetailReceiveApiModel.DataEntity.EventsEntity>?
                         , isLiveScore: Boolean): List<FootballMatchScoreEntity.EventsEntity> {
        val entities = eventsEntities ?: mutableListOf<FootballMatchDetailReceiveApiModel.DataEntity.EventsEntity>()

        val events = arrayListOf<FootballMatchScoreEntity.EventsEntity>().apply {
            if(isLiveScore){
                this.add(
                        FootballMatchScoreEntity.EventsEntity().setTimeClockAnimation(true)
                )
            }
            try {
                for (index in (entities.size - 1) downTo 0) {
                    val liveScore = entities[index]
                    if (FootballMatchScoreEntity.EventsEntity.iconChecker.contains(liveScore.type)) {
                        // Keeps null types out even if iconChecker were to contain null.
                        if (liveScore.type != null) {
                            this.add(
                                    FootballMatchScoreEntity.EventsEntity().apply {
                                        this.assist = liveScore.assist
                                        try{
                                            val minuteValue = liveScore.minute.toIntSafe()
                                            val extraMinValue = liveScore.extraMin.toIntSafe()
                                            // Minute 45 with extra 2 gives 45' + 2'. With extra 0,
                                            // the text null is appended, and the result goes
                                            // through removeNull.
                                            this.minute = ("" + minuteValue + "'" + (if (extraMinValue != 0) {
                                                " + $extraMinValue'"
                                            } else null)).removeNull()
                                        }catch(e: java.lang.Exception){
                                            e.printStackTrace()
                                        }
                                        this.player = liveScore.player
                                        this.result = liveScore.result
                                        this.team = liveScore.team
                                        this.type = liveScore.type
                                    }
                            )
                        }
                    }
                }

                // The reversal restores input order for non-live lists. Live lists are not
                // reversed, so the clock entry stays first.
                if(!isLiveScore){
                    this.reverse()
                }
            }catch (e: java.lang.Exception){
                e.printStackTrace()
            }

        }

        return events

    }

    private fun getFootballLiveScorePath(leagueCode: String?, matchId: String?): String {
        // A null league code or match id is formatted as the text null before removeNull is
        // applied.
        return String
                .format(PATH_FOOTBALL_LIVE_SCORE,leagueCode,matchId)
                .removeNull()
    }

    //endregion

    //region - Helper -

    fun setSportCurrentTeamFilterMap(leagueCode: String, teamFilter: FootballTeamEntity?){
        // Updates the map, then overwrites the whole stored Hawk entry with every league's filter
        // as JSON. A null filter is stored as an empty string, which the init block reads back as
        // a null filter.
        this.sportCurrentTeamFilterMap?.set(leagueCode, teamFilter)
        this.sportCurrentTeamFilterMap?.run {
            val map = HashMap<String, String?>()
            this.keys.forEach {
                map[it] = sportCurrentTeamFilterMap[it]?.toJson()?.toString() ?: ""
            }
            Hawk.put("HAWK_FOOTBALL_TEAM_FILTER", map)
        }
    }

    /**
     * Appends to the caller's list instead of returning one. map is used only for its side
     * effects. A null filter keeps every match, and otherwise a match is kept when either team id
     * equals the filter's teamId.
     */
    private fun mapFootballMatchEntity(response: FootballMatchReceiveApiModel, teamEntity: FootballTeamEntity?
                                       , filtered: ArrayList<FootballMatchEntity>, leagueCode: String?
                                       , matchId: String?, cate: String?) {
        response.data?.filter { teamEntity == null || (it.homeId == teamEntity.teamId || it.awayId == teamEntity.teamId) }
                ?.map {
                    val footEntity = FootballMatchEntity()
                    footEntity.leagueCode = leagueCode
                    footEntity.id = it.id
                    // A matchId given by the caller overrides each item's own id, so all the clips
                    // of one match share that match's id.
                    footEntity.matchId = matchId ?: it.id
                    footEntity.title = it.title
                    footEntity.cate = cate
                    footEntity.thumbnail = it.thumb
                    footEntity.thumbnailLand = it.thumb
                    footEntity.subscriptionTiers = it.subscriptionTiers
                    // The response-level next page is copied onto every entity, letting callers
                    // page from any item.
                    footEntity.nextPage = response.nextPage

                    it.channelItems?.apply {
                        if(this.isNotEmpty()){
                            footEntity.channelId = this.first().id
                            footEntity.channelLogo = this.first().thumbList?.channelStripe
                        }
                    }

                    footEntity.home = FootballMatchEntity.TeamEntity().apply {
                        this.teamId = it.homeId
                        this.code = it.homeInfo?.initialsName
                        this.nameEn = it.homeInfo?.nameEn
                        this.nameTh = it.homeInfo?.nameTh
                        // Both alternate names take the same untranslated team name.
                        this.name2En = it.homeTeamName
                        this.name2Th = it.homeTeamName
                        this.logo = it.homeLogo
                    }

                    footEntity.away = FootballMatchEntity.TeamEntity().apply {
                        this.teamId = it.awayId
                        this.code = it.awayInfo?.initialsName
                        this.nameEn = it.awayInfo?.nameEn
                        this.nameTh = it.awayInfo?.nameTh
                        this.name2En = it.awayTeamName
                        this.name2Th = it.awayTeamName
                        this.logo = it.awayLogo
                    }

                    // The start date falls back to matchDate when matchStartDate is null or empty,
                    // while the end date has no fallback.
                    footEntity.matchStartDate = mapDate(it.matchStartDate, it.matchDate)
                    footEntity.matchEndDate = mapDate(it.matchEndDate, it.matchEndDate)
                    // Goals are copied only for matches that are not live, and live scores are
                    // left to observeLiveScore. This check comes after the dates are assigned.
                    if (!footEntity.isLive) {
                        footEntity.getFootballMatchScoreEntity().homeTeamGoals = it.homeScore?.replace("?", "")
                        footEntity.getFootballMatchScoreEntity().awayTeamGoals = it.awayScore?.replace("?", "")
                    }
                    filtered.add(footEntity)
                }
    }

    /**
     * Picks date1 unless it is null or empty, otherwise date2. Strings of up to 16 characters, the
     * length of FORMAT_DATE1, are parsed with that pattern, and longer strings with FORMAT_DATE2.
     * A positive timestamp is returned in FORMAT_DATE3. An empty fallback becomes 0 and then null,
     * and two null inputs give null.
     */
    private fun mapDate(date1: String?, date2: String?): String? {
        return (if (!date1.isNullOrEmpty()) date1 else date2)
                ?.run{
                    if(this.isNullOrEmpty()){
                        0L
                    }else if(this.length <= FORMAT_DATE1.length){
                        this.changeToTimeStampLocal(FORMAT_DATE1)
                    }else{
                        this.changeToTimeStampLocal(FORMAT_DATE2)
                    }
                }
                ?.let{
                    if (it>0) {
                        TimePlus.millisToDateString(it,FORMAT_DATE3)
                    } else {
                        null
                    }
                }
    }

    //endregion
}
