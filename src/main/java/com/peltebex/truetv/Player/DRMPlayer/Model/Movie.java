/*
 * Holds one catalog title, filled in field by field, and presents it as a playable item. The type
 * string drives its behaviour: containing "tvod" marks it DRM, which switches the stream id from
 * contentId to programId, and containing "series" marks it a series. The English title serves as
 * the display title, and the landscape thumbnail is preferred over the portrait one.
 */
package com.peltebex.truetv.Player.DRMPlayer.Model;

import android.support.annotation.Nullable;
import android.text.TextUtils;

public class Movie extends APlayableItem {

    private static final String TYPE_MOVIE = "movie";
    private static final String TYPE_SERIES = "series";
    private String contentId;
    private String titleEn;
    private String titleTh;
    private String portraitThumbnail;
    private String landscapeThumbnail;
    private String packageCode;
    private String programId;
    private String type;
    private String tvShowCode;

    @Override
    public String getId() {
        return contentId;
    }

    public void setTvShowCode(String tvShowCode) {
        this.tvShowCode = tvShowCode;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    @Override
    public String getTitle() {
        return titleEn;
    }

    @Nullable
    @Override
    public String getThumbnail() {

        // A null or empty landscape image falls back to portrait, which may itself be null; e.g.
        // landscape null and portrait "p.jpg" gives "p.jpg".
        if(TextUtils.isEmpty(landscapeThumbnail))
            return portraitThumbnail;
        else
            return landscapeThumbnail;
    }

    public String getLandscapeThumbnail() {
        return landscapeThumbnail;
    }

    @Override
    public void resolveUrl(StreamUrlCallback callback) {

        if(isDRM()) {
            return;
        }
    }

    public String getStreamId() {

        // DRM items are addressed by programId, all others by contentId.
        if(isDRM()) {
            return programId;
        }
        else {
            return contentId;
        }
    }

    public String getPackageCode() {
        return packageCode;
    }

    public boolean isDRM() {
        // This is a substring match, so type must be set first: a null type throws
        // NullPointerException here and in isSeries.
        return type.contains("tvod");
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getTitleTh() {
        return titleTh;
    }

    public String getProgramId() {
        // A null or empty programId comes back as empty text, never null; getTvShowCode does the
        // same.
        return TextUtils.isEmpty(programId)?"":programId;
    }

    public String getPortraitThumbnail() {
        return portraitThumbnail;
    }

    public String getTvShowCode() {
        return TextUtils.isEmpty(tvShowCode)?"":tvShowCode;
    }

    public boolean isSeries() {
        // This is also a substring match, so a type such as "tvod_series" counts as both a series
        // and DRM.
        return type.contains(TYPE_SERIES);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
