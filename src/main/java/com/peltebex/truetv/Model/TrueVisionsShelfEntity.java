/*
 * Plain Gson data class for one shelf's channel name, program title, background and icon, each
 * read from its snake_case key. Names and titles come in English and Thai fields with no language
 * selection here, and every field stays null when its key is missing.
 */
package com.peltebex.truetv.Model;

import com.google.gson.annotations.SerializedName;

public class TrueVisionsShelfEntity extends CoreModel {

    @SerializedName("channel_name_en")
    private String channelNameEn;

    @SerializedName("channel_name_th")
    private String channelNameTh;

    @SerializedName("program_title_en")
    private String programTitleEn;

    @SerializedName("program_title_th")
    private String programTitleTh;

    /**
     * Background and icon are plain strings; this class neither checks nor loads them, so that is
     * left to callers.
     */
    @SerializedName("shelf_background")
    private String shelfBackground;

    @SerializedName("shelf_icon")
    private String shelfIcon;

    public String getChannelNameEn() {
        return channelNameEn;
    }

    public void setChannelNameEn(String channelNameEn) {
        this.channelNameEn = channelNameEn;
    }

    public String getChannelNameTh() {
        return channelNameTh;
    }

    public void setChannelNameTh(String channelNameTh) {
        this.channelNameTh = channelNameTh;
    }

    public String getProgramTitleEn() {
        return programTitleEn;
    }

    public void setProgramTitleEn(String programTitleEn) {
        this.programTitleEn = programTitleEn;
    }

    public String getProgramTitleTh() {
        return programTitleTh;
    }

    public void setProgramTitleTh(String programTitleTh) {
        this.programTitleTh = programTitleTh;
    }

    public String getShelfBackground() {
        return shelfBackground;
    }

    public void setShelfBackground(String shelfBackground) {
        this.shelfBackground = shelfBackground;
    }

    public String getShelfIcon() {
        return shelfIcon;
    }

    public void setShelfIcon(String shelfIcon) {
        this.shelfIcon = shelfIcon;
    }
}
