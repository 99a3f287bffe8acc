/*
 * Models a favourites API reply holding a status and a list of favourite channel entries, with
 * static helpers that build it from JSON text through Gson. Each helper either parses the whole
 * string or first pulls the value under a named key with org.json and parses that.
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

public class FavoriteResponse extends CoreModel {

    private StatusEntity status;
    private List<FavouriteChannelDataEntity> data;

    public static FavoriteResponse objectFromData(String str) {

        return new Gson().fromJson(str, FavoriteResponse.class);
    }

    /**
     * On a malformed outer object or a missing key the JSONException is printed and null is
     * returned; Gson's own parse errors are not caught here.
     */
    public static FavoriteResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), FavoriteResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<FavoriteResponse> arrayFavoriteResponseEntityFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList element type, so Gson builds
        // FavoriteResponse items instead of maps.
        Type listType = new TypeToken<ArrayList<FavoriteResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Returns an empty list rather than null when the key lookup fails, unlike the single-object
     * form.
     */
    public static List<FavoriteResponse> arrayFavoriteResponseEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<FavoriteResponse>>() {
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

    public List<FavouriteChannelDataEntity> getData() {
        return data;
    }

    public void setData(List<FavouriteChannelDataEntity> data) {
        this.data = data;
    }
}
