/*
 * Holds one catch-up entry as Gson parses it from JSON, with each field bound to the snake_case
 * key named in its @SerializedName. Start and end times stay as the raw strings from the payload,
 * and nothing here parses or compares them. Titles and synopses come in separate English and Thai
 * fields, and unlike CheckUpdateEntity no getter here picks one by language.
 */
package com.peltebex.truetv.Model;

import com.google.gson.annotations.SerializedName;

public class CatchupInfoApiEntity extends CoreModel {
    @SerializedName("catch_up_day")
    private int catchUpDay;
    @SerializedName("channel_code")
    private String channelCode;
    @SerializedName("end")
    private String end;
    @SerializedName("episode_id")
    private String episodeId;
    @SerializedName("episode_name")
    private String episodeName;
    @SerializedName("recommend_shelfcode")
    private String recommendShelfcode;
    @SerializedName("start")
    private String start;
    @SerializedName("synopsis_en")
    private String synopsisEn;
    @SerializedName("synopsis_th")
    private String synopsisTh;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("thumbnail_large")
    private String thumbnailLarge;
    @SerializedName("title_en")
    private String titleEn;
    @SerializedName("title_id")
    private String titleId;
    @SerializedName("title_th")
    private String titleTh;

    public int getCatchUpDay() {
        return catchUpDay;
    }

    public void setCatchUpDay(int catchUpDay) {
        this.catchUpDay = catchUpDay;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public String getRecommendShelfcode() {
        return recommendShelfcode;
    }

    public void setRecommendShelfcode(String recommendShelfcode) {
        this.recommendShelfcode = recommendShelfcode;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getSynopsisEn() {
        return synopsisEn;
    }

    public void setSynopsisEn(String synopsisEn) {
        this.synopsisEn = synopsisEn;
    }

    public String getSynopsisTh() {
        return synopsisTh;
    }

    public void setSynopsisTh(String synopsisTh) {
        this.synopsisTh = synopsisTh;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnailLarge() {
        return thumbnailLarge;
    }

    public void setThumbnailLarge(String thumbnailLarge) {
        this.thumbnailLarge = thumbnailLarge;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitleTh() {
        return titleTh;
    }

    public void setTitleTh(String titleTh) {
        this.titleTh = titleTh;
    }

}
