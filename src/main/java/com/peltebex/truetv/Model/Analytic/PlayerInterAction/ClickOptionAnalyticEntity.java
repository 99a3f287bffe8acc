package com.peltebex.truetv.Model.Analytic.PlayerInterAction;

import android.support.annotation.Keep;

import com.peltebex.truetv.Model.CoreModel;

@Keep
public class ClickOptionAnalyticEntity extends CoreModel {

    private final String action = "Click option";

    private String sound = "";
    private String subtitle = "";
    private String quality = "";

    /**
     * In Java "\\-" is a backslash then a hyphen. For example sound "th", subtitle "en", quality
     * "hd" gives th\-en\-hd.
     */
    public String getLabel() {
        return sound + "\\-" +
                subtitle + "\\-" +
                quality;
    }

    public String getAction() {
        return action;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }
}
