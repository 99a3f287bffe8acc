/*
 * Stores, in Realm, the last episode watched for each package, keyed by package code, with episode
 * and package metadata and a nested VideoTimerTable that holds the playback position. The setters
 * for episode id and package code also copy their value into the nested timer. Break point,
 * duration and percent have no fields here and are read and written only through that timer.
 * toJson flattens the fields and nests the timer's own JSON, and toString returns that JSON as
 * text.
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
public class LastEpisodeTable extends RealmObject {

    @PrimaryKey
    @Required
    private String package_code;
    @Required
    private String episode_id;

    private String episode_name;
    private String package_name_en;
    private String package_name_th;
    private String program_id;
    private String genre;
    private String thumbnail;
    private String trueid_landscape;
    private boolean movie;
    private boolean premium;
    /**
     * Linked Realm object that holds the break point and duration this class exposes through its
     * getters and setters.
     */
    private VideoTimerTable videoTimerTable;

    /**
     * Creating the timer here means the forwarding setters below do not dereference null on a new,
     * unmanaged instance.
     */
    public LastEpisodeTable() {
        videoTimerTable = new VideoTimerTable();
    }

    //getter setter
    public String getEpisodeId() {
        return episode_id;
    }

    /**
     * Keeps the nested timer's episode id equal to this row's, so both objects describe the same
     * episode.
     */
    public void setEpisodeId(String episode_id) {
        this.episode_id = episode_id;
        videoTimerTable.setEpisodeId(episode_id);
    }

    public String getEpisodeName() {
        return episode_name;
    }

    public void setEpisodeName(String episode_name) {
        this.episode_name = episode_name;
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

    public void setProgramId(String program_id) {
        this.program_id = program_id;
    }

    public String getPackageCode() {
        return package_code;
    }

    /**
     * Also sets the package code on the nested timer, mirroring setEpisodeId.
     */
    public void setPackageCode(String package_code) {
        this.package_code = package_code;
        videoTimerTable.setPackageCode(package_code);
    }

    public String getPackageName() {
        // Picks the Thai or English name from the app language flag; the result is null when the
        // chosen language's field was never set.
        return CoreApplication.isThaiLang()?getPackageNameTh():getPackageNameEn();
    }

    public String getPackageNameEn() {
        return package_name_en;
    }

    public void setPackageNameEn(String package_name_en) {
        this.package_name_en = package_name_en;
    }

    public String getPackageNameTh() {
        return package_name_th;
    }

    public void setPackageNameTh(String package_name_th) {
        this.package_name_th = package_name_th;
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

    public void setTrueIdLandscape(String trueid_landscape) {
        this.trueid_landscape = trueid_landscape;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setBreakPoint (long break_point) {
        videoTimerTable.setBreakPoint(break_point);
    }

    public void setDuration (long duration) {
        videoTimerTable.setDuration(duration);
    }

    public long getBreakPoint() {
        return videoTimerTable.getBreakPoint();
    }

    public long getDuration() {
        return videoTimerTable.getDuration();
    }

    /**
     * The percent is computed inside VideoTimerTable from its own stored values.
     */
    public int getPercent() {
        return videoTimerTable.getPercent();
    }

    //tojson
    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * Android's JSONObject.put drops the key when the value is null, so unset string fields are
     * left out of the output instead of appearing as null.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("package_code", package_code);
            jsonObject.put("episode_id", episode_id);
            jsonObject.put("episode_name", episode_name);
            jsonObject.put("package_name_en", package_name_en);
            jsonObject.put("package_name_th", package_name_th);
            jsonObject.put("program_id", program_id);
            jsonObject.put("genre", genre);
            jsonObject.put("thumbnail",thumbnail);
            jsonObject.put("trueid_landscape", trueid_landscape);
            jsonObject.put("movie", movie);
            jsonObject.put("premium", premium);
            jsonObject.put("videoTimerTable", videoTimerTable.toJson());
        } catch (JSONException e) {
            // On a JSONException the error is logged and the keys already added are still
            // returned.
            LogPlus.e(this.getClass().getName(), e.getMessage());
        }
        return jsonObject;
    }
}
