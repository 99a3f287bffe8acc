/*
 * Describes one favourite content entry from the favourites API, with Gson filling the fields by
 * their JSON names. Static helpers parse either the whole string or the value under a named key,
 * for one entry or a list; when the key lookup fails the single form gives null and the list form
 * an empty list.
 */
package com.peltebex.truetv.Model.Api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltebex.truetv.Model.CoreModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteChannelDataEntity extends CoreModel {

    /**
     * String form of the live TV content_type value.
     */
    public static final String CONTENT_TYPE_LIVETV = "tv-live";

    /**
     * Fields have no initializers, so a key missing from the JSON leaves its field null, or 0 for
     * the int fields.
     */
    private String ssoid;
    private String content_id;
    private String content_custom_title;
    private String content_type;
    /**
     * timestamp and breakpoint are int here while HistoryDataEntity keeps the same keys as long,
     * so a JSON number beyond int range makes Gson's parse fail.
     */
    private int timestamp;
    private int breakpoint;
    private String episode_id;
    private String thumbnail;
    private String thumbnail_landscape;

    public static FavouriteChannelDataEntity objectFromData(String str) {

        return new Gson().fromJson(str, FavouriteChannelDataEntity.class);
    }

    /**
     * getString reads the value under key as text, which Gson then parses; a missing key throws
     * JSONException, which is printed before null is returned.
     */
    public static FavouriteChannelDataEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), FavouriteChannelDataEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<FavouriteChannelDataEntity> arrayFavouriteChannelDataEntityFromData(String str) {

        // The TypeToken subclass carries the ArrayList element type past erasure, so each element
        // is built as this class.
        Type listType = new TypeToken<ArrayList<FavouriteChannelDataEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<FavouriteChannelDataEntity> arrayFavouriteChannelDataEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<FavouriteChannelDataEntity>>() {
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

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getBreakpoint() {
        return breakpoint;
    }

    public void setBreakpoint(int breakpoint) {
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
}
