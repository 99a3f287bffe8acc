/*
 * One menu entry: a slug, English and Thai labels, a link, and an icon given either as a remote
 * string or as a local resource id. Gson fills instances through the empty constructor. Code
 * builds them with one of the two icon-specific constructors, or copies an existing one.
 */
package com.vellelia.universesdk.models;

import com.google.gson.annotations.SerializedName;

public class UniverseAction {
    @SerializedName("shelf_slug")
    private String slug;

    @SerializedName("title_en")
    private String labelEn;

    @SerializedName("title_th")
    private String labelTh;

    @SerializedName("app_url")
    private String dynamicLink;

    @SerializedName("icon")
    private String icon;

    /**
     * -1 means no local resource, and isLocalIcon tests exactly this value; storing -1 explicitly
     * makes the entry fall back to the string icon.
     */
    private int iconResourceId = -1;

    // empty constructor for gson parsing.
    public UniverseAction() {
    }

    /**
     * Leaves icon null, so only the resource id describes the icon.
     */
    public UniverseAction(String slug, String labelEn, String labelTh, int iconResourceId, String dynamicLink) {
        this.slug = slug;
        this.labelEn = labelEn;
        this.labelTh = labelTh;
        this.iconResourceId = iconResourceId;
        this.dynamicLink = dynamicLink;
    }

    /**
     * Leaves iconResourceId at -1, so isLocalIcon returns false.
     */
    public UniverseAction(String slug, String labelEn, String labelTh, String icon, String dynamicLink) {
        this.slug = slug;
        this.labelEn = labelEn;
        this.labelTh = labelTh;
        this.icon = icon;
        this.dynamicLink = dynamicLink;
    }

    /**
     * Copies both icon forms. The string constructor sets icon but leaves the resource id at -1,
     * so the id is copied separately afterwards.
     */
    public UniverseAction(UniverseAction item) {
        this(item.getSlug()
                , item.getLabelEn()
                , item.getLabelTh()
                , item.getIcon(), item.getDynamicLink());
        this.iconResourceId = item.iconResourceId;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setLabelEn(String labelEn) {
        this.labelEn = labelEn;
    }

    public void setLabelTh(String labelTh) {
        this.labelTh = labelTh;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public void setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public boolean isLocalIcon() {
        return iconResourceId != -1;
    }

    public String getLabelEn() {
        return labelEn;
    }

    public String getLabelTh() {
        return labelTh;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * Always returns the English label, whatever the language flag; a caller that wants Thai must
     * use getLabelTh.
     */
    public String getLabel() {
        return labelEn;
    }

    public String getIcon() {
        return icon;
    }

    public void setDynamicLink(String dynamicLink) {
        this.dynamicLink = dynamicLink;
    }

    public String getDynamicLink() {
        return dynamicLink;
    }
}
