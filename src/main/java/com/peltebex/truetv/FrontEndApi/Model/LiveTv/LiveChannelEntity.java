/*
 * Describes one live channel as a mutable bean: titles in two languages, codes, image, access
 * flags, an optional stream holder, subscription lists and category numbers. getTitle chooses
 * between the Thai and English title on each call from the app's current language setting, so its
 * result can change while the object stays the same. The nested DigitalNoEntity and StreamEntity
 * hold per-category numbers and the stream address with its license. digitalNo is created once as
 * an empty list and filled in place, while stream and the string lists stay null until their
 * setters run.
 */
package com.peltebex.truetv.FrontEndApi.Model.LiveTv;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Model.CoreModel;

import java.util.ArrayList;
import java.util.List;

public class LiveChannelEntity extends CoreModel {
    private String id;
    private String titleEn;
    private String titleTh;
    private String channelCode;
    private String thumbnail;
    /**
     * These flags default to false until their setters run, so a false value cannot be told apart
     * from one never set.
     */
    private boolean isPremium;
    private boolean isTrueVision;
    private boolean isSubscriptionOffRequireLogin;
    private boolean isAllowChromeCast;
    private boolean isAllowCatchUp;
    private boolean selected;
    /**
     * Null until setStream is called, so callers reading getStream().getStreamUrl() need a null
     * check first.
     */
    private StreamEntity stream;
    /**
     * The three string lists start null and are stored by reference, so a list passed to a setter
     * and later changed by the caller is seen through the getter.
     */
    private List<String> subscriptionPackage;
    private List<String> subscriptionTier;
    /**
     * Created once and never replaced: there is no setter, so entries are added or removed through
     * the list returned by getDigitalNo, and that list is never null.
     */
    private final List<DigitalNoEntity> digitalNo = new ArrayList<>();
    private List<String> article_category;
    private String teaserChannel;
    private int ccu;
    /**
     * Explicit defaults, so hasEpg and isDrm read false until set.
     */
    private boolean hasEpg = false;
    private boolean isSupportDualLang;
    private boolean isDrm = false;

    public boolean isSupportDualLang() {
        return isSupportDualLang;
    }

    public void setSupportDualLang(boolean supportDualLang) {
        isSupportDualLang = supportDualLang;
    }

    public boolean isDrm() {
        return isDrm;
    }

    public void setDrm(boolean drm) {
        isDrm = drm;
    }

    public void setStream(StreamEntity stream) {
        this.stream = stream;
    }

    public StreamEntity getStream() {
        return stream;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Picks the Thai title when CoreApplication.isThaiLang() is true at call time, else the
     * English one; there is no fallback, so if the chosen title is null, null is returned even
     * when the other title is set.
     */
    public String getTitle() {
        return CoreApplication.isThaiLang() ? titleTh : titleEn;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getTitleTh() {
        return titleTh;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public void setTitleTh(String titleTh) {
        this.titleTh = titleTh;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public boolean isTrueVision() {
        return isTrueVision;
    }

    public void setTrueVision(boolean trueVision) {
        isTrueVision = trueVision;
    }

    public boolean isSubscriptionOffRequireLogin() {
        return isSubscriptionOffRequireLogin;
    }

    public void setSubscriptionOffRequireLogin(boolean subscriptionOffRequireLogin) {
        isSubscriptionOffRequireLogin = subscriptionOffRequireLogin;
    }

    public boolean isAllowChromeCast() {
        return isAllowChromeCast;
    }

    public void setAllowChromeCast(boolean allowChromeCast) {
        isAllowChromeCast = allowChromeCast;
    }

    public boolean isAllowCatchUp() {
        return isAllowCatchUp;
    }

    public void setAllowCatchUp(boolean allowCatchUp) {
        isAllowCatchUp = allowCatchUp;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public List<String> getSubscriptionPackage() {
        return subscriptionPackage;
    }

    public void setSubscriptionPackage(List<String> subscriptionPackage) {
        this.subscriptionPackage = subscriptionPackage;
    }

    public List<String> getSubscriptionTier() {
        return subscriptionTier;
    }

    public void setSubscriptionTier(List<String> subscriptionTier) {
        this.subscriptionTier = subscriptionTier;
    }

    public List<DigitalNoEntity> getDigitalNo() {
        return digitalNo;
    }

    /**
     * One entry of digitalNo: a number string paired with the slug and display name of a category;
     * all three are plain strings with no checks.
     */
    public static class DigitalNoEntity extends CoreModel {
        private String number;
        private String cateSlug;
        private String cateName;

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

    /**
     * Holds the stream address and its license string; both stay null until set.
     */
    public static class StreamEntity extends CoreModel {
        private String streamUrl;
        private String streamLicense;

        public String getStreamLicense() {
            return streamLicense;
        }

        public void setStreamLicense(String streamLicense) {
            this.streamLicense = streamLicense;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public void setStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
        }
    }

    public List<String> getArticle_category() {
        return article_category;
    }

    public void setArticle_category(List<String> article_category) {
        this.article_category = article_category;
    }

    /**
     * ccu is a plain int, zero until setCcu is called.
     */
    public void setCcu(int ccu) {
        this.ccu = ccu;
    }

    public int getCcu() {
        return ccu;
    }

    public void setTeaserChannel(String teaserChannel) {
        this.teaserChannel = teaserChannel;
    }

    public String getTeaserChannel() {
        return teaserChannel;
    }

    /**
     * Read with hasEpg() rather than a get or is prefix.
     */
    public boolean hasEpg() {
        return hasEpg;
    }

    public void setHasEpg(boolean hasEpg) {
        this.hasEpg = hasEpg;
    }
}
