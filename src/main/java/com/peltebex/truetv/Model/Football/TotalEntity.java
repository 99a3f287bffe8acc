/*
 * Gson-backed model of aggregate match counts (games, home wins, draws and away wins) stored as
 * strings. Static factories parse one record or a list from raw JSON or from the value under a
 * key.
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

public class TotalEntity extends CoreModel {

    /**
     * Counts are Strings: Gson turns a JSON number 12 into "12", and callers must parse it before
     * adding or comparing.
     */
    private String away_won;
    private String draws;
    private String games;
    private String home_won;

    public static TotalEntity objectFromData(String str) {
        return new Gson().fromJson(str, TotalEntity.class);
    }

    /**
     * On a missing key or malformed outer JSON, the stack trace is printed and null is returned.
     */
    public static TotalEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), TotalEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<TotalEntity> arrayTotalEntityFromData(String str) {

        // The TypeToken keeps the element type, so list items are TotalEntity objects, not maps.
        Type listType = new TypeToken<ArrayList<TotalEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * On a JSONException the method falls through to return an empty list instead of null.
     */
    public static List<TotalEntity> arrayTotalEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<TotalEntity>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public String getAway_won() {
        return away_won;
    }

    public void setAway_won(String away_won) {
        this.away_won = away_won;
    }

    public String getDraws() {
        return draws;
    }

    public void setDraws(String draws) {
        this.draws = draws;
    }

    public String getGames() {
        return games;
    }

    public void setGames(String games) {
        this.games = games;
    }

    public String getHome_won() {
        return home_won;
    }

    public void setHome_won(String home_won) {
        this.home_won = home_won;
    }
}
