/*
 * Wraps a team-list response: a description, an integer status code and the ItemTeamEntity items,
 * with Gson factories for the whole text or for the value under one key. The fields carry no
 * @SerializedName, so the JSON keys must equal the field names.
 */
package com.peltebex.truetv.Model.Football;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltebex.truetv.Model.CoreModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FootballTeamsEntity extends CoreModel {

    private String description;
    /**
     * Stays 0 when the key is absent, which reads the same as a literal 0 code.
     */
    private int status_code;
    private List<ItemTeamEntity> items;

    public static FootballTeamsEntity objectFromData(String str) {

        return new Gson().fromJson(str, FootballTeamsEntity.class);
    }

    /**
     * Returns null if str is not a JSON object or lacks key, whereas the keyed
     * arrayEplTeamsFromData returns an empty list.
     */
    public static FootballTeamsEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), FootballTeamsEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<FootballTeamsEntity> arrayEplTeamsFromData(String str) {

        Type listType = new TypeToken<ArrayList<FootballTeamsEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<FootballTeamsEntity> arrayEplTeamsFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<FootballTeamsEntity>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return new ArrayList<>();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    /**
     * Returns the list Gson built, with no copy made here, or null when the items key is absent.
     */
    public List<ItemTeamEntity> getItems() {
        return items;
    }

    public void setItems(List<ItemTeamEntity> items) {
        this.items = items;
    }


}
