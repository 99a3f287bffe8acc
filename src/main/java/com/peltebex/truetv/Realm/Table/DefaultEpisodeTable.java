/*
 * Realm model for one package's default episode, keyed by package code, holding episode, program
 * and display data. Each instance owns a VideoTimerTable made in the constructor. Setting the
 * episode id or package code also copies that value into the timer, and break point, duration and
 * percent are read and written only through it. toJson nests the timer's own JSON under the
 * videoTimerTable key, and toString prints that JSON.
 */
package com.peltebex.truetv.Realm.Table;

import android.support.annotation.Keep;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.HelperPlus.LogPlus;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class DefaultEpisodeTable extends RealmObject {

    /**
     * One row per package code, and Realm accepts no null key.
     */
    @PrimaryKey @Required
    private String package_code;
    /**
     * Marked required, so Realm rejects a null episode id.
     */
    @Required
    private String episode_id;
    private String episode_name;
    private String program_id;
    private String genre;
    private String thumbnail;
    private String trueid_landscape;
    private boolean movie;
    private boolean premium;
    private String package_name_en;
    private String package_name_th;

    /**
     * Linked object that carries the watch-progress values; its episode id and package code are
     * kept equal to this row's by the two setters that write them.
     */
    private VideoTimerTable videoTimerTable;

    /**
     * Realm also calls this no-arg constructor, so every instance starts with its own timer object
     * rather than null, which the delegating methods below would otherwise dereference.
     */
    public DefaultEpisodeTable(){
        this.videoTimerTable = new VideoTimerTable();
    }

    public String getEpisodeId() {
        return episode_id;
    }

    /**
     * Writes the id here and into the timer, so both objects carry the same episode id after the
     * call.
     */
    public void setEpisodeId(String episodeId) {
        this.episode_id = episodeId;
        getVideoTimerTable().setEpisodeId(episodeId);
    }

    private VideoTimerTable getVideoTimerTable() {
        return videoTimerTable;
    }

    public String getEpisodeName() {
        return episode_name;
    }

    public void setEpisodeName(String episodeName) {
        this.episode_name = episodeName;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public boolean isMovie() {
        return movie;
    }

    public void setMovie(boolean movie) {
        this.movie = movie;
    }

    public String getProgramId() {
        return program_id;
    }

    public void setProgramId(String programId) {
        this.program_id = programId;
    }

    public String getPackageCode() {
        return package_code;
    }

    public void setPackageCode(String packageCode) {
        this.package_code = packageCode;
        getVideoTimerTable().setPackageCode(packageCode);
    }

    /**
     * Returns the Thai name when CoreApplication.isThaiLang() is true and the English one
     * otherwise; the result is null if that language's name was never set.
     */
    public String getPackageName() {
        return CoreApplication.isThaiLang() ? getPackageNameTh() : getPackageNameEn();
    }

    public String getPackageNameEn() {
        return package_name_en;
    }

    public void setPackageNameEn(String packageNameEn) {
        this.package_name_en = packageNameEn;
    }

    public String getPackageNameTh() {
        return package_name_th;
    }

    public void setPackageNameTh(String packageNameTh) {
        this.package_name_th = packageNameTh;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTrueIdLandscape() {
        return trueid_landscape;
    }

    public void setTrueIdLandscape(String trueIdLandscape) {
        this.trueid_landscape = trueIdLandscape;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /**
     * The position is stored only in the timer object; this row keeps no copy of its own.
     */
    public void setBreakPoint(long currentPosition) {

        getVideoTimerTable().setBreakPoint(currentPosition);
    }

    public void setDuration(long totalDuration) {

        getVideoTimerTable().setDuration(totalDuration);
    }

    public long getBreakPoint() {

        return getVideoTimerTable().getBreakPoint();
    }

    public long getDuration() {

        return getVideoTimerTable().getDuration();
    }

    /**
     * The value comes straight from the timer object; nothing is computed in this class.
     */
    public int getPercent() {

        return getVideoTimerTable().getPercent();
    }

    @Override
    public String toString() {
        JSONObject object = toJson();
        return object.toString();
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();

        // A JSONException is logged and whatever fields were already put are returned.
        try {
            object.put("package_code", package_code);
            object.put("episode_id", episode_id);
            object.put("episode_name", episode_name);
            object.put("package_name_en", package_name_en);
            object.put("package_name_th", package_name_th);
            object.put("program_id", program_id);
            object.put("genre", genre);
            object.put("thumbnail", thumbnail);
            object.put("trueid_landscape", trueid_landscape);
            object.put("movie", movie);
            object.put("premium", premium);
            object.put("videoTimerTable", getVideoTimerTable().toJson());

        } catch (JSONException e) {
            LogPlus.e(getClass().getName(), e.getMessage());
        }

        return object;
    }
}
