/*
 * Holds one catch-up programme's channel, episode, time range, thumbnails and bilingual title and
 * synopsis, and derives display values from them. Start and end are kept as strings and parsed on
 * demand through TimePlus into millisecond timestamps, a relative "ago" text, or an HH:mm clock
 * time. Title and synopsis pick the Thai or English field by CoreApplication.isThaiLang() at call
 * time, so the result follows the current app language.
 */
package com.peltebex.truetv.FrontEndApi.Model.CatchUp;

import android.text.TextUtils;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.Model.CoreModel;

public class CatchupInfoEntity extends CoreModel {
    private String channelCode;
    private String end;
    private String episodeId;
    private String episodeName;
    private String recommendShelfCode;
    private String start;
    private String synopsisEn;
    private String synopsisTh;
    private String thumbnail;
    private String thumbnailLarge;
    private String titleEn;
    private String titleId;
    private String titleTh;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public String getRecommendShelfCode() {
        return recommendShelfCode;
    }

    public void setRecommendShelfCode(String recommendShelfCode) {
        this.recommendShelfCode = recommendShelfCode;
    }

    public String getStart() {
        return start;
    }

    public long getStartTimeStamp() {
        // Parses start in the form year-month-day, a literal T, time with milliseconds and a
        // literal Z; time-zone handling is left to dateStringToMillisTimeZone.
        return TimePlus.dateStringToMillisTimeZone(start, "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'");
    }

    public long getEndTimeStamp() {
        return TimePlus.dateStringToMillisTimeZone(end, "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'");
    }

    /**
     * Measures the time since the programme ended against CoreApplication's current timestamp, so
     * the difference is positive once the end has passed; a null end gives an empty string without
     * any parsing.
     */
    public String getEndAgo() {
        String strTime = getEnd();
        if (strTime != null) {
            long time = TimePlus.dateStringToMillisTimeZone(strTime, "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'");
            long relativeTime = CoreApplication.getAppCurrentTimeStamp() - time;
            return TimePlus.getRelativeTimeAgo(relativeTime);
        } else {
            return "";
        }
    }

    public String getStartTimeFormat() {
        // Unlike the timestamp getters, this expects start in the space-separated yyyy-MM-dd
        // HH:mm:ss form, and it returns only hours and minutes.
        return TimePlus.changeDateFormat(start, "yyyy-MM-dd HH:mm:ss", "HH:mm");
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getSynopsisEn() {
        return synopsisEn;
    }

    public void setSynopsisEn(String synopsisEn) {
        this.synopsisEn = synopsisEn;
    }

    public String getSynopsisTh() {
        return synopsisTh;
    }

    public void setSynopsisTh(String synopsisTh) {
        this.synopsisTh = synopsisTh;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnailLarge() {
        return thumbnailLarge;
    }

    public void setThumbnailLarge(String thumbnailLarge) {
        this.thumbnailLarge = thumbnailLarge;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitleTh() {
        return titleTh;
    }

    public void setTitleTh(String titleTh) {
        this.titleTh = titleTh;
    }

    public String getTitle() {
        // Chosen on each call from the current language, so it returns null when only the other
        // language's title is set.
        return CoreApplication.isThaiLang() ? titleTh : titleEn;
    }

    /**
     * Trims the episode name and appends it after a colon only if something remains: title "News"
     * with episode " Ep 3 " gives "News : Ep 3", while a blank or null episode gives just "News".
     */
    public String getTitleWithEp() {
        String episodeName = this.getEpisodeName();
        if (episodeName != null) {
            episodeName = episodeName.trim();
        }
        String ep = TextUtils.isEmpty(episodeName) ? "" : " : " + episodeName;
        return this.getTitle() + ep;
    }

    public String getSynopsis() {
        return CoreApplication.isThaiLang() ? synopsisTh : synopsisEn;
    }
}
