/*
 * Holds the fields of a movie cast event for analytics and flattens them into one label string,
 * while the action text stays fixed and has no setter. Every field starts as an empty string, so
 * getLabel only sees null if a setter is given one.
 */
package com.peltebex.truetv.Model.Analytic.PlayerInterAction;

import android.support.annotation.Keep;

import com.peltebex.truetv.Model.CoreModel;

@Keep
public class CastMovieAnalyticEntity extends CoreModel {

    private final String action = "Cast content";

    private String play_type = "";
    private String item_ID = "";
    private String type = "";
    private String name = "";
    private String schema_ID = "";
    private String genre = "";
    private String cms_ID = "";

    /**
     * Joins the seven fields in this fixed order with a backslash followed by a hyphen between
     * each pair. With every field empty the label is just six separators, and a field set to null
     * shows up as the text null.
     */
    public String getLabel() {
        return getPlay_type() + "\\-" +
                getItem_ID() + "\\-" +
                getType() + "\\-" +
                getName() + "\\-" +
                getSchema_ID() + "\\-" +
                getGenre() + "\\-"
                + getCms_ID();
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

    public String getItem_ID() {
        return item_ID;
    }

    public void setItem_ID(String item_ID) {
        this.item_ID = item_ID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchema_ID() {
        return schema_ID;
    }

    public void setSchema_ID(String schema_ID) {
        this.schema_ID = schema_ID;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getAction() {
        return action;
    }
}
