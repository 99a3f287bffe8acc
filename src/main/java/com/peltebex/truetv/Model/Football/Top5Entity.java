/*
 * Gson-backed model of one match row, each field a String: home and away names, scores and team
 * ids, a date, a league name and id, and a live score id. Static factories build one row or a list
 * from raw JSON or from the value under a key. The key variants print org.json failures and return
 * null or an empty list.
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

public class Top5Entity extends CoreModel {

    private String away_name;
    /**
     * Scores are strings. Gson also accepts JSON numbers for them, so 2 arrives as "2", and
     * callers must parse before comparing.
     */
    private String away_score;
    private String away_team_id;
    /**
     * Stored as received with no parsing, so its format is whatever the source sends.
     */
    private String date;
    private String home_name;
    private String home_score;
    private String home_team_id;
    private String league;
    private String league_id;
    private String livescore_id;

    public static Top5Entity objectFromData(String str) {
        return new Gson().fromJson(str, Top5Entity.class);
    }

    /**
     * A missing key or unparsable outer JSON prints the stack trace and returns null, so callers
     * must check for null.
     */
    public static Top5Entity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), Top5Entity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The TypeToken subclass carries ArrayList<Top5Entity> through erasure, so Gson creates
     * Top5Entity elements.
     */
    public static List<Top5Entity> arrayTop5EntityFromData(String str) {

        Type listType = new TypeToken<ArrayList<Top5Entity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Returns an empty list when org.json fails. Errors raised inside Gson still propagate to the
     * caller.
     */
    public static List<Top5Entity> arrayTop5EntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<Top5Entity>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public String getAway_name() {
        return away_name;
    }

    public void setAway_name(String away_name) {
        this.away_name = away_name;
    }

    public String getAway_score() {
        return away_score;
    }

    public void setAway_score(String away_score) {
        this.away_score = away_score;
    }

    public String getAway_team_id() {
        return away_team_id;
    }

    public void setAway_team_id(String away_team_id) {
        this.away_team_id = away_team_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHome_name() {
        return home_name;
    }

    public void setHome_name(String home_name) {
        this.home_name = home_name;
    }

    public String getHome_score() {
        return home_score;
    }

    public void setHome_score(String home_score) {
        this.home_score = home_score;
    }

    public String getHome_team_id() {
        return home_team_id;
    }

    public void setHome_team_id(String home_team_id) {
        this.home_team_id = home_team_id;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getLeague_id() {
        return league_id;
    }

    public void setLeague_id(String league_id) {
        this.league_id = league_id;
    }

    public String getLivescore_id() {
        return livescore_id;
    }

    public void setLivescore_id(String livescore_id) {
        this.livescore_id = livescore_id;
    }
}
