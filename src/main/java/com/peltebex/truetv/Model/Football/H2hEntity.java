/*
 * Groups head-to-head data into an overall summary and a list of Top5Entity entries, parsed by
 * field name with the same four-factory pattern as the other models in this package. It is a
 * separate class from MatchEntity.H2hEntity, which FootballResultEntity uses.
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

public class H2hEntity extends CoreModel {


    private OverallEntity overall;
    /**
     * The JSON key must be exactly top5. Gson builds Top5Entity elements from the declared generic
     * type and leaves null if the key is absent.
     */
    private List<Top5Entity> top5;

    public static H2hEntity objectFromData(String str) {

        return new Gson().fromJson(str, H2hEntity.class);
    }

    public static H2hEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), H2hEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<H2hEntity> arrayH2hEntityFromData(String str) {

        Type listType = new TypeToken<ArrayList<H2hEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Returns an empty list on a JSONException, while the keyed objectFromData returns null.
     */
    public static List<H2hEntity> arrayH2hEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<H2hEntity>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return new ArrayList<>();
    }

    public OverallEntity getOverall() {
        return overall;
    }

    public void setOverall(OverallEntity overall) {
        this.overall = overall;
    }


    public List<Top5Entity> getTop5() {
        return top5;
    }

    public void setTop5(List<Top5Entity> top5) {
        this.top5 = top5;
    }
}
