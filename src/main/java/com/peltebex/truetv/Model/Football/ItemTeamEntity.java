/*
 * Gson-backed model of one team: names in two languages, an id, a thumbnail, initials and a nested
 * FootballTeamScoreEntity score. The static factories turn JSON text into one instance or a list,
 * either from the whole string or from the value stored under a given key. getName picks which
 * stored name to show from the application's language setting.
 */
package com.peltebex.truetv.Model.Football;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Model.CoreModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemTeamEntity extends CoreModel {

    /**
     * Field names must match the JSON keys exactly, because Gson binds keys to field names and no
     * renaming is declared.
     */
    private String name_th;
    private String name_en;
    private String team_id;
    private String thumbnail;
    private String initials_name;
    /**
     * Filled from a nested JSON object under "score". It stays null when that key is absent.
     */
    private FootballTeamScoreEntity score;

    public static ItemTeamEntity objectFromData(String str) {

        return new Gson().fromJson(str, ItemTeamEntity.class);
    }

    /**
     * Parses str as an object, reads the text under key and parses that. A malformed outer string
     * or a missing key is caught, printed and gives null, but Gson's own parse errors are not
     * caught.
     */
    public static ItemTeamEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ItemTeamEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<ItemTeamEntity> arrayItemTeamEntityFromData(String str) {

        // The anonymous TypeToken subclass records ArrayList<ItemTeamEntity>, so Gson builds typed
        // elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<ItemTeamEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<ItemTeamEntity> arrayItemTeamEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<ItemTeamEntity>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On a caught JSONException callers get an empty list, unlike the single-object variant,
        // which returns null.
        return new ArrayList<>();
    }

    /**
     * Returns name_en when CoreApplication.isThaiLang() is false and name_th otherwise, with no
     * fallback, so a missing translation yields null.
     */
    public String getName() {
        if (!CoreApplication.isThaiLang()) return getName_en();
        return getName_th();
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getName_th() {
        return name_th;
    }

    public void setName_th(String name_th) {
        this.name_th = name_th;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getInitials_name() {
        return initials_name;
    }

    public void setInitials_name(String initials_name) {
        this.initials_name = initials_name;
    }

    public FootballTeamScoreEntity getScore() {
        return score;
    }

    public void setScore(FootballTeamScoreEntity score) {
        this.score = score;
    }
}
