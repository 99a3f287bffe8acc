/*
 * Parses a response holding a status string and a list of HTVCategoryDataEntity items from JSON
 * text with Gson.
 */
package com.peltebex.truetv.Model.ChannelList;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.peltebex.truetv.Model.CoreModel;

import java.util.List;

public class HTVCategoryEntity extends CoreModel {

    @SerializedName("status")
    private String status;
    /**
     * Stays null when the JSON has no data key, so callers need to check before iterating.
     */
    @SerializedName("data")
    private List<HTVCategoryDataEntity> data;

    public static HTVCategoryEntity objectFromData(String str) {
        return GsonInstrumentation.fromJson(new Gson(), str, HTVCategoryEntity.class);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<HTVCategoryDataEntity> getData() {
        return data;
    }

    public void setData(List<HTVCategoryDataEntity> data) {
        this.data = data;
    }
}
