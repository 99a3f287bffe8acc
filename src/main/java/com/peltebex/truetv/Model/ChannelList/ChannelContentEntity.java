/*
 * Top-level channel-list response that Gson builds from JSON text via objectFromData. It holds a
 * status string, paging counts and the channels as ChannelContentDataEntity items. Category
 * information comes in three forms: the fixed ChannelCategoriesEntity object, a list read from the
 * shelfCode key, and a list of TrueVideoChannelCategoriesEntity. The class only stores the parsed
 * values and computes nothing from them.
 */
package com.peltebex.truetv.Model.ChannelList;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.peltebex.truetv.Model.CoreModel;

import java.util.List;

@Keep
public class ChannelContentEntity extends CoreModel {

    @SerializedName("status")
    private String status;
    /**
     * The three paging counts default to 0 when absent, so 0 can mean either a missing key or a
     * real zero.
     */
    @SerializedName("limit")
    private int limit;
    @SerializedName("pages")
    private int pages;
    @SerializedName("records")
    private int records;
    @SerializedName("channel_categories")
    private ChannelCategoriesEntity channelCategories;
    /**
     * Null when the response has no data key.
     */
    @SerializedName("data")
    private List<ChannelContentDataEntity> data;

    /**
     * The field name and the JSON key differ: this list is read from shelfCode, and changing the
     * annotation changes which key fills it.
     */
    @SerializedName("shelfCode")
    private List<ChannelCateEntity> cate;

    @SerializedName("truevideo_channel_categories")
    private List<TrueVideoChannelCategoriesEntity> truevideoChannelCategories;

    public static ChannelContentEntity objectFromData(String str) {
        return GsonInstrumentation.fromJson(new Gson(), str, ChannelContentEntity.class);
    }

    public ChannelContentEntity() {
    }

    public ChannelCategoriesEntity getChannelCategories() {
        return channelCategories;
    }

    public void setChannelCategories(ChannelCategoriesEntity channelCategories) {
        this.channelCategories = channelCategories;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ChannelCateEntity> getCate() {
        return cate;
    }

    public void setCate(List<ChannelCateEntity> cate) {
        this.cate = cate;
    }

    public List<ChannelContentDataEntity> getData() {
        return data;
    }

    public void setData(List<ChannelContentDataEntity> data) {
        this.data = data;
    }

    public List<TrueVideoChannelCategoriesEntity> getTruevideoChannelCategories() {
        return truevideoChannelCategories;
    }

    public void setTruevideoChannelCategories(List<TrueVideoChannelCategoriesEntity> truevideoChannelCategories) {
        this.truevideoChannelCategories = truevideoChannelCategories;
    }
}
