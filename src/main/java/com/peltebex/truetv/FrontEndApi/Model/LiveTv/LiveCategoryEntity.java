package com.peltebex.truetv.FrontEndApi.Model.LiveTv;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Model.CoreModel;

public class LiveCategoryEntity extends CoreModel {

    private String slug;
    private String titleEn;
    private String titleTh;

    /**
     * No fallback: if the app language is Thai and titleTh is null, the result is null even when
     * titleEn is set.
     */
    public String getTitle() {
        return CoreApplication.isThaiLang() ? titleTh : titleEn;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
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
}
