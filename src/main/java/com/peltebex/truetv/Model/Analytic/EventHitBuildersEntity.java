package com.peltebex.truetv.Model.Analytic;

import android.support.annotation.Keep;

@Keep
public class EventHitBuildersEntity extends CoreHitBuilders {

    private final String SPACE = " ";

    private String category = "";
    private String action = "";
    private String label = "";

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Joins the fields with single spaces, for example "Player Click Play". Empty fields leave
     * double spaces, and a field set to null prints as "null".
     */
    @Override
    public String toLog() {
        return category + SPACE + action + SPACE + label;
    }
}
