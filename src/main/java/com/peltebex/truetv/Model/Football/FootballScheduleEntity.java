/*
 * Models one league entry of a schedule: league identifiers and display fields plus the list of
 * that league's matches, all filled by Gson through their @SerializedName keys. @Keep keeps the
 * class intact under shrinking, since Gson reaches the fields only by reflection.
 */
package com.peltebex.truetv.Model.Football;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Model.CoreModel;

import java.util.List;

@Keep
public class FootballScheduleEntity extends CoreModel {


    @SerializedName("id")
    private String id;
    @SerializedName("league_code")
    private String leagueCode;
    @SerializedName("league_en")
    private String leagueEn;
    /**
     * Kept as the raw string from the JSON and never converted to a boolean, so callers must
     * compare the text themselves.
     */
    @SerializedName("league_enable")
    private String leagueEnable;
    @SerializedName("league_logo")
    private String leagueLogo;
    @SerializedName("league_season")
    private String leagueSeason;
    @SerializedName("league_th")
    private String leagueTh;
    /**
     * livescoreLeagueId is a second league identifier alongside id; the two are stored
     * independently.
     */
    @SerializedName("livescore_league_id")
    private String livescoreLeagueId;
    /**
     * Each element is a MatchEntity parsed in place. The list is null when the match key is absent
     * and empty when it holds an empty array.
     */
    @SerializedName("match")
    private List<MatchEntity> match;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeagueCode() {
        return leagueCode;
    }

    public void setLeagueCode(String leagueCode) {
        this.leagueCode = leagueCode;
    }

    public String getLeagueEn() {
        return leagueEn;
    }

    public void setLeagueEn(String leagueEn) {
        this.leagueEn = leagueEn;
    }

    public String getLeagueEnable() {
        return leagueEnable;
    }

    public void setLeagueEnable(String leagueEnable) {
        this.leagueEnable = leagueEnable;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public String getLeagueSeason() {
        return leagueSeason;
    }

    public void setLeagueSeason(String leagueSeason) {
        this.leagueSeason = leagueSeason;
    }

    public String getLeagueTh() {
        return leagueTh;
    }

    public void setLeagueTh(String leagueTh) {
        this.leagueTh = leagueTh;
    }

    public String getLivescoreLeagueId() {
        return livescoreLeagueId;
    }

    public void setLivescoreLeagueId(String livescoreLeagueId) {
        this.livescoreLeagueId = livescoreLeagueId;
    }

    public List<MatchEntity> getMatch() {
        return match;
    }

    public void setMatch(List<MatchEntity> match) {
        this.match = match;
    }

}
