/*
 * Holds a channel's name in four language variants as parsed by Gson, and resolves the name to
 * show from the app language. getChannelName asks CoreApplication.isThaiLang() on every call, so
 * the result follows language changes without reparsing.
 */
package com.peltebex.truetv.Model.ChannelList;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Model.CoreModel;

@Keep
public class ChannelDataInfoEntity extends CoreModel {

    @SerializedName("channel_name_cbd")
    private String channelNameCbd;
    @SerializedName("channel_name_eng")
    private String channelNameEng;
    @SerializedName("channel_name_mm")
    private String channelNameMm;
    @SerializedName("channel_name_th")
    private String channelNameTh;

    public static ChannelDataInfoEntity objectFromData(String str) {
        return GsonInstrumentation.fromJson(new Gson(), str, ChannelDataInfoEntity.class);
    }

    public ChannelDataInfoEntity() {
    }

    public String getChannelNameCbd() {
        return channelNameCbd;
    }

    public void setChannelNameCbd(String channelNameCbd) {
        this.channelNameCbd = channelNameCbd;
    }

    public String getChannelNameEng() {
        return channelNameEng;
    }

    public void setChannelNameEng(String channelNameEng) {
        this.channelNameEng = channelNameEng;
    }

    public String getChannelNameMm() {
        return channelNameMm;
    }

    public void setChannelNameMm(String channelNameMm) {
        this.channelNameMm = channelNameMm;
    }

    public String getChannelNameTh() {
        return channelNameTh;
    }

    public void setChannelNameTh(String channelNameTh) {
        this.channelNameTh = channelNameTh;
    }

    /**
     * Only the Thai and English names are ever chosen here; the cbd and mm variants are reachable
     * only through their own getters. The chosen field is returned even if null, with no fallback
     * to the other language.
     */
    public String getChannelName() {
        return CoreApplication.isThaiLang() ? channelNameTh : channelNameEng;
    }
}
