/*
 * Request body for a usage-meter report. The constructor stamps the device id, and the caller sets
 * ssoid, content id, play flag and subscription id before Gson writes them under their snake_case
 * keys.
 */
package com.peltebex.truetv.Model.Subscription;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.Model.CoreModel;

public class UsageMeterApiPostEntity extends CoreModel {


    @SerializedName("ssoid")
    private String ssoid;

    @SerializedName("content_id")
    private String contentId;

    /**
     * Has no getter or setter, so the id captured in the constructor is the one sent.
     */
    @SerializedName("device_id")
    private String deviceId;

    /**
     * A primitive, so it is always written, as false when setIsPlay was never called.
     */
    @SerializedName("is_play")
    private boolean isPlay;

    @SerializedName("subscription_id")
    private String subscriptionId;

    public UsageMeterApiPostEntity() {
        this.deviceId = SystemPlus.getDeviceId();
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getSsoid() {
        return ssoid;
    }

    public void setSsoid(String ssoid) {
        this.ssoid = ssoid;
    }

    public boolean isIsPlay() {
        return isPlay;
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
