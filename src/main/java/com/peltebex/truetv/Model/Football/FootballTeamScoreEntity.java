/*
 * Holds one team's standing row parsed by Gson, with static factories that read either a whole
 * string or the value under one key. The class is package-private, so only code in this package
 * can use the type or its factories. Gson matches keys to field names verbatim, so the JSON must
 * use these same short names.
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

class FootballTeamScoreEntity extends CoreModel {


    /**
     * The int fields stay 0 when their key is absent, which cannot be told apart from a real 0. A
     * non-numeric value makes Gson throw an unchecked exception that the catch blocks below do not
     * handle.
     */
    private int d;
    private int gd;
    private int gp;
    private int l;
    private int p;
    private int position;
    /**
     * recent_form is the only text field and stays null if missing.
     */
    private String recent_form;
    private int w;

    public static FootballTeamScoreEntity objectFromData(String str) {

        return new Gson().fromJson(str, FootballTeamScoreEntity.class);
    }

    /**
     * Returns null on a JSONException, that is, when str is not an object or key is missing.
     */
    public static FootballTeamScoreEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), FootballTeamScoreEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<FootballTeamScoreEntity> arrayEplTeamScoreEntityFromData(String str) {

        Type listType = new TypeToken<ArrayList<FootballTeamScoreEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<FootballTeamScoreEntity> arrayEplTeamScoreEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<FootballTeamScoreEntity>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Returns an empty list rather than null when the JSON cannot be read.
        return new ArrayList<>();
    }

    public int getD() {
        return d;
    }

    public void setD(int d) {
        this.d = d;
    }

    public int getGd() {
        return gd;
    }

    public void setGd(int gd) {
        this.gd = gd;
    }

    public int getGp() {
        return gp;
    }

    public void setGp(int gp) {
        this.gp = gp;
    }

    public int getL() {
        return l;
    }

    public void setL(int l) {
        this.l = l;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRecent_form() {
        return recent_form;
    }

    public void setRecent_form(String recent_form) {
        this.recent_form = recent_form;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }
}
