/*
 * Wraps a single-channel response: a status string plus one channel under the data key. Gson
 * parses that channel into the same ChannelContentDataEntity used for list entries, so its
 * display-name and package helpers apply here too.
 */
package com.peltebex.truetv.Model.ChannelList;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.peltebex.truetv.Model.CoreModel;

public class HTVChannelInfo extends CoreModel {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private ChannelContentDataEntity data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ChannelContentDataEntity getData() {
        return data;
    }

    public void setData(ChannelContentDataEntity data) {
        this.data = data;
    }

    public static HTVChannelInfo objectFromData(String str) {
        return GsonInstrumentation.fromJson(new Gson(), str, HTVChannelInfo.class);
    }
}
