/*
 * Stores a set of language, bitrate, playback, notification, update-check and feedback values as
 * one Realm row keyed by an integer index, with a getter and setter for each field. New instances
 * get first-run and feedback defaults from the constructor. toJson copies all eighteen stored
 * fields into a JSONObject under keys spelled like the field names, including the feedbacksended
 * and islater flags.
 */
package com.peltebex.truetv.Realm.Table;

import com.peltebex.truetv.HelperPlus.LogPlus;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingTable extends RealmObject{
    /**
     * Realm primary key: no two stored rows can share the same index value.
     */
    @PrimaryKey
    private int index;
    private String lang_application;
    private String lang_audio;
    private String lang_subtitle;
    /**
     * Live TV bitrate is kept as an int while the VOD bitrate below is a String, so callers must
     * pass the matching type for each.
     */
    private int adaptive_bitrate_livetv;
    private String adaptive_bitrate_vod;
    private String audio;
    private boolean is_onboarding_passed;
    private long check_update_timestamp;
    private boolean is_movie_fullscreen;
    private boolean is_live_fullscreen;
    private boolean is_notification_off;
    private String epl_filter_team;
    private boolean is_first_run;
    /**
     * Starts at 0 through the constructor and is only changed by setFeedbackcounter.
     */
    private int feedbackcounter;

    public boolean islater() {
        return islater;
    }

    public void setIslater(boolean islater) {
        this.islater = islater;
    }

    private boolean islater;

    public boolean isFeedbacksended() {
        return feedbacksended;
    }

    public void setFeedbacksended(boolean feedbacksended) {
        this.feedbacksended = feedbacksended;
    }

    private boolean feedbacksended;

    public int getFeedbackcounter() {
        return feedbackcounter;
    }

    public void setFeedbackcounter(int feedbackcounter) {
        this.feedbackcounter = feedbackcounter;
    }

    public String getVersionWhatNew() {
        return version_what_new;
    }

    public void setVersionWhatNew(String version_what_new) {
        this.version_what_new = version_what_new;
    }

    /**
     * Not given a default in the constructor, so it stays null until setVersionWhatNew is called.
     */
    private String version_what_new;

    /**
     * Defaults for each new instance: first run true, feedback not sent, counter 0, later flag
     * false. All other fields keep Java defaults: null strings, zero numbers and false flags.
     */
    public SettingTable() {
        setIsFirstRun(true);
        setFeedbacksended(false);
        setFeedbackcounter(0);
        setIslater(false);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isOnBoardingPassed() {
        return is_onboarding_passed;
    }

    public void setOnBoardingPassed(boolean onBoardingPassed) {
        is_onboarding_passed = onBoardingPassed;
    }

    public String getLangApplication() {
        return lang_application;
    }

    public void setLangApplication(String langApplication) {
        this.lang_application = langApplication;
    }

    public String getLangAudio() {
        return lang_audio;
    }

    public void setLangAudio(String langAudio) {
        this.lang_audio = langAudio;
    }

    public String getLangSubtitle() {
        return lang_subtitle;
    }

    public void setLangSubtitle(String langSubtitle) {
        this.lang_subtitle = langSubtitle;
    }

    public int getAdaptiveBitrateLiveTv() {
        return adaptive_bitrate_livetv;
    }

    public void setAdaptiveBitrateLiveTv(int adaptiveBitrateLiveTv) {
        this.adaptive_bitrate_livetv = adaptiveBitrateLiveTv;
    }

    public String getAdaptiveBitrateVod() {
        return adaptive_bitrate_vod;
    }

    public void setAdaptiveBitrateVod(String adaptiveBitrateVod) {
        this.adaptive_bitrate_vod = adaptiveBitrateVod;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public long getCheckUpdateTimestamp() {
        return check_update_timestamp;
    }

    public void setCheckUpdateTimestamp(long checkUpdateTimestamp) {
        this.check_update_timestamp = checkUpdateTimestamp;
    }

    public boolean isMovieFullscreen() {
        return is_movie_fullscreen;
    }

    public void setIsMovieFullscreen(boolean isMovieFullscreen) {
        this.is_movie_fullscreen = isMovieFullscreen;
    }

    public boolean isLiveFullscreen() {
        return is_live_fullscreen;
    }

    public void setIsLiveFullscreen(boolean isLiveFullscreen) {
        this.is_live_fullscreen = isLiveFullscreen;
    }

    public boolean isNotificationOff() {
        return is_notification_off;
    }

    public void setIsNotificationOff(boolean isNotificationOff) {
        this.is_notification_off = isNotificationOff;
    }

    public boolean isFirstRun() {
        return is_first_run;
    }

    public void setIsFirstRun(boolean isFirstRun) {
        this.is_first_run = isFirstRun;
    }
    public String getEpl_filter_team() {
        return epl_filter_team;
    }

    public void setEpl_filter_team(String epl_filter_team) {
        this.epl_filter_team = epl_filter_team;
    }

    /**
     * Builds a new JSONObject on every call, so changes to the returned object do not touch this
     * row.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("index", index);
            // With Android's JSONObject, putting a null String removes the key, so unset string
            // fields are missing from the output rather than written as JSON null.
            json.put("lang_application", lang_application);
            json.put("lang_audio", lang_audio);
            json.put("lang_subtitle", lang_subtitle);
            json.put("adaptive_bitrate_livetv", adaptive_bitrate_livetv);
            json.put("adaptive_bitrate_vod", adaptive_bitrate_vod);
            json.put("audio", audio);
            json.put("is_onboarding_passed", is_onboarding_passed);
            json.put("check_update_timestamp", check_update_timestamp);
            json.put("is_movie_fullscreen", is_movie_fullscreen);
            json.put("is_live_fullscreen", is_live_fullscreen);
            json.put("is_notification_off", is_notification_off);
            json.put("is_first_run", is_first_run);
            json.put("feedbacksended",feedbacksended);
            json.put("feedbackcounter",feedbackcounter);
            json.put("islater",islater);
            json.put("epl_filter_team", epl_filter_team);
            json.put("version_what_new", version_what_new);
        } catch (JSONException e){
            // On a JSONException the class name and message are logged and the object filled so
            // far is still returned, so callers never receive null.
            LogPlus.e(this.getClass().getName(), e.getMessage());
        }
        return json;
    }

}
