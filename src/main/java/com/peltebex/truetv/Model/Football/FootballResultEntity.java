/*
 * Describes one match result as Gson reads it from JSON: a date-time, two integer ids, a half-time
 * score, head-to-head data, both teams and the event list. Each team is a nested object of its own
 * type that carries goals, two names, two ids and a thumbnail, so a caller reads a score as
 * getLocalteam().getGoals(). Nothing here validates or normalises the data. A missing object key
 * leaves its field null, and a missing number leaves 0.
 */
package com.peltebex.truetv.Model.Football;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.ApiRequest.Model.Receive.FootballMatchDetailReceiveApiModel.DataEntity.EventsEntity;
import com.peltebex.truetv.Model.CoreModel;

import java.util.List;

public class FootballResultEntity extends CoreModel {


    @SerializedName("datetime")
    private String datetime;
    /**
     * fixId and staticId are ints. An absent key leaves 0, and a value Gson cannot read as an int
     * makes it throw while parsing the whole result.
     */
    @SerializedName("fix_id")
    private int fixId;
    /**
     * Typed as the H2hEntity nested in MatchEntity, not the top-level H2hEntity of this package;
     * the two are separate classes and cannot be swapped.
     */
    @SerializedName("h2h")
    private MatchEntity.H2hEntity h2h;
    /**
     * Kept as one string exactly as received; nothing here splits it into the two sides' numbers.
     */
    @SerializedName("ht_score")
    private String htScore;
    @SerializedName("localteam")
    private LocalteamEntity localteam;
    @SerializedName("static_id")
    private int staticId;
    @SerializedName("visitorteam")
    private VisitorteamEntity visitorteam;


    //------------ events current score ---------
    @SerializedName("events")
    private List<EventsEntity> events;

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getFixId() {
        return fixId;
    }

    public void setFixId(int fixId) {
        this.fixId = fixId;
    }

    public MatchEntity.H2hEntity getH2h() {
        return h2h;
    }

    public void setH2h(MatchEntity.H2hEntity h2h) {
        this.h2h = h2h;
    }

    public String getHtScore() {
        return htScore;
    }

    public void setHtScore(String htScore) {
        this.htScore = htScore;
    }

    /**
     * Returns null when the localteam key is absent, so a caller chaining into getGoals() must
     * check first.
     */
    public LocalteamEntity getLocalteam() {
        return localteam;
    }

    public void setLocalteam(LocalteamEntity localteam) {
        this.localteam = localteam;
    }

    public int getStaticId() {
        return staticId;
    }

    public void setStaticId(int staticId) {
        this.staticId = staticId;
    }

    public VisitorteamEntity getVisitorteam() {
        return visitorteam;
    }

    public void setVisitorteam(VisitorteamEntity visitorteam) {
        this.visitorteam = visitorteam;
    }

    public List<EventsEntity> getEvents() {
        return events;
    }

    public void setEvents(List<EventsEntity> events) {
        this.events = events;
    }

    /**
     * Maps the localteam object. Its goals are a raw String with no "0" fallback, unlike the
     * live-score getters, so a null or placeholder value is passed on as it is.
     */
    public static class LocalteamEntity extends CoreModel {

        @SerializedName("goals")
        private String goals;
        @SerializedName("initials_name")
        private String initialsName;
        /**
         * livescoreTeamId and teamId are two separate ids, and nothing here ties one to the other.
         */
        @SerializedName("livescore_team_id")
        private String livescoreTeamId;
        /**
         * nameEn and nameTh are independent; either may be null if its key is missing, and no
         * fallback between them is applied.
         */
        @SerializedName("name_en")
        private String nameEn;
        @SerializedName("name_th")
        private String nameTh;
        @SerializedName("team_id")
        private String teamId;
        @SerializedName("thumbnail")
        private String thumbnail;

        public String getGoals() {
            return goals;
        }

        public void setGoals(String goals) {
            this.goals = goals;
        }

        public String getInitialsName() {
            return initialsName;
        }

        public void setInitialsName(String initialsName) {
            this.initialsName = initialsName;
        }

        public String getLivescoreTeamId() {
            return livescoreTeamId;
        }

        public void setLivescoreTeamId(String livescoreTeamId) {
            this.livescoreTeamId = livescoreTeamId;
        }

        public String getNameEn() {
            return nameEn;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public String getNameTh() {
            return nameTh;
        }

        public void setNameTh(String nameTh) {
            this.nameTh = nameTh;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }

    /**
     * Same fields and JSON keys as LocalteamEntity but a distinct type, so a change to one must be
     * repeated in the other to keep both sides parsing alike.
     */
    public static class VisitorteamEntity extends CoreModel {

        @SerializedName("goals")
        private String goals;
        @SerializedName("initials_name")
        private String initialsName;
        @SerializedName("livescore_team_id")
        private String livescoreTeamId;
        @SerializedName("name_en")
        private String nameEn;
        @SerializedName("name_th")
        private String nameTh;
        @SerializedName("team_id")
        private String teamId;
        @SerializedName("thumbnail")
        private String thumbnail;

        public String getGoals() {
            return goals;
        }

        public void setGoals(String goals) {
            this.goals = goals;
        }

        public String getInitialsName() {
            return initialsName;
        }

        public void setInitialsName(String initialsName) {
            this.initialsName = initialsName;
        }

        public String getLivescoreTeamId() {
            return livescoreTeamId;
        }

        public void setLivescoreTeamId(String livescoreTeamId) {
            this.livescoreTeamId = livescoreTeamId;
        }

        public String getNameEn() {
            return nameEn;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public String getNameTh() {
            return nameTh;
        }

        public void setNameTh(String nameTh) {
            this.nameTh = nameTh;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }

}
