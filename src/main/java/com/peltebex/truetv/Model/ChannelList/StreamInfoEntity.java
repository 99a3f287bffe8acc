/*
 * Holds the playback settings Gson parses for one channel: identifiers, the stream URL and
 * location, and several flags delivered as strings or integers. The is-methods turn those raw
 * values into booleans. String flags count as true only for yes, true or y in any letter case,
 * while catch-up needs both a platform list entry and a numeric switch. Every raw value except
 * trueVision also has a getter, so callers may read either the text or the derived boolean.
 */
package com.peltebex.truetv.Model.ChannelList;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.peltebex.truetv.Model.CoreModel;

import java.util.List;

@Keep
public class StreamInfoEntity extends CoreModel {

    @SerializedName("app_id")
    private String appId;
    @SerializedName("channel_code")
    private String channelCode;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("content_type")
    private String contentType;
    /**
     * Integer flags such as geo_block and catch_up default to 0 when missing.
     */
    @SerializedName("geo_block")
    private int geoBlock;
    @SerializedName("lifestyle")
    private String lifestyle;
    @SerializedName("mix_no")
    private String mixNo;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("project_id")
    private String projectId;
    @SerializedName("schedule_code")
    private String scheduleCode;
    @SerializedName("scope")
    private String scope;
    @SerializedName("stream_location")
    private String streamLocation;
    @SerializedName("stream_url")
    private String streamUrl;
    /**
     * These are string flags, which the matching is-methods interpret.
     */
    @SerializedName("allow_chrome_cast")
    private String allow_chrome_cast;
    @SerializedName("catch_up")
    private int catchUp;
    /**
     * Lists the platform names for which catch-up is enabled; isAllowCatchUp reads it.
     */
    @SerializedName("allow_catchup")
    private List<String> allowCatchUp;
    @SerializedName("is_premium")
    private String is_premium;
    @SerializedName("subscriptionoff_requirelogin")
    private String subscriptionOffRequireLogin;
    @SerializedName("teaser_channel")
    private String teaserChannel;
    @SerializedName("true_vision")
    private String trueVision;

    /**
     * Builds a standalone instance from JSON text; inside channel data, Gson fills it as the
     * stream_info field instead.
     */
    public static StreamInfoEntity objectFromData(String str) {
        return GsonInstrumentation.fromJson(new Gson(), str, StreamInfoEntity.class);
    }

    public StreamInfoEntity() {
    }

    public String getAppId() {
        return appId;
    }

    public List<String> getAllowCatchUp() {
        return allowCatchUp;
    }

    public void setAllowCatchUp(List<String> allowCatchUp) {
        this.allowCatchUp = allowCatchUp;
    }

    /**
     * True only when allow_catchup contains the exact, case-sensitive entry truetv and catch_up
     * equals 1. For example, ["truetv"] with catch_up 1 gives true, ["TrueTV"] with 1 gives false,
     * and a null list gives false whatever catchUp holds.
     */
    public boolean isAllowCatchUp() {
        return allowCatchUp != null ? allowCatchUp.contains("truetv") && catchUp == 1 : false;
    }

    public void setCatchUp(int catchUp) {
        this.catchUp = catchUp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getCatchUp() {
        return catchUp;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getGeoBlock() {
        return geoBlock;
    }

    public void setGeoBlock(int geoBlock) {
        this.geoBlock = geoBlock;
    }

    public String getLifestyle() {
        return lifestyle;
    }

    public void setLifestyle(String lifestyle) {
        this.lifestyle = lifestyle;
    }

    public String getMixNo() {
        return mixNo;
    }

    public void setMixNo(String mixNo) {
        this.mixNo = mixNo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getStreamLocation() {
        return streamLocation;
    }

    public void setStreamLocation(String streamLocation) {
        this.streamLocation = streamLocation;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    /**
     * Accepts yes, true or y, ignoring case; any other text, such as 1 or no, gives false. It
     * calls equalsIgnoreCase on the field directly, so allow_chrome_cast must be non-null before
     * calling.
     */
    public boolean isAllow_chrome_cast() {
        return allow_chrome_cast.equalsIgnoreCase("yes") || allow_chrome_cast.equalsIgnoreCase("true") || allow_chrome_cast.equalsIgnoreCase("y");
    }

    public String getAllow_chrome_cast() {
        return allow_chrome_cast;
    }

    public void setAllow_chrome_cast(String allow_chrome_cast) {
        this.allow_chrome_cast = allow_chrome_cast;
    }

    public String getIs_premium() {
        return is_premium;
    }

    public void setIs_premium(String is_premium) {
        this.is_premium = is_premium;
    }

    /**
     * Applies the same yes/true/y rule as isAllow_chrome_cast, and is_premium must likewise be
     * non-null here.
     */
    public boolean isPremiumChannel() {
        return is_premium.equalsIgnoreCase("yes") || is_premium.equalsIgnoreCase("true") || is_premium.equalsIgnoreCase("y");
    }

    /**
     * Applies the same yes/true/y rule, and subscriptionOffRequireLogin must be non-null.
     */
    public boolean isSubscriptionOffRequireLogin() {
        return subscriptionOffRequireLogin.equalsIgnoreCase("yes") || subscriptionOffRequireLogin.equalsIgnoreCase("true") || subscriptionOffRequireLogin.equalsIgnoreCase("y");
    }

    public String getSubscriptionOffRequireLogin() {
        return subscriptionOffRequireLogin;
    }

    public void setSubscriptionOffRequireLogin(String subscriptionOffRequireLogin) {
        this.subscriptionOffRequireLogin = subscriptionOffRequireLogin;
    }

    public String getTeaserChannel() {
        return teaserChannel;
    }

    public void setTeaserChannel(String teaserChannel) {
        this.teaserChannel = teaserChannel;
    }

    /**
     * Applies the same yes/true/y rule, but a null or absent true_vision gives false instead of
     * being dereferenced. The field has no getter, so this is its only read.
     */
    public boolean isTrueVision() {
        return trueVision != null && (trueVision.equalsIgnoreCase("yes") || trueVision.equalsIgnoreCase("true") || trueVision.equalsIgnoreCase("y"));
    }

    public void setTrueVision(String trueVision) {
        this.trueVision = trueVision;
    }
}
