/*
 * Holds one campaign entry read from JSON through Gson, with each field keyed by the snake_case
 * name in its annotation. Most texts come as English and Thai pairs with no selection logic here,
 * so callers pick the language themselves. A nested InfoEntity wraps a TruetvEntity that carries
 * the button labels, deep link, target fields and per-language web view URLs for acting on the
 * campaign. No field has an initializer, so any key absent from the JSON leaves its field null.
 */
package com.peltebex.truetv.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TruePointEarnBurnEntity extends CoreModel {


    @SerializedName("campaign_code")
    private String campaignCode;
    @SerializedName("detail_en")
    private String detailEn;
    @SerializedName("detail_th")
    private String detailTh;
    @SerializedName("event")
    private String event;
    @SerializedName("event_background")
    private String eventBackground;
    @SerializedName("extra_msg_en")
    private String extraMsgEn;
    @SerializedName("extra_msg_th")
    private String extraMsgTh;
    /**
     * The only route to the truetv block; when info is absent, getInfo returns null, so callers
     * must check it before calling getTruetv.
     */
    @SerializedName("info")
    private InfoEntity info;
    /**
     * Kept as the raw text from the JSON rather than a number, so any arithmetic needs the caller
     * to parse it and to handle a value that is not numeric.
     */
    @SerializedName("points")
    private String points;
    /**
     * Free-form status text; nothing in this class compares it against known values.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("title_en")
    private String titleEn;
    @SerializedName("title_th")
    private String titleTh;
    /**
     * Holds the JSON array of strings as given; it is null, not an empty list, when the key is
     * missing.
     */
    @SerializedName("allow")
    private List<String> allow;

    public String getCampaignCode() {
        return campaignCode;
    }

    public void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    public String getDetailEn() {
        return detailEn;
    }

    public void setDetailEn(String detailEn) {
        this.detailEn = detailEn;
    }

    public String getDetailTh() {
        return detailTh;
    }

    public void setDetailTh(String detailTh) {
        this.detailTh = detailTh;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEventBackground() {
        return eventBackground;
    }

    public void setEventBackground(String eventBackground) {
        this.eventBackground = eventBackground;
    }

    public String getExtraMsgEn() {
        return extraMsgEn;
    }

    public void setExtraMsgEn(String extraMsgEn) {
        this.extraMsgEn = extraMsgEn;
    }

    public String getExtraMsgTh() {
        return extraMsgTh;
    }

    public void setExtraMsgTh(String extraMsgTh) {
        this.extraMsgTh = extraMsgTh;
    }

    public InfoEntity getInfo() {
        return info;
    }

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getTitleTh() {
        return titleTh;
    }

    public void setTitleTh(String titleTh) {
        this.titleTh = titleTh;
    }

    public List<String> getAllow() {
        return allow;
    }

    public void setAllow(List<String> allow) {
        this.allow = allow;
    }

    /**
     * Wrapper around the single truetv key; it adds no data of its own.
     */
    public static class InfoEntity extends CoreModel{
        @SerializedName("truetv")
        private TruetvEntity truetv;

        public TruetvEntity getTruetv() {
            return truetv;
        }

        public void setTruetv(TruetvEntity truetv) {
            this.truetv = truetv;
        }

       /**
        * Per-language pairs for the button, image description and web view URL sit beside one deep
        * link and one target source/type pair that serve both languages.
        */
       public static class TruetvEntity extends CoreModel {

            @SerializedName("button_en")
            private String buttonEn;
            @SerializedName("button_th")
            private String buttonTh;
            /**
             * A single value shared by both languages, unlike the URL pairs below it.
             */
            @SerializedName("deep_link")
            private String deepLink;
            @SerializedName("image_desc_en")
            private String imageDescEn;
            @SerializedName("image_desc_th")
            private String imageDescTh;
            /**
             * target_source and target_type are plain strings; this class does not interpret them,
             * so their meaning is set by whatever code reads them.
             */
            @SerializedName("target_source")
            private String targetSource;
            @SerializedName("target_type")
            private String targetType;
            @SerializedName("url_webview_en")
            private String urlWebviewEn;
            @SerializedName("url_webview_th")
            private String urlWebviewTh;

            public String getButtonEn() {
                return buttonEn;
            }

            public void setButtonEn(String buttonEn) {
                this.buttonEn = buttonEn;
            }

            public String getButtonTh() {
                return buttonTh;
            }

            public void setButtonTh(String buttonTh) {
                this.buttonTh = buttonTh;
            }

            public String getDeepLink() {
                return deepLink;
            }

            public void setDeepLink(String deepLink) {
                this.deepLink = deepLink;
            }

            public String getImageDescEn() {
                return imageDescEn;
            }

            public void setImageDescEn(String imageDescEn) {
                this.imageDescEn = imageDescEn;
            }

            public String getImageDescTh() {
                return imageDescTh;
            }

            public void setImageDescTh(String imageDescTh) {
                this.imageDescTh = imageDescTh;
            }

            public String getTargetSource() {
                return targetSource;
            }

            public void setTargetSource(String targetSource) {
                this.targetSource = targetSource;
            }

            public String getTargetType() {
                return targetType;
            }

            public void setTargetType(String targetType) {
                this.targetType = targetType;
            }

            public String getUrlWebviewEn() {
                return urlWebviewEn;
            }

            public void setUrlWebviewEn(String urlWebviewEn) {
                this.urlWebviewEn = urlWebviewEn;
            }

            public String getUrlWebviewTh() {
                return urlWebviewTh;
            }

            public void setUrlWebviewTh(String urlWebviewTh) {
                this.urlWebviewTh = urlWebviewTh;
            }
        }

    }

}
