/*
 * Describes one upcoming item read from JSON through Gson, with a badge, ids, titles, a thumbnail,
 * a trailer, and a display date and time. Several getters derive display text: getDisplayTime
 * trims the seconds, and the date methods parse displayDate as yyyy-MM-dd and reformat it as a
 * month or weekday label. Those date methods catch only ParseException, print it and return an
 * empty string. isHeader has no JSON key and is changed only by code through setHeader.
 */
package com.peltebex.truetv.Model;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UpcomingEntity extends CoreModel {

    @SerializedName("badge")
    private BadgeEntity badge;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("display_date")
    private String displayDate;
    /**
     * The default of "" lets getDisplayTime run its length check without hitting a null when no
     * setter or JSON has replaced the value.
     */
    @SerializedName("display_time")
    private String displayTime = "";
    @SerializedName("episode_id")
    private String episodeId = "";
    /**
     * A primitive, so a missing item_id reads back as 0.
     */
    @SerializedName("item_id")
    private int itemId;
    @SerializedName("show_reminder")
    private boolean showReminder;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("title_en")
    private String titleEn;
    @SerializedName("title_th")
    private String titleTh;
    @SerializedName("trailer")
    private String trailer;

    /**
     * Has no SerializedName, so it is not tied to a JSON key; it starts false and changes only
     * through setHeader.
     */
    private boolean isHeader = false;

    public String getTrailer() {
        return trailer;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public BadgeEntity getBadge() {
        return badge;
    }

    public void setBadge(BadgeEntity badge) {
        this.badge = badge;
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

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getDisplayTime() {
        // drop the trailing ":ss" part from times longer than "HH:mm"
        if(displayTime.length() > 5){
            // Removes exactly the last three characters, so "12:30:00" becomes "12:30"; a value of
            // five characters or fewer, including the empty default, comes back unchanged.
            return displayTime.substring(0, displayTime.length() - 3);
        }
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public boolean isShowReminder() {
        return showReminder;
    }

    public void setShowReminder(boolean showReminder) {
        this.showReminder = showReminder;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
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

    /**
     * The input format uses the given locale, but the output SimpleDateFormat uses the device
     * default locale, so month and day names in the result follow the default rather than the
     * argument. displayDate must be non-null, because only ParseException is caught.
     */
    public String getDateTime(String format, Locale locale){

        try{
            String date = this.getDisplayDate();
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
            Date d = inFormat.parse(date);

            SimpleDateFormat outFormat = new SimpleDateFormat(format);
            return outFormat.format(d);
        }catch(ParseException e){
            e.printStackTrace();
        }

        return "";
    }

    public String getMonthEn(){

        try{
            String date = this.getDisplayDate();
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date d = inFormat.parse(date);

            SimpleDateFormat outFormat = new SimpleDateFormat("MMM");
            // Puts the upcoming_month_en string resource and a space before the uppercased
            // abbreviated month name, so a date in March gives that prefix followed by "MAR" when
            // the default locale is English.
            return CoreApplication.getCoreContext().getResources().getString(R.string.upcoming_month_en) + " " + outFormat.format(d).toUpperCase();
        }catch(ParseException e){
            e.printStackTrace();
        }

        return "";

    }

    public String getMonthTh(){

        try{
            String date = this.getDisplayDate();
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("th_TH"));
            Date d = inFormat.parse(date);

            SimpleDateFormat outFormat = new SimpleDateFormat("MMMM");
            // The full month name comes from the default locale and follows the upcoming_month_th
            // resource and a space; unlike getMonthEn, it is not uppercased.
            return CoreApplication.getCoreContext().getResources().getString(R.string.upcoming_month_th) + " " + outFormat.format(d);

        }catch(ParseException e){
            e.printStackTrace();
        }

        return "";

    }

    public String getDateEn(){

        try{
            String date = this.getDisplayDate();
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date d = inFormat.parse(date);

            // "EEE d" gives the abbreviated weekday and an unpadded day of month, then uppercases
            // both, so a Tuesday falling on the 5th becomes "TUE 5" under an English default
            // locale.
            SimpleDateFormat outFormat = new SimpleDateFormat("EEE d");
            return outFormat.format(d).toUpperCase();
        }catch(ParseException e){
            e.printStackTrace();
        }

        return "";

    }

    public String getDateTh(){

        try{
            String date = this.getDisplayDate();
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date d = inFormat.parse(date);

            // Only A–Z and a–z are pattern letters, so the non-Latin characters between the full
            // weekday name and the day number are copied as literal text.
            SimpleDateFormat outFormat = new SimpleDateFormat("EEEEที่ d");
            return outFormat.format(d);
        }catch(ParseException e){
            e.printStackTrace();
        }

        return "";

    }

    /**
     * Holds the badge's style and text; the colors are stored as given and are returned without
     * "#".
     */
    public static class BadgeEntity extends CoreModel{

        @SerializedName("badge_color")
        private String badgeColor;

        @SerializedName("badge_text_en")
        private String badgeTextEn;

        @SerializedName("badge_text_th")
        private String badgeTextTh;

        @SerializedName("badge_type")
        private String badgeType;

        @SerializedName("text_color")
        private String textColor;

        public String getBadgeColor() {
            // Strips every "#", so "#FF8800" comes back as "FF8800" while the field keeps the
            // original; the color must be non-null, since replace is called on it directly.
            return badgeColor.replace("#", "");
        }

        public void setBadgeColor(String badgeColor) {
            this.badgeColor = badgeColor;
        }

        public String getBadgeTextEn() {
            return badgeTextEn;
        }

        public void setBadgeTextEn(String badgeTextEn) {
            this.badgeTextEn = badgeTextEn;
        }

        public String getBadgeTextTh() {
            return badgeTextTh;
        }

        public void setBadgeTextTh(String badgeTextTh) {
            this.badgeTextTh = badgeTextTh;
        }

        public String getBadgeType() {
            return badgeType;
        }

        public void setBadgeType(String badgeType) {
            this.badgeType = badgeType;
        }

        public String getTextColor() {
            // Applies the same stripping as getBadgeColor, this time to the text color.
            return textColor.replace("#", "");
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }

}
