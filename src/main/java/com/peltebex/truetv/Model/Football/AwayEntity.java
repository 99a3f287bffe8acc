/*
 * Holds eight home and away tally fields and builds instances from JSON text with Gson. The static
 * factories come in two pairs. One parses the whole string. The other first opens the string with
 * org.json and hands Gson only the value stored under a key. Gson sets the private fields by
 * reflection, and no @SerializedName is given, so JSON keys must match the field names exactly.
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

public class AwayEntity extends CoreModel {


    /**
     * All eight tallies are Strings, so Gson stores a numeric JSON value as its text (3 becomes
     * "3") and an absent key leaves null; callers must parse them before doing arithmetic.
     */
    private String away_draws;
    private String away_games;
    private String away_lost;
    private String away_won;
    private String home_draws;
    private String home_games;
    private String home_lost;
    private String home_won;

    public static AwayEntity objectFromData(String str) {

        return new Gson().fromJson(str, AwayEntity.class);
    }

    /**
     * Returns null when str is not a JSON object or lacks key, since getString throws
     * JSONException in those cases; Gson's own parse errors are unchecked and are not caught here.
     */
    public static AwayEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), AwayEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<AwayEntity> arrayAwayEntityFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type ArrayList<AwayEntity> at
        // runtime; without it Gson would not know to build AwayEntity elements.
        Type listType = new TypeToken<ArrayList<AwayEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<AwayEntity> arrayAwayEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AwayEntity>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // On a JSON failure the list variant returns an empty list, whereas objectFromData returns
        // null.
        return new ArrayList<>();
    }

    public String getAway_draws() {
        return away_draws;
    }

    public void setAway_draws(String away_draws) {
        this.away_draws = away_draws;
    }

    public String getAway_games() {
        return away_games;
    }

    public void setAway_games(String away_games) {
        this.away_games = away_games;
    }

    public String getAway_lost() {
        return away_lost;
    }

    public void setAway_lost(String away_lost) {
        this.away_lost = away_lost;
    }

    public String getAway_won() {
        return away_won;
    }

    public void setAway_won(String away_won) {
        this.away_won = away_won;
    }

    public String getHome_draws() {
        return home_draws;
    }

    public void setHome_draws(String home_draws) {
        this.home_draws = home_draws;
    }

    public String getHome_games() {
        return home_games;
    }

    public void setHome_games(String home_games) {
        this.home_games = home_games;
    }

    public String getHome_lost() {
        return home_lost;
    }

    public void setHome_lost(String home_lost) {
        this.home_lost = home_lost;
    }

    public String getHome_won() {
        return home_won;
    }

    public void setHome_won(String home_won) {
        this.home_won = home_won;
    }
}
