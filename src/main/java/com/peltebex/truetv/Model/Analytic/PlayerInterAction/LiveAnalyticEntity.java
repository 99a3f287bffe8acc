package com.peltebex.truetv.Model.Analytic.PlayerInterAction;

import android.support.annotation.Keep;

import com.peltebex.truetv.Model.CoreModel;

@Keep
public class LiveAnalyticEntity extends CoreModel {

    private String action = "";
    private String channel_code = "";
    private String channel_name = "";
    private String schema_ID = "";
    private String cms_ID = "";
    private String title_id = "";
    private String title = "";
    private String ep_id = "";
    private String ep_name = "";

    /**
     * Eight fields in this fixed order, split by backslash-hyphen. Empty fields keep their
     * separators, so there are always seven separators and each field stays at the same position.
     * A field set to null prints as "null".
     */
    public String getLabel() {
        return channel_code + "\\-" +
                channel_name + "\\-" +
                schema_ID + "\\-" +
                cms_ID + "\\-" +
                title_id + "\\-" +
                title + "\\-" +
                ep_id + "\\-" +
                ep_name;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setChannelCode(String channelCode) {
        this.channel_code = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channel_name = channelName;
    }

    public void setRecommendationSchemaId(String recommendationSchemaId) {
        this.schema_ID = recommendationSchemaId;
    }

    public void setCmsId(String cmsId) {
        this.cms_ID = cmsId;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEp_id(String ep_id) {
        this.ep_id = ep_id;
    }

    public void setEp_name(String ep_name) {
        this.ep_name = ep_name;
    }
}
