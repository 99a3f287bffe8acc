package com.peltebex.truetv.Model.Analytic;

import android.support.annotation.Keep;

import com.peltebex.truetv.Model.CoreModel;

@Keep
public class SocialShareAnalyticEntity extends CoreModel {

    private String socialNetwork = "";
    private String item_ID = "";
    private String type = "";
    private String name = "";
    private String schema_ID = "";
    private String genre = "";

    /**
     * Joins the five fields with the two characters backslash and dash. Fields start as "", so an
     * unset one leaves an empty slot, as in 12\-movie\-\-\-drama. A null passed to a setter shows
     * up as "null".
     */
    public String getLabel() {
        return item_ID + "\\-" +
                type + "\\-" +
                name + "\\-" +
                schema_ID + "\\-" +
                genre;
    }

    public String getSocialNetwork() {
        return socialNetwork;
    }

    public void setSocialNetwork(String socialNetwork) {
        this.socialNetwork = socialNetwork;
    }

    public void setItemId(String itemId) {
        this.item_ID = itemId;
    }

    public void setType(String type) {
        this.type = type;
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
}
