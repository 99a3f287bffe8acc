/*
 * Gson-backed model grouping two side records and a TotalEntity. Home and away are both typed
 * AwayEntity, so they share one JSON shape. The static factories parse one record or a list, from
 * raw JSON or from the value under a key.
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

public class OverallEntity extends CoreModel {

    private AwayEntity away;
    private AwayEntity home;
    private TotalEntity total;


    public static OverallEntity objectFromData(String str) {
        return new Gson().fromJson(str, OverallEntity.class);
    }

    /**
     * A missing key or malformed outer JSON is printed and yields null.
     */
    public static OverallEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), OverallEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The TypeToken keeps the ArrayList element type, so list items are built as OverallEntity
     * objects.
     */
    public static List<OverallEntity> arrayOverallEntityFromData(String str) {

        Type listType = new TypeToken<ArrayList<OverallEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<OverallEntity> arrayOverallEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<OverallEntity>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A caught JSONException falls through to an empty list rather than null.
        return new ArrayList<>();
    }

    public AwayEntity getAway() {
        return away;
    }

    public void setAway(AwayEntity away) {
        this.away = away;
    }

    public AwayEntity getHome() {
        return home;
    }

    public void setHome(AwayEntity home) {
        this.home = home;
    }

    public TotalEntity getTotal() {
        return total;
    }

    public void setTotal(TotalEntity total) {
        this.total = total;
    }
}
