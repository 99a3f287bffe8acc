/*
 * Holds one shelf entry's channel code, two images, Thai and English titles and subtitles, and an
 * untyped payload, and picks what to show from them. The title and subtitle getters choose the
 * Thai or English field through CoreApplication.isThaiLang() on each call. Each thumbnail getter
 * falls back to the other image when its own is empty, so either getter yields whichever image is
 * set. getThumbnailAutoFallBack prefers the landscape image and reports which one it picked in an
 * immutable ThumbnailFallBack.
 */
package com.peltebex.truetv.Adapter.Shelf.Model;

import android.text.TextUtils;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Model.CoreModel;

public class ShelfSubItemEntity extends CoreModel {

    private String channelCode;

    public String nextPage;

    private String thumbnail;
    private String thumbnailLand;
    private String titleId;
    private String titleTh;
    private String titleEn;
    private String subTitleTh;
    private String subTitleEn;
    private Object data;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Falls back to the landscape image when the portrait one is null or empty; when both are
     * empty the stored portrait value (null or empty) is returned unchanged.
     */
    public String getThumbnail() {
        String result = thumbnail;
        if (!TextUtils.isEmpty(result)) {
            return result;
        } else {
            if (!TextUtils.isEmpty(thumbnailLand)) {
                return thumbnailLand;
            }
            return thumbnail;
        }
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Mirror of getThumbnail: returns the portrait image when the landscape one is empty,
     * otherwise the landscape value itself, which may be null.
     */
    public String getThumbnailLand() {
        String result = thumbnailLand;
        if (!TextUtils.isEmpty(result)) {
            return result;
        } else {
            if (!TextUtils.isEmpty(thumbnail)) {
                return thumbnail;
            }
            return thumbnailLand;
        }
    }

    public void setThumbnailLand(String thumbnailLand) {
        this.thumbnailLand = thumbnailLand;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    /**
     * The language is checked on every call, so a language switch shows on the next read; there is
     * no cross-language fallback, so a missing Thai title gives null in Thai mode.
     */
    public String getTitle() {
        return CoreApplication.isThaiLang() ? titleTh : titleEn;
    }

    public String getTitleTh() {
        return titleTh;
    }

    public void setTitleTh(String titleTh) {
        this.titleTh = titleTh;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getSubTitle() {
        return CoreApplication.isThaiLang() ? subTitleTh : subTitleEn;
    }

    public String getSubTitleTh() {
        return subTitleTh;
    }

    public void setSubTitleTh(String subTitleTh) {
        this.subTitleTh = subTitleTh;
    }

    public String getSubTitleEn() {
        return subTitleEn;
    }

    public void setSubTitleEn(String subTitleEn) {
        this.subTitleEn = subTitleEn;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }


    /**
     * Checks the stored images, landscape first. When both images are empty, the
     * thumbnail is an empty string, never null.
     */
    public ThumbnailFallBack getThumbnailAutoFallBack() {
        String finalThumbnail = "";
        // isLand stays true when both images are empty, so callers get an empty landscape result.
        boolean isLand = true;
        if (!TextUtils.isEmpty(thumbnailLand)) {
            finalThumbnail = thumbnailLand;
        } else {
            // Reached only when thumbnailLand is empty, so getThumbnail() here can only return the
            // portrait field itself.
            if (!TextUtils.isEmpty(getThumbnail())) {
                finalThumbnail = getThumbnail();
                isLand = false;
            }
        }

        ThumbnailFallBack thumbnailFallBack = new ThumbnailFallBack(finalThumbnail, isLand);

        return thumbnailFallBack;
    }

    /**
     * Result pair with final fields, so a returned instance cannot be changed by whoever receives
     * it.
     */
    public static class ThumbnailFallBack {
        public final String thumbnail;
        public final boolean isLandscape;

        public ThumbnailFallBack(String thumbnail, boolean isLandscape) {
            this.thumbnail = thumbnail;
            this.isLandscape = isLandscape;
        }
    }

}
