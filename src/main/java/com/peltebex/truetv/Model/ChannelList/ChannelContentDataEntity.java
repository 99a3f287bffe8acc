/*
 * Models one channel from a channel-list response: identity and naming, a nested
 * ChannelDataInfoEntity with per-language names, a nested StreamInfoEntity with playback settings,
 * subscription packages and per-category channel numbers. Gson fills the annotated fields, while
 * index and selected hold client-side state for list display. getDisplayName picks a name from
 * channelInfo when present and otherwise falls back to the flat channelName.
 * getSubscriptionPackage normalizes the package names in place each time it is read.
 */
package com.peltebex.truetv.Model.ChannelList;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.peltebex.truetv.Model.CoreModel;

import java.util.List;

@Keep
public class ChannelContentDataEntity extends CoreModel {

    @SerializedName("channel_category")
    private String channelCategory;
    @SerializedName("channel_code")
    private String channelCode;
    @SerializedName("channel_info")
    private ChannelDataInfoEntity channelInfo;
    @SerializedName("channel_name")
    private String channelName;
    @SerializedName("detail")
    private String detail;
    /**
     * Numeric fields default to 0 when the key is missing from the JSON.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("project")
    private String project;
    @SerializedName("schedule_code")
    private String scheduleCode;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("slug")
    private String slug;
    @SerializedName("stream_info")
    private StreamInfoEntity streamInfo;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("views")
    private int views;
    @SerializedName("subscription_package")
    private List<String> subscriptionPackage;
    @SerializedName("digital_no")
    private List<DigitalNoEntity> digitalNo;

    /**
     * These two fields carry no annotation but are not transient, so Gson still reads and writes
     * them under the keys index and selected.
     */
    private int index;
    private boolean selected = false;

    public static ChannelContentDataEntity objectFromData(String str) {
        return GsonInstrumentation.fromJson(new Gson(), str, ChannelContentDataEntity.class);
    }

    /**
     * Gson uses this constructor when it is present, so the selected = false initializer also runs
     * for parsed instances.
     */
    public ChannelContentDataEntity() {
    }

    public String getChannelCategory() {
        return channelCategory;
    }

    public void setChannelCategory(String channelCategory) {
        this.channelCategory = channelCategory;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public ChannelDataInfoEntity getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(ChannelDataInfoEntity channelInfo) {
        this.channelInfo = channelInfo;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public StreamInfoEntity getStreamInfo() {
        return streamInfo;
    }

    public void setStreamInfo(StreamInfoEntity streamInfo) {
        this.streamInfo = streamInfo;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Follows the app language setting through ChannelDataInfoEntity.getChannelName.
     */
    public String getDisplayName() {
        return getDisplayName(true, true);
    }

    public String getDisplayNameTh() {
        return getDisplayName(false, true);
    }

    public String getDisplayNameEng() {
        return getDisplayName(false, false);
    }

    /**
     * Without channelInfo, the flat channelName is returned whatever the flags. With channelInfo,
     * isNormalLang true defers to the app language and ignores isTh; otherwise isTh picks Thai or
     * English. For example, (false, false) with channelInfo present returns channelNameEng, and
     * any flags with channelInfo null return channelName. A chosen name may be null, and no other
     * field is tried.
     */
    public String getDisplayName(boolean isNormalLang, boolean isTh) {
        if (getChannelInfo() == null) {
            return getChannelName();
        }
        if (isNormalLang) {
            return getChannelInfo().getChannelName();
        } else {
            if (isTh) {
                return getChannelInfo().getChannelNameTh();
            } else {
                return getChannelInfo().getChannelNameEng();
            }
        }
    }

    /**
     * Each call rewrites the stored list itself: every entry is lowercased and trimmed, and null
     * entries become empty strings, so [" Gold ", null] becomes ["gold", ""]. Repeated calls give
     * the same result, and a null list is returned as null.
     */
    public List<String> getSubscriptionPackage() {
        if (subscriptionPackage != null) {
            for (int i = subscriptionPackage.size() - 1; i >= 0; i--) {
                String p = subscriptionPackage.get(i) == null ? "" : subscriptionPackage.get(i).toLowerCase().trim();
                subscriptionPackage.set(i, p);
            }
        }
        return subscriptionPackage;
    }

    public void setSubscriptionPackage(List<String> subscriptionPackage) {
        this.subscriptionPackage = subscriptionPackage;
    }

    public List<DigitalNoEntity> getDigitalNo() {
        return digitalNo;
    }

    public void setDigitalNo(List<DigitalNoEntity> digitalNo) {
        this.digitalNo = digitalNo;
    }

    /**
     * Represents one channel number within a category, parsed from the digital_no array. The
     * number is kept as text.
     */
    public static class DigitalNoEntity extends CoreModel{

        @SerializedName("cate_name")
        private String cateName;
        @SerializedName("cate_slug")
        private String cateSlug;
        @SerializedName("number")
        private String number;

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public String getCateSlug() {
            return cateSlug;
        }

        public void setCateSlug(String cateSlug) {
            this.cateSlug = cateSlug;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
