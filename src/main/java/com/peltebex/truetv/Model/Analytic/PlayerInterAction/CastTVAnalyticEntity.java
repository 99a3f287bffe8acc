/*
 * Holds the fields of a live channel cast event for analytics and joins them into one label; the
 * action text is fixed and every field starts empty.
 */
package com.peltebex.truetv.Model.Analytic.PlayerInterAction;

import android.support.annotation.Keep;

import com.peltebex.truetv.Model.CoreModel;

@Keep
public class CastTVAnalyticEntity extends CoreModel {

    /**
     * Final and without a setter, so every instance reports the same action through getAction.
     */
    private final String action = "Cast content";

    private String play_type = "";
    private String channel_code = "";
    private String channel_name = "";
    private String schema_ID = "";
    private String cms_ID = "";

    /**
     * Joins play type, channel code, channel name, schema ID and CMS ID in that order with the
     * backslash-hyphen separator, giving four bare separators when all are empty; reordering these
     * calls moves each value's position in the label.
     */
    public String getLabel() {
        return getPlay_type() + "\\-" +
                getChannel_code() + "\\-" +
                getChannel_name() + "\\-" +
                getSchema_ID() + "\\-" +
                getCms_ID();
    }

    public String getCms_ID() {
        return cms_ID;
    }

    public void setCms_ID(String cms_ID) {
        this.cms_ID = cms_ID;
    }

    public String getPlay_type() {
        return play_type;
    }

    public void setPlay_type(String play_type) {
        this.play_type = play_type;
    }

    public String getChannel_code() {
        return channel_code;
    }

    public void setChannel_code(String channel_code) {
        this.channel_code = channel_code;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getSchema_ID() {
        return schema_ID;
    }

    public void setSchema_ID(String schema_ID) {
        this.schema_ID = schema_ID;
    }

    public String getAction() {
        return action;
    }
}
