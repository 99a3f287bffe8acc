/*
 * Wraps a history API reply as a status plus a list of history entries, built from JSON text with
 * Gson either directly or from the value under a named key. The keyed forms catch only
 * JSONException: the single form then returns null and the list form an empty list.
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

public class HistoryResponse extends CoreModel {

    private StatusEntity status;
    /**
     * Left null when the JSON has no data key, since the field has no initializer.
     */
    private List<HistoryDataEntity> data;

    public static HistoryResponse objectFromData(String str) {

        return new Gson().fromJson(str, HistoryResponse.class);
    }

    public static HistoryResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), HistoryResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<HistoryResponse> arrayHistoryResponseEntityFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList element type as the target, so Gson
        // builds each element as this class.
        Type listType = new TypeToken<ArrayList<HistoryResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<HistoryResponse> arrayHistoryResponseEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<HistoryResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public StatusEntity getStatus() {

        return status;
    }

    public void setStatus(StatusEntity status) {

        this.status = status;
    }

    public List<HistoryDataEntity> getData() {

        return data;
    }

    public void setData(List<HistoryDataEntity> data) {

        this.data = data;
    }
}
