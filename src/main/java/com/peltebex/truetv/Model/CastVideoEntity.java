/*
 * Carries the details of one video for casting as a plain mutable bean: each private field is
 * written by its setter and read back by its getter, with no checks, conversions or links between
 * fields. Unset fields keep Java defaults, so strings, the subtitle JSONObject and the stream type
 * are null, booleans are false and the numeric fields are zero until a setter runs. @Keep asks the
 * code shrinker to retain the class and its members.
 */
package com.peltebex.truetv.Model;

import android.support.annotation.Keep;

import com.peltebex.truetv.ChromeCast.ChromeCastManager;

import org.json.JSONObject;

@Keep
public class CastVideoEntity extends CoreModel {
    /**
     * Read and written only by the setter and getter pair at the end of the class; nothing else in
     * this class uses it.
     */
    private String packageCode;
    private boolean isPremium;
    private String urlVideo;
    private long currentDuration;
    private String audioLanguage;
    /**
     * Stored by reference: setSubtitleObject keeps the caller's JSONObject itself, so later
     * changes to that object show through getSubtitleObject.
     */
    private JSONObject subtitleObject;
    private String programID;
    /**
     * Capitalised unlike its neighbours; setChannelCode assigns it without this. because the
     * parameter name differs only in case.
     */
    private String ChannelCode;
    private String tvShowCode;
    private String shelfType;
    private long duration;
    private String portrait_image;
    private String landscape_Image;
    private String title;
    /**
     * Read by getStreamType but written by setStream_type; the two accessor names differ, so
     * search for both when renaming.
     */
    private ChromeCastManager.StreamType stream_type;
    private String episode_id;
    private String title_id;
    /**
     * Catch-up start and end are independent longs; no setter checks that start comes before end
     * or that either is non-zero.
     */
    private long catchup_starttime;
    private long catchup_endtime;
    /**
     * Kept exactly as given; no range is enforced, so any double, including a negative value or
     * one above one, is stored as is.
     */
    private double resume_ratio;
    private String subTitle;

    public boolean isPremium() {
        return isPremium;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }

    public long getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(long currentDuration) {
        this.currentDuration = currentDuration;
    }

    public String getAudioLanguage() {
        return audioLanguage;
    }

    public void setAudioLanguage(String audioLanguage) {
        this.audioLanguage = audioLanguage;
    }

    public JSONObject getSubtitleObject() {
        return subtitleObject;
    }

    public void setSubtitleObject(JSONObject subtitleObject) {
        this.subtitleObject = subtitleObject;
    }

    public String getProgramID() {
        return programID;
    }

    public void setProgramID(String programID) {
        this.programID = programID;
    }

    public String getChannelCode() {
        return ChannelCode;
    }

    public void setChannelCode(String channelCode) {
        ChannelCode = channelCode;
    }

    public String getTvShowCode() {
        return tvShowCode;
    }

    public void setTvShowCode(String tvShowCode) {
        this.tvShowCode = tvShowCode;
    }

    public String getShelfType() {
        return shelfType;
    }

    public void setShelfType(String shelfType) {
        this.shelfType = shelfType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * The public accessor names drop the underscores of portrait_image and landscape_Image, so
     * field and method names do not match.
     */
    public String getPortraitImage() {
        return portrait_image;
    }

    public void setPortraitImage(String portrait_image) {
        this.portrait_image = portrait_image;
    }

    public String getLandscapeImage() {
        return landscape_Image;
    }

    public void setLandscapeImage(String landscape_Image) {
        this.landscape_Image = landscape_Image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ChromeCastManager.StreamType getStreamType() {
        return stream_type;
    }

    public void setStream_type(ChromeCastManager.StreamType stream_type) {
        this.stream_type = stream_type;
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public String getTitle_id() {
        return title_id;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public long getCatchup_starttime() {
        return catchup_starttime;
    }

    public void setCatchup_starttime(long catchup_starttime) {
        this.catchup_starttime = catchup_starttime;
    }

    public long getCatchup_endtime() {
        return catchup_endtime;
    }

    public void setCatchup_endtime(long catchup_endtime) {
        this.catchup_endtime = catchup_endtime;
    }

    public double getResume_ratio() {
        return resume_ratio;
    }

    public void setResume_ratio(double resume_ratio) {
        this.resume_ratio = resume_ratio;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String getPackageCode() {
        return packageCode;
    }
}
