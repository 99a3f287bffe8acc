package com.peltebex.truetv.Model.Analytic.PlayerInterAction;

import android.support.annotation.Keep;

import com.peltebex.truetv.Model.CoreModel;

@Keep
public class MovieAnalyticEntity extends CoreModel {

    private String action = "";
    private String item_ID = "";
    private String type = "";
    private String name = "";
    private String schema_ID = "";
    private String genre = "";
    private String duration = "";
    private String cms_ID = "";

    /**
     * Seven fields in this fixed order, split by backslash-hyphen. There are always six
     * separators, even when fields are empty.
     */
    public String getLabel() {
        return item_ID + "\\-" +
                type + "\\-" +
                name + "\\-" +
                schema_ID + "\\-" +
                genre + "\\-" +
                duration + "\\-" +
                cms_ID;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setItemId(String itemId) {
        this.item_ID = itemId;
    }

    /**
     * Stores the premium flag as the text "true" or "false".
     */
    public void setType(boolean premium) {
        this.type = String.valueOf(premium);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommendationSchemaId(String recommendationSchemaId) {
        this.schema_ID = recommendationSchemaId;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setCmsId(String cmsId) {
        this.cms_ID = cmsId;
    }
}
