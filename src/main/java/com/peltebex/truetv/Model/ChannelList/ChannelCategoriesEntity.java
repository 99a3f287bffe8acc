/*
 * Holds the seven fixed channel categories of a channel-list response, each parsed by Gson into a
 * ChannelCategoryInfoEntity from a JSON key of the same name. Callers get it either as a nested
 * field of a larger response or directly from JSON text through objectFromData. Categories absent
 * from the JSON stay null.
 */
package com.peltebex.truetv.Model.ChannelList;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.peltebex.truetv.Model.CoreModel;

@Keep
public class ChannelCategoriesEntity extends CoreModel {

    /**
     * The category set is fixed by these fields, so a new category key in the JSON is ignored
     * until a field is added for it.
     */
    @SerializedName("education")
    private ChannelCategoryInfoEntity education;
    @SerializedName("entertainment")
    private ChannelCategoryInfoEntity entertainment;
    @SerializedName("family")
    private ChannelCategoryInfoEntity family;
    @SerializedName("lifestyle")
    private ChannelCategoryInfoEntity lifestyle;
    @SerializedName("music")
    private ChannelCategoryInfoEntity music;
    @SerializedName("news")
    private ChannelCategoryInfoEntity news;
    @SerializedName("sport")
    private ChannelCategoryInfoEntity sport;

    public static ChannelCategoriesEntity objectFromData(String str) {
        return GsonInstrumentation.fromJson(new Gson(), str, ChannelCategoriesEntity.class);
    }

    /**
     * Gson calls this no-argument constructor when building instances from JSON.
     */
    public ChannelCategoriesEntity() {
    }

    public ChannelCategoryInfoEntity getEducation() {
        return education;
    }

    public void setEducation(ChannelCategoryInfoEntity education) {
        this.education = education;
    }

    public ChannelCategoryInfoEntity getEntertainment() {
        return entertainment;
    }

    public void setEntertainment(ChannelCategoryInfoEntity entertainment) {
        this.entertainment = entertainment;
    }

    public ChannelCategoryInfoEntity getFamily() {
        return family;
    }

    public void setFamily(ChannelCategoryInfoEntity family) {
        this.family = family;
    }

    public ChannelCategoryInfoEntity getLifestyle() {
        return lifestyle;
    }

    public void setLifestyle(ChannelCategoryInfoEntity lifestyle) {
        this.lifestyle = lifestyle;
    }

    public ChannelCategoryInfoEntity getMusic() {
        return music;
    }

    public void setMusic(ChannelCategoryInfoEntity music) {
        this.music = music;
    }

    public ChannelCategoryInfoEntity getNews() {
        return news;
    }

    public void setNews(ChannelCategoryInfoEntity news) {
        this.news = news;
    }

    public ChannelCategoryInfoEntity getSport() {
        return sport;
    }

    public void setSport(ChannelCategoryInfoEntity sport) {
        this.sport = sport;
    }
}
