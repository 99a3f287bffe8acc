/*
 * Formats and parses dates with SimpleDateFormat in the device's default locale and time zone, and
 * splits a length of time in milliseconds into day, hour, minute and second parts. getTimePlus
 * fills those parts on a new TimePlus; getStringDuration shows them as a clock-style string, and
 * getRelativeTimeAgo turns them into localized "ago" text from the app's string resources. Parsing
 * tries patterns in order and falls back to 0, and changeDateFormat and the day helpers inherit
 * that fallback.
 */
package com.peltebex.truetv.HelperPlus;

import android.content.res.Resources;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.R;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimePlus {

    public static final String DEFAULT_DAY_OF_WEEK1 = "EEEE"; //Day of week
    public static final String DEFAULT_DAY_OF_WEEK2 = "EEEE, dd MMM"; //Day of week,date month
    public static final String DEFAULT_DAY_OF_WEEK3 = "EEE dd MMM"; //Day of week,date month Short
    public static final String DEFAULT_DATE = "yyyy-MM-dd";
    public static final String DEFAULT_TIME_1 = "HH:mm:ss";
    public static final String DEFAULT_TIME_2 = "HH:mm";
    public static final String DEFAULT_TIME_3 = "EEE, HH:mm";//Day of week,time
    public static final String DEFAULT_FORMAT_1 = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String DEFAULT_FORMAT_2 = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_FORMAT_3 = "yyyy-MM-dd HH:mm";
    public static final String DEFAULT_FORMAT_4 = "EEE, HH:mm HH:mm";

    public static final String DEFAULT_FORMAT_ZONE1 = "yyyy-MM-dd'T'HH:mm:sszzz";
    public static final String DEFAULT_FORMAT_ZONE2 = "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'";
    public static final String DEFAULT_FORMAT_ZONE3 = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * Tried in this order by dateStringToMillis(String, String[]): a full timestamp with zone
     * first, then a bare date.
     */
    public static final String[] DEFAULT_FORMAT_EPL_ARRAY = new String[]{
            DEFAULT_FORMAT_ZONE1,
            DEFAULT_DATE
    };

    /**
     * Milliseconds in a day, 24 × 60 × 60 × 1000 = 86,400,000. Seven days, 604,800,000, still fits
     * in an int, and _7HOUR is 7 × 3,600,000.
     */
    public static int _1DAY = 86400000;
    public static int _7DAY = _1DAY * 7;
    public static int _7HOUR = 25200000;

    public long day = 0;
    public long hr = 0;
    public long min = 0;
    public long sec = 0;

    /**
     * Compares text, not instants, so date must be written exactly as yyyy-MM-dd with zero-padded
     * fields to match.
     */
    public static boolean isToday(String date) {
        //Check is date is today
        String today = getNowString(DEFAULT_DATE);
        return date.equalsIgnoreCase(today);
    }

    public static String getNowString() {
        return millisToDateString(getNowMillis(), DEFAULT_FORMAT_2);
    }

    public static String getNowDefaultDayString() {
        return millisToDateString(getNowMillis(), DEFAULT_DATE);
    }

    public static String getNowString(String format) {
        return millisToDateString(getNowMillis(), format);
    }

    public static long getNowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Formatting now as a date and parsing it back drops the time of day, which gives the
     * millisecond value of local midnight today.
     */
    public static long getNowDefaultDayMillis() {
        return dateStringToMillis(getNowDefaultDayString(), DEFAULT_DATE);
    }

    public static long dayToMillis(int day) {
        return TimeUnit.MILLISECONDS.convert(day, TimeUnit.DAYS);
    }

    public static long dateStringToMillisTimeZone(String date, String format) {
        // Adds a fixed seven hours to the parsed value. The device's own zone offset, as read by
        // getOffsetTime, is not used here.
        return dateStringToMillis(date, format) + _7HOUR;
    }

    public static long dateStringToMillis(String date, String format) {
        return dateStringToMillis(date, new String[]{format});
    }

    /**
     * The first pattern that parses wins. A failure prints its stack trace and moves on to the
     * next pattern. If none parse, 0 is returned, the same value as the epoch. With
     * DEFAULT_FORMAT_EPL_ARRAY, a bare date fails the zoned pattern and is read by yyyy-MM-dd.
     */
    public static long dateStringToMillis(String date, String[] formats) {
        SimpleDateFormat simpleDateFormat;
        for (String format : formats) {
            try {
                simpleDateFormat = new SimpleDateFormat(format);
                return simpleDateFormat.parse(date).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static String millisToDateString(long dateMillis, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // DateFormat.format(Object) accepts a Number and reads it as epoch milliseconds, so the
        // boxed long is formatted directly.
        return simpleDateFormat.format(dateMillis);
    }

    public static String millisToDateString(long dateMillis, String format, Locale locale) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, locale);
        return simpleDateFormat.format(dateMillis);
    }

    public static String changeDateFormat(String date, String fromFormat, String toFormat) {
        long millis = dateStringToMillis(date, fromFormat);
        return millisToDateString(millis, toFormat);
    }

    public static TimePlus getTimePlus(long timeMs) {
        TimePlus entity = new TimePlus();
        // Whole units are taken off largest first, and each is subtracted before the next. For
        // example, 90,061,500 ms gives 1 day, leaving 3,661,500; then 1 hour, leaving 61,500; then
        // 1 minute, leaving 1,500; then 1 second. The leftover milliseconds are dropped.
        entity.day = TimeUnit.MILLISECONDS.toDays(timeMs);
        timeMs -= TimeUnit.DAYS.toMillis(entity.day);
        entity.hr = TimeUnit.MILLISECONDS.toHours(timeMs);
        timeMs -= TimeUnit.HOURS.toMillis(entity.hr);
        entity.min = TimeUnit.MILLISECONDS.toMinutes(timeMs);
        timeMs -= TimeUnit.MINUTES.toMillis(entity.min);
        entity.sec = TimeUnit.MILLISECONDS.toSeconds(timeMs);

        return entity;
    }

    public static String getStringDuration(long timeMs) {
        TimePlus timeObj = getTimePlus(timeMs);

        // Hours appear only when nonzero: 3,725,000 ms gives "1:02:05", while 125,000 ms gives
        // "2:05".
        if (timeObj.hr > 0) {
            return String.format("%d:%02d:%02d", timeObj.hr, timeObj.min, timeObj.sec);
        } else {
            return String.format("%d:%02d", timeObj.min, timeObj.sec);
        }
    }

    /**
     * timeMs is a length of time, not a timestamp, since getTimePlus splits it. Buckets are tested
     * from largest down, counting a year as 365 days, a month as 30 and a week as 7. A count of
     * one picks a fixed "last" or singular string; otherwise the unit's format string plus the
     * shared suffix is filled with the count. For example, 45 days gives the last-month string,
     * and 75 days gives month 2.
     */
    public static String getRelativeTimeAgo(long timeMs) {
        TimePlus timeObj = getTimePlus(timeMs);
        Resources resources = CoreApplication.getCoreContext().getResources();

        String textAgo = resources.getString(R.string.txt_date_ago);
        long day = timeObj.day;
        long hr = timeObj.hr;
        long min = timeObj.min;
        long sec = timeObj.sec;

        if (day >= 365) { //Year
            long year = day / 365;
            if (year == 1) {
                return resources.getString(R.string.txt_date_ago_last_year); //last year
            } else {
                return String.format(resources.getString(R.string.txt_date_ago_year) + textAgo, year); //year ago
            }
        } else if (day >= 30) { //Month
            long month = day / 30;
            if (month == 1) {
                return resources.getString(R.string.txt_date_ago_last_month); //last month
            } else {
                return String.format(resources.getString(R.string.txt_date_ago_month) + textAgo, month); //month ago
            }
        } else if (day >= 7) { //Week
            long week = day / 7;
            if (week == 1) {
                return resources.getString(R.string.txt_date_ago_last_week); //last week
            } else {
                return String.format(resources.getString(R.string.txt_date_ago_week) + textAgo, week); //week ago
            }
        } else if (day > 0) { //Day
            if (day == 1) {
                return resources.getString(R.string.txt_date_ago_yesterday); //yesterday
            } else {
                return String.format(resources.getString(R.string.txt_date_ago_day) + textAgo, day); //day ago
            }
        } else if (day == 0 && hr > 0) { //Hour
            if (hr == 1) {
                return resources.getString(R.string.txt_date_ago_an_hour); //hour
            } else {
                return String.format(resources.getString(R.string.txt_date_ago_hour) + textAgo, hr); //hour ago
            }
        } else if (day == 0 && hr == 0 && min > 0) { //Min
            if (min == 1) {
                return resources.getString(R.string.txt_date_ago_a_min); //minute
            } else {
                return String.format(resources.getString(R.string.txt_date_ago_min) + textAgo, min); //minute ago
            }
        } else if (sec >= 0) { //Sec
            if (sec <= 3) {
                return resources.getString(R.string.txt_date_ago_just_now); //just now
            } else {
                return String.format(resources.getString(R.string.txt_date_ago_sec) + textAgo, sec); //second ago
            }
        }
        return ""; //Invalid
    }

    public static int getOffsetTime() {
        // getRawOffset is the zone's standard offset in milliseconds and leaves out daylight
        // saving.
        return new GregorianCalendar().getTimeZone().getRawOffset();
    }

}
