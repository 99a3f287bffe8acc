/*
 * Represents one watch-history entry, either parsed from API JSON by Gson or rebuilt from local
 * Realm tables for last-watched episodes, watch-later items and history rows. The table-based
 * factories copy episode details into the same fields the API fills, set ssoid to empty and zero
 * the timestamps, then derive content_type from the movie and premium flags through
 * setContentType. The is* checks map content_type back to categories, and getBreakpointPercent
 * turns breakpoint and duration into a progress figure.
 */
package com.peltebex.truetv.Model.Api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Model.CoreModel;
import com.peltebex.truetv.Realm.Manager.LastEpisodeRealm;
import com.peltebex.truetv.Realm.Table.DefaultEpisodeTable;
import com.peltebex.truetv.Realm.Table.HistoryTable;
import com.peltebex.truetv.Realm.Table.LastEpisodeTable;
import com.peltebex.truetv.Realm.Table.WatchLaterTable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryDataEntity extends CoreModel {

    /**
     * content_type strings; setContentType writes only the four svod and tvod values, while the
     * older plain movie value is still accepted by isMovie.
     */
    public static final String CONTENT_TYPE_MOVIE = "movie-svod";
    public static final String CONTENT_TYPE_MOVIE_OLD = "movie";
    public static final String CONTENT_TYPE_MOVIE_PREMIUM = "movie-tvod";
    public static final String CONTENT_TYPE_SERIES = "series-svod";
    public static final String CONTENT_TYPE_SERIES_PREMIUM = "series-tvod";

    private String ssoid;
    private String content_id;
    private String content_custom_title;
    private String content_type;
    /**
     * Held as long, unlike the int fields of FavouriteChannelDataEntity, so larger JSON numbers
     * still parse.
     */
    private long timestamp;
    private long breakpoint;
    private String episode_id;
    private String thumbnail;
    private String thumbnail_landscape;
    private long duration;
    private boolean watch_later;
    private long start_watch_time;
    private long end_watch_time;

    /**
     * Defaults to false; none of the factories here change it, only setSelected.
     */
    private boolean selected = false;

    public static HistoryDataEntity objectFromData(String str) {

        return new Gson().fromJson(str, HistoryDataEntity.class);
    }

    /**
     * A missing key or bad outer JSON prints the JSONException and yields null.
     */
    public static HistoryDataEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), HistoryDataEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * A null table fails at getPackageCode before the null check and the catch returns null; any
     * other exception from the table getters also gives null, never a half-filled entity.
     */
    public static HistoryDataEntity objectFromData(LastEpisodeTable lastEpisodeTable) {
        try {
            HistoryDataEntity data1 = new HistoryDataEntity();
            data1.setSsoid("");
            data1.setContent_id(lastEpisodeTable.getPackageCode());
            if (lastEpisodeTable != null) {
                data1.setEpisode_id(lastEpisodeTable.getEpisodeId());
                data1.setContent_custom_title(lastEpisodeTable.getPackageNameEn());
                // timestamp, start_watch_time and end_watch_time are zeroed and watch_later forced
                // false whatever the table holds.
                data1.setTimestamp(0);
                data1.setBreakpoint(lastEpisodeTable.getBreakPoint());
                data1.setThumbnail(lastEpisodeTable.getThumbnail());
                data1.setThumbnail_landscape(lastEpisodeTable.getTrueIdLandscape());
                data1.setDuration(lastEpisodeTable.getDuration());
                data1.setWatch_later(false);
                data1.setStart_watch_time(0);
                data1.setEnd_watch_time(0);
                // content_type is derived rather than copied: isMovie true with isPremium false
                // gives movie-svod.
                data1.setContentType(lastEpisodeTable.isMovie(), lastEpisodeTable.isPremium());
            }
            return data1;
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * Episode fields come from the watch-later row's default episode; when that is null only
     * content_id is set and content_type stays null.
     */
    public static HistoryDataEntity objectFromData(WatchLaterTable watchLaterTable) {
        try {
            HistoryDataEntity data1 = new HistoryDataEntity();
            data1.setSsoid("");
            data1.setContent_id(watchLaterTable.getPackageCode());
            DefaultEpisodeTable defaultEpisodeTable = watchLaterTable.getDefaultEpisodeTable();
            if (defaultEpisodeTable != null) {
                data1.setEpisode_id(defaultEpisodeTable.getEpisodeId());
                data1.setContent_custom_title(defaultEpisodeTable.getPackageNameEn());
                data1.setTimestamp(0);
                data1.setBreakpoint(defaultEpisodeTable.getBreakPoint());
                data1.setThumbnail(defaultEpisodeTable.getThumbnail());
                data1.setThumbnail_landscape(defaultEpisodeTable.getTrueIdLandscape());
                data1.setDuration(defaultEpisodeTable.getDuration());
                data1.setWatch_later(false);
                data1.setStart_watch_time(0);
                data1.setEnd_watch_time(0);
                data1.setContentType(defaultEpisodeTable.isMovie(), defaultEpisodeTable.isPremium());
            }
            return data1;
        } catch (Exception e) {

            return null;
        }
    }


    /**
     * Looks up the last watched episode for the row's package code in Realm; with no match the
     * result carries only content_id, and any exception, including one from the lookup, returns
     * null through the catch.
     */
    public static HistoryDataEntity objectFromData(HistoryTable historyTable) {
        try {
            HistoryDataEntity data1 = new HistoryDataEntity();
            data1.setSsoid("");
            data1.setContent_id(historyTable.getPackageCode());
            LastEpisodeTable lastEpisodeModel = LastEpisodeRealm.getInstance().readByPackageCode(historyTable.getPackageCode());
            if (lastEpisodeModel != null) {
                data1.setEpisode_id(lastEpisodeModel.getEpisodeId());
                data1.setContent_custom_title(lastEpisodeModel.getPackageNameEn());
                data1.setTimestamp(0);
                data1.setBreakpoint(lastEpisodeModel.getBreakPoint());
                data1.setThumbnail(lastEpisodeModel.getThumbnail());
                data1.setThumbnail_landscape(lastEpisodeModel.getTrueIdLandscape());
                data1.setDuration(lastEpisodeModel.getDuration());
                data1.setWatch_later(false);
                data1.setStart_watch_time(0);
                data1.setEnd_watch_time(0);
                data1.setContentType(lastEpisodeModel.isMovie(), lastEpisodeModel.isPremium());
            }
            return data1;
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * Gson returns null for null input, and the TypeToken keeps the element type so items are
     * HistoryDataEntity rather than maps.
     */
    public static List<HistoryDataEntity> arrayHistoryDataEntityFromData(String str) {

        Type listType = new TypeToken<ArrayList<HistoryDataEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * A failed key lookup prints the error and returns an empty list, not null.
     */
    public static List<HistoryDataEntity> arrayHistoryDataEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<HistoryDataEntity>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public String getSsoid() {
        return ssoid;
    }

    public void setSsoid(String ssoid) {
        this.ssoid = ssoid;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getContent_custom_title() {
        return content_custom_title;
    }

    public void setContent_custom_title(String content_custom_title) {
        this.content_custom_title = content_custom_title;
    }

    /**
     * Chooses among four strings by the two flags: a movie gives movie-svod, or movie-tvod when
     * premium, otherwise series-svod or series-tvod; the old plain movie value is never produced
     * here.
     */
    public void setContentType(boolean isMovie, boolean isPremium) {
        String contentType;
        if (isMovie) {
            if (isPremium) {
                contentType = HistoryDataEntity.CONTENT_TYPE_MOVIE_PREMIUM;
            } else {
                contentType = HistoryDataEntity.CONTENT_TYPE_MOVIE;
            }
        } else {
            if (isPremium) {
                contentType = HistoryDataEntity.CONTENT_TYPE_SERIES_PREMIUM;
            } else {
                contentType = HistoryDataEntity.CONTENT_TYPE_SERIES;
            }
        }
        setContent_type(contentType);
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getBreakpoint() {
        return breakpoint;
    }

    public void setBreakpoint(long breakpoint) {
        this.breakpoint = breakpoint;
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail_landscape() {
        return thumbnail_landscape;
    }

    public void setThumbnail_landscape(String thumbnail_landscape) {
        this.thumbnail_landscape = thumbnail_landscape;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isWatch_later() {
        return watch_later;
    }

    public void setWatch_later(boolean watch_later) {
        this.watch_later = watch_later;
    }

    public long getStart_watch_time() {
        return start_watch_time;
    }

    public void setStart_watch_time(long start_watch_time) {
        this.start_watch_time = start_watch_time;
    }

    public long getEnd_watch_time() {
        return end_watch_time;
    }

    public void setEnd_watch_time(long end_watch_time) {
        this.end_watch_time = end_watch_time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * content_type must not be null, since equalsIgnoreCase is called on it; matching ignores
     * case, so MOVIE-TVOD also counts as premium.
     */
    public boolean isPremium() {
        return getContent_type().equalsIgnoreCase(CONTENT_TYPE_MOVIE_PREMIUM) || getContent_type().equalsIgnoreCase(CONTENT_TYPE_SERIES_PREMIUM);
    }

    /**
     * Also accepts the old plain movie value, which isPremium does not count as premium.
     */
    public boolean isMovie() {
        return getContent_type().equalsIgnoreCase(CONTENT_TYPE_MOVIE_OLD) ||
                getContent_type().equalsIgnoreCase(CONTENT_TYPE_MOVIE) ||
                getContent_type().equalsIgnoreCase(CONTENT_TYPE_MOVIE_PREMIUM);
    }

    /**
     * A content_type matching none of the constants makes isPremium, isMovie and isSeries all
     * false.
     */
    public boolean isSeries() {
        return getContent_type().equalsIgnoreCase(CONTENT_TYPE_SERIES) ||
                getContent_type().equalsIgnoreCase(CONTENT_TYPE_SERIES_PREMIUM);
    }

    /**
     * Always the fixed text n/a; no genre field is kept.
     */
    public String getGenre() {
        return "n/a";
    }

    /**
     * The episode name is the same custom title that the package-name getters return.
     */
    public String getEpisodeName() {
        return getContent_custom_title();
    }

    /**
     * isThaiLang picks the Thai or English getter, but both return content_custom_title, so the
     * result is the same either way.
     */
    public String getPackageName() {
        return CoreApplication.isThaiLang() ? getPackageNameTh() : getPackageNameEn();
    }

    public String getPackageNameEn() {

        return getContent_custom_title();
    }

    public String getPackageNameTh() {

        return getContent_custom_title();
    }

    /**
     * Breakpoint over duration as floats, times 100, truncated toward zero: breakpoint 1500 with
     * duration 6000 gives 0.25 × 100 = 25. A zero duration yields NaN for a zero breakpoint, cast
     * to 0, or Infinity for a positive one, cast to Integer.MAX_VALUE.
     */
    public int getBreakpointPercent() {
        return (int) ((float) ((float) getBreakpoint() / (float) getDuration()) * 100F);
    }
}
