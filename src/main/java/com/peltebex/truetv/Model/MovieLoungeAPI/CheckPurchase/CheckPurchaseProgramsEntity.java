/*
 * Describes one program inside a purchase-check package: its title, its availability flags for
 * broadcast, catchup and on demand, a nested ProgramEntity with identifiers and playback details,
 * and a DisplayableEntity with image strings. Fields are filled from JSON by their @SerializedName
 * keys and read back through getters and setters. isMovie classifies the record from the class
 * text and the TV show code, and isSeries is its negation, so the two never both return true.
 * Several fields are typed Object, leaving their shape to whoever reads them.
 */
package com.peltebex.truetv.Model.MovieLoungeAPI.CheckPurchase;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Model.CoreModel;

import java.util.List;

@Keep
public class CheckPurchaseProgramsEntity extends CoreModel {

    /**
     * The JSON key "class" is a Java keyword, so the field is named classX; isMovie reads it.
     */
    @SerializedName("class")
    private String classX;
    @SerializedName("title")
    private String title;
    /**
     * These Object-typed fields keep whatever JSON value arrives, so callers must check the
     * runtime type before casting.
     */
    @SerializedName("content_start_date")
    private Object contentStartDate;
    @SerializedName("content_end_date")
    private Object contentEndDate;
    @SerializedName("tag")
    private Object tag;
    @SerializedName("tv_show_code")
    private String tvShowCode;
    /**
     * broadcast, catchup and ondemand are primitives and default to false when not set.
     */
    @SerializedName("broadcast")
    private boolean broadcast;
    @SerializedName("catchup")
    private boolean catchup;
    @SerializedName("ondemand")
    private boolean ondemand;
    @SerializedName("tv_license_code")
    private Object tvLicenseCode;
    @SerializedName("program")
    private ProgramEntity program;
    @SerializedName("displayable")
    private DisplayableEntity displayable;
    /**
     * The substring that isMovie looks for in classX; the match is case-sensitive, so a class of
     * "Movie" would not hit it.
     */
    private final String KEY_MOVIE_CHECK = "movie";

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getContentStartDate() {
        return contentStartDate;
    }

    public void setContentStartDate(Object contentStartDate) {
        this.contentStartDate = contentStartDate;
    }

    public Object getContentEndDate() {
        return contentEndDate;
    }

    public void setContentEndDate(Object contentEndDate) {
        this.contentEndDate = contentEndDate;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getTvShowCode() {
        return tvShowCode;
    }

    public void setTvShowCode(String tvShowCode) {
        this.tvShowCode = tvShowCode;
    }

    public boolean isBroadcast() {
        return broadcast;
    }

    public void setBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    public boolean isCatchup() {
        return catchup;
    }

    public void setCatchup(boolean catchup) {
        this.catchup = catchup;
    }

    public boolean isOndemand() {
        return ondemand;
    }

    public void setOndemand(boolean ondemand) {
        this.ondemand = ondemand;
    }

    public Object getTvLicenseCode() {
        return tvLicenseCode;
    }

    public void setTvLicenseCode(Object tvLicenseCode) {
        this.tvLicenseCode = tvLicenseCode;
    }

    /**
     * getProgram returns null when no program object was set, so callers should check it before
     * reading ProgramEntity fields.
     */
    public ProgramEntity getProgram() {
        return program;
    }

    public void setProgram(ProgramEntity program) {
        this.program = program;
    }

    public DisplayableEntity getDisplayable() {
        return displayable;
    }

    public void setDisplayable(DisplayableEntity displayable) {
        this.displayable = displayable;
    }

    // A program counts as a movie when its class says so or it has no TV show code.
    public boolean isMovie(){
        // String.contains checks for a substring, so "movie" or "tv_movie" both return true here;
        // classX "episode" with tvShowCode null or "" falls through and still returns true, while
        // classX "episode" with tvShowCode "S1" returns false.
        if (this.getClassX().contains(KEY_MOVIE_CHECK)) {
            return true;
        } else {
            if (TextUtils.isEmpty(this.getTvShowCode())){
                return true;
            }
            return false;
        }
    }

    /**
     * Defined as the exact negation of isMovie, so any change to the movie rule changes series
     * detection too, and each program lands in exactly one of the two groups.
     */
    public boolean isSeries(){
        return !this.isMovie();
    }

    /**
     * Static, so it can be instantiated without an outer CheckPurchaseProgramsEntity when the
     * nested JSON object is read.
     */
    public static class ProgramEntity extends CoreModel {

        @SerializedName("program_id")
        private String programId;
        /**
         * programCode, titleName, metadata and trailers are Object-typed, unlike the neighbouring
         * id fields, so their structure is only known at runtime.
         */
        @SerializedName("program_code")
        private Object programCode;
        @SerializedName("episode_id")
        private String episodeId;
        @SerializedName("episode_name")
        private String episodeName;
        @SerializedName("title_id")
        private String titleId;
        @SerializedName("title_name")
        private Object titleName;
        @SerializedName("metadata")
        private Object metadata;
        @SerializedName("trailers")
        private Object trailers;
        /**
         * contentDate is a raw string, and no format is enforced here.
         */
        @SerializedName("content_date")
        private String contentDate;
        @SerializedName("content_type")
        private String contentType;
        /**
         * drm and userSubscription are plain text values passed through untouched; interpreting
         * them is up to the caller.
         */
        @SerializedName("drm")
        private String drm;
        @SerializedName("user_subscription")
        private String userSubscription;
        /**
         * screenshots stays null if never set, and the getter returns the same list reference it
         * holds.
         */
        @SerializedName("screenshots")
        private List<String> screenshots;

        public String getProgramId() {
            return programId;
        }

        public void setProgramId(String programId) {
            this.programId = programId;
        }

        public Object getProgramCode() {
            return programCode;
        }

        public void setProgramCode(Object programCode) {
            this.programCode = programCode;
        }

        public String getEpisodeId() {
            return episodeId;
        }

        public void setEpisodeId(String episodeId) {
            this.episodeId = episodeId;
        }

        public String getEpisodeName() {
            return episodeName;
        }

        public void setEpisodeName(String episodeName) {
            this.episodeName = episodeName;
        }

        public String getTitleId() {
            return titleId;
        }

        public void setTitleId(String titleId) {
            this.titleId = titleId;
        }

        public Object getTitleName() {
            return titleName;
        }

        public void setTitleName(Object titleName) {
            this.titleName = titleName;
        }

        public Object getMetadata() {
            return metadata;
        }

        public void setMetadata(Object metadata) {
            this.metadata = metadata;
        }

        public Object getTrailers() {
            return trailers;
        }

        public void setTrailers(Object trailers) {
            this.trailers = trailers;
        }

        public String getContentDate() {
            return contentDate;
        }

        public void setContentDate(String contentDate) {
            this.contentDate = contentDate;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getDrm() {
            return drm;
        }

        public void setDrm(String drm) {
            this.drm = drm;
        }

        public String getUserSubscription() {
            return userSubscription;
        }

        public void setUserSubscription(String userSubscription) {
            this.userSubscription = userSubscription;
        }

        public List<String> getScreenshots() {
            return screenshots;
        }

        public void setScreenshots(List<String> screenshots) {
            this.screenshots = screenshots;
        }
    }

    /**
     * Groups the image strings for one program, one field per layout shape; the five fields are
     * independent and any of them stays null if never set.
     */
    public static class DisplayableEntity extends CoreModel {

        @SerializedName("poster")
        private String poster;
        @SerializedName("landscape_image")
        private String landscapeImage;
        @SerializedName("portrait_image")
        private String portraitImage;
        @SerializedName("square_image")
        private String squareImage;
        @SerializedName("trueid_landscape")
        private String trueidLandscape;

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getLandscapeImage() {
            return landscapeImage;
        }

        public void setLandscapeImage(String landscapeImage) {
            this.landscapeImage = landscapeImage;
        }

        public String getPortraitImage() {
            return portraitImage;
        }

        public void setPortraitImage(String portraitImage) {
            this.portraitImage = portraitImage;
        }

        public String getSquareImage() {
            return squareImage;
        }

        public void setSquareImage(String squareImage) {
            this.squareImage = squareImage;
        }

        public String getTrueidLandscape() {
            return trueidLandscape;
        }

        public void setTrueidLandscape(String trueidLandscape) {
            this.trueidLandscape = trueidLandscape;
        }
    }
}
