/*
 * Maps a head-to-head JSON response made of an integer code, a message and one data object. That
 * object names the home and away ids and holds a result. The result splits into overall tallies,
 * which are per-side home/away splits plus a combined total, and a top50 list of individual match
 * rows. Gson fills each level by serialized name, so any absent level is null, and callers must
 * null-check every step of the chain before reading a value. All counts, scores and ids are kept
 * as strings.
 */
package com.peltebex.truetv.ApiRequest.Model.Receive

import com.google.gson.annotations.SerializedName
import com.peltebex.truetv.Model.CoreModel

class FootballHead2HeadReceiveApiModel : CoreModel() {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("data")
    var data: DataEntity? = null

    @SerializedName("message")
    var message: String? = null

    /**
     * Holds the two team ids for the comparison alongside the nested result.
     */
    class DataEntity : CoreModel() {
        @SerializedName("away_id")
        var awayId: String? = null

        @SerializedName("home_id")
        var homeId: String? = null

        @SerializedName("result")
        var result: ResultEntity? = null

        class ResultEntity : CoreModel() {
            @SerializedName("overall")
            var overall: OverallEntity? = null

            @SerializedName("top50")
            var top50: List<Top50Entity>? = null

            class OverallEntity : CoreModel() {
                @SerializedName("away")
                var away: TeamEntity? = null

                @SerializedName("home")
                var home: TeamEntity? = null

                @SerializedName("total")
                var total: TotalEntity? = null

                /**
                 * Is the shared type for both the home and away sides. Each side holds games,
                 * wins, draws and losses, split into separate home-prefixed and away-prefixed
                 * fields.
                 */
                class TeamEntity : CoreModel() {
                    @SerializedName("away_draws")
                    var awayDraws: String? = null

                    @SerializedName("away_games")
                    var awayGames: String? = null

                    @SerializedName("away_lost")
                    var awayLost: String? = null

                    @SerializedName("away_won")
                    var awayWon: String? = null

                    @SerializedName("home_draws")
                    var homeDraws: String? = null

                    @SerializedName("home_games")
                    var homeGames: String? = null

                    @SerializedName("home_lost")
                    var homeLost: String? = null

                    @SerializedName("home_won")
                    var homeWon: String? = null
                }

                /**
                 * Holds the combined tallies. Only wins are split by side; draws and games are
                 * single values.
                 */
                class TotalEntity : CoreModel() {
                    @SerializedName("away_won")
                    var awayWon: String? = null

                    @SerializedName("draws")
                    var draws: String? = null

                    @SerializedName("games")
                    var games: String? = null

                    @SerializedName("home_won")
                    var homeWon: String? = null
                }
            }

            /**
             * Is one match row: both sides' names, scores and team ids, the league name and id, a
             * date in two fields (date and date_utc) and a static_id.
             */
            class Top50Entity : CoreModel() {
                @SerializedName("away_name")
                var awayName: String? = null

                @SerializedName("away_score")
                var awayScore: String? = null

                @SerializedName("away_team_id")
                var awayTeamId: String? = null

                @SerializedName("date")
                var date: String? = null

                @SerializedName("date_utc")
                var dateUtc: String? = null

                @SerializedName("home_name")
                var homeName: String? = null

                @SerializedName("home_score")
                var homeScore: String? = null

                @SerializedName("home_team_id")
                var homeTeamId: String? = null

                @SerializedName("league")
                var league: String? = null

                @SerializedName("league_id")
                var leagueId: String? = null

                @SerializedName("static_id")
                var staticId: String? = null
            }
        }
    }
}
