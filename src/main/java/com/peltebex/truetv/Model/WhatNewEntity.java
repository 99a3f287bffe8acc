/*
 * Holds one news item read from JSON through Gson: English and Thai button labels, app and web
 * images in both languages, an id, start and expiry dates, a target source and type, and a web
 * display value. Each getter and setter only passes the stored value through; nothing here picks a
 * language, compares dates or checks the target.
 */
package com.peltebex.truetv.Model;

import com.google.gson.annotations.SerializedName;

public class WhatNewEntity extends CoreModel{

    @SerializedName("button_label_en")
    private String buttonLabelEn;

    @SerializedName("button_label_th")
    private String buttonLabelTh;

    /**
     * Kept as raw strings, so comparing start_date or expired_date against the current time
     * requires the caller to parse them first.
     */
    @SerializedName("expired_date")
    private String expiredDate;

    @SerializedName("image_app_en")
    private String imageAppEn;

    @SerializedName("image_app_th")
    private String imageAppTh;

    @SerializedName("image_web_en")
    private String imageWebEn;

    @SerializedName("image_web_th")
    private String imageWebTh;

    /**
     * A primitive int, so an item without newsid reads back as 0, and that cannot be told apart
     * from a real id of 0.
     */
    @SerializedName("newsid")
    private int newsid;

    @SerializedName("start_date")
    private String startDate;

    /**
     * Both target strings are passed through without interpretation; any use of them is made
     * outside this class.
     */
    @SerializedName("target_source")
    private String targetSource;

    @SerializedName("target_type")
    private String targetType;

    /**
     * A plain string with no conversion or default; it is null when the key is absent.
     */
    @SerializedName("web_display")
    private String webDisplay;

    public String getButtonLabelEn() {
        return buttonLabelEn;
    }

    public void setButtonLabelEn(String buttonLabelEn) {
        this.buttonLabelEn = buttonLabelEn;
    }

    public String getButtonLabelTh() {
        return buttonLabelTh;
    }

    public void setButtonLabelTh(String buttonLabelTh) {
        this.buttonLabelTh = buttonLabelTh;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getImageAppEn() {
        return imageAppEn;
    }

    public void setImageAppEn(String imageAppEn) {
        this.imageAppEn = imageAppEn;
    }

    public String getImageAppTh() {
        return imageAppTh;
    }

    public void setImageAppTh(String imageAppTh) {
        this.imageAppTh = imageAppTh;
    }

    public String getImageWebEn() {
        return imageWebEn;
    }

    public void setImageWebEn(String imageWebEn) {
        this.imageWebEn = imageWebEn;
    }

    public String getImageWebTh() {
        return imageWebTh;
    }

    public void setImageWebTh(String imageWebTh) {
        this.imageWebTh = imageWebTh;
    }

    public int getNewsid() {
        return newsid;
    }

    public void setNewsid(int newsid) {
        this.newsid = newsid;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTargetSource() {
        return targetSource;
    }

    public void setTargetSource(String targetSource) {
        this.targetSource = targetSource;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getWebDisplay() {
        return webDisplay;
    }

    public void setWebDisplay(String webDisplay) {
        this.webDisplay = webDisplay;
    }

}
