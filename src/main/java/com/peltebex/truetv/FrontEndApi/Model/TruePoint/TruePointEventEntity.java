/*
 * Holds one points-earning event as a mutable bean with text in English and Thai, plus a nested
 * entity describing a web view, deep link, image and button shown for it. The plain getters for
 * title, description and duration, and for the nested url, image description and button, each
 * choose the Thai or English field from CoreApplication.isThaiLang() at call time. The
 * single-value setters for those six properties store into separate fields that none of these
 * getters read, so the language-specific setters decide what is shown.
 */
package com.peltebex.truetv.FrontEndApi.Model.TruePoint;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Model.CoreModel;

public class TruePointEventEntity extends CoreModel {
    /**
     * Public constant for callers; nothing in this class reads it.
     */
    public static final String URL_WHAT_TRUE_POINT = "https://rewards.example/whats_true_point_th.html";

    /**
     * campaignCode and event are stored as given, with no validation.
     */
    private String campaignCode;
    private String titleEN;
    private String titleTH;
    /**
     * point is kept as a string, so any numeric use must parse it at the caller.
     */
    private String point;
    private String event;
    private String title;
    private String description;
    private String descriptionEN;
    private String descriptionTH;
    private String durationTime;
    private String durationTimeEN;
    private String durationTimeTH;
    private String thumbnail;
    /**
     * Starts as an empty nested entity, so getInFoWebviewEntity is non-null until
     * setInFoWebviewEntity replaces it, and that setter accepts null.
     */
    private InFoWebviewEntity inFoWebviewEntity = new InFoWebviewEntity();

    /**
     * Web view details for an event; targetType, targetSource and deepLink are plain strings with
     * no language split.
     */
    public static class InFoWebviewEntity extends CoreModel {
        private String urlWebview;
        private String urlWebviewEn;
        private String urlWebviewTh;
        private String targetType;
        private String targetSource;
        private String deepLink;
        private String imageDesc;
        private String imageDescEn;
        private String imageDescTh;
        private String button;
        private String buttonEn;
        private String buttonTh;

        /**
         * Returns buttonTh when the app language is Thai, else buttonEn, with no fallback to the
         * other language when the chosen one is null.
         */
        public String getButton() {
            return CoreApplication.isThaiLang() ? buttonTh : buttonEn;
        }

        public void setButton(String button) {
            this.button = button;
        }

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

        /**
         * Same language choice as getButton, here between imageDescTh and imageDescEn.
         */
        public String getImageDesc() {
            return CoreApplication.isThaiLang() ? imageDescTh : imageDescEn;
        }

        public void setImageDesc(String imageDesc) {
            this.imageDesc = imageDesc;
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

        /**
         * Returns urlWebviewTh or urlWebviewEn by the current language; to change the result, set
         * those two fields.
         */
        public String getUrlWebview() {
            return CoreApplication.isThaiLang() ? urlWebviewTh : urlWebviewEn;
        }

        public void setUrlWebview(String urlWebview) {
            this.urlWebview = urlWebview;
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

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getCampaignCode() {
        return campaignCode;
    }

    public void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * Chosen from titleTH or titleEN on each call; the title field written by setTitle is not read
     * here.
     */
    public String getTitle() {
        return CoreApplication.isThaiLang() ? titleTH : titleEN;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleEN() {
        return titleEN;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public String getTitleTH() {
        return titleTH;
    }

    public void setTitleTH(String titleTH) {
        this.titleTH = titleTH;
    }

    /**
     * Same per-call choice, here between descriptionTH and descriptionEN.
     */
    public String getDescription() {
        return CoreApplication.isThaiLang() ? descriptionTH : descriptionEN;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionEN() {
        return descriptionEN;
    }

    public void setDescriptionEN(String descriptionEN) {
        this.descriptionEN = descriptionEN;
    }

    public String getDescriptionTH() {
        return descriptionTH;
    }

    public void setDescriptionTH(String descriptionTH) {
        this.descriptionTH = descriptionTH;
    }

    /**
     * Same per-call choice between durationTimeTH and durationTimeEN; the stored values are text,
     * not parsed times.
     */
    public String getDurationTime() {
        return CoreApplication.isThaiLang() ? durationTimeTH : durationTimeEN;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public String getDurationTimeEN() {
        return durationTimeEN;
    }

    public void setDurationTimeEN(String durationTimeEN) {
        this.durationTimeEN = durationTimeEN;
    }

    public String getDurationTimeTH() {
        return durationTimeTH;
    }

    public void setDurationTimeTH(String durationTimeTH) {
        this.durationTimeTH = durationTimeTH;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Returns the held instance itself, so changes made through it alter this event.
     */
    public InFoWebviewEntity getInFoWebviewEntity() {
        return inFoWebviewEntity;
    }

    public void setInFoWebviewEntity(InFoWebviewEntity inFoWebviewEntity) {
        this.inFoWebviewEntity = inFoWebviewEntity;
    }
}
