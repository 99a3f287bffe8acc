/*
 * Turns JSON text into StatusEntity objects carrying a code and a message, either from the whole
 * string or from the value stored under one key of a top-level JSON object. The keyed variants
 * parse twice: org.json first reads the value under the key as a string, then Gson maps that
 * string onto the class. Each call builds a fresh Gson, so the methods share no state.
 */
package com.peltebex.truetv.Model.Api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.peltebex.truetv.Model.CoreModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusEntity extends CoreModel {

    private String code;
    private String message;

    public static StatusEntity objectFromData(String str) {

        return GsonInstrumentation.fromJson(new Gson(), str, StatusEntity.class);
    }

    /**
     * A malformed outer string or a missing key raises JSONException, which is printed and turned
     * into null here. Gson errors on the inner text are not caught.
     */
    public static StatusEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = JSONObjectInstrumentation.init(str);

            return GsonInstrumentation.fromJson(new Gson(), jsonObject.getString(key), StatusEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<StatusEntity> arrayStatusEntityFromData(String str) {

        Type listType = new TypeToken<ArrayList<StatusEntity>>() {}.getType();

        return GsonInstrumentation.fromJson(new Gson(), str, listType);
    }

    /**
     * Uses the same two-step parse as the keyed single-object variant, but a JSONException yields
     * an empty list instead of null.
     */
    public static List<StatusEntity> arrayStatusEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = JSONObjectInstrumentation.init(str);

            Type listType = new TypeToken<ArrayList<StatusEntity>>() {}.getType();

            return GsonInstrumentation.fromJson(new Gson(), jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
