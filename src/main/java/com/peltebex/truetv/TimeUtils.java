/*
 * Formats unix-second timestamps in a fixed GMT+7 zone and estimates server time. The estimate
 * adds the device seconds elapsed since the last updateServerTime to the server timestamp given
 * then.
 */
package com.peltebex.truetv;

import com.peltebex.truetv.Application.CoreApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * Device second at the last update; 0 means no update has happened yet, and then no elapsed
     * time is added.
     */
    private static long timeUpdateServerTime = 0;
    private static long currentServerTime = 0;

    /**
     * An empty format uses "yyyy/MM/dd HH:mm:ss" and an empty timestamp uses the current time; for
     * example "0" gives "1970/01/01 07:00:00". A non-numeric timestamp throws
     * NumberFormatException.
     */
    public static String unixTimeStampToStringWithFormat(String timeStamp, String format) {

        String _format;
        if (format.isEmpty()) {
            _format = "yyyy/MM/dd HH:mm:ss";
        } else {
            _format = format;
        }
        DateFormat dateFormat = new SimpleDateFormat(_format);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));

        Date date;

        if (timeStamp.isEmpty()) {
            date = new Date();
        } else {
            long unixSeconds = Long.valueOf(timeStamp);
            long time = unixSeconds * 1000L;
            date = new Date(time);
        }

        String dateStr = dateFormat.format(date);

        return dateStr;
    }

    public static void updateServerTime(long timeStamp) {
        currentServerTime = timeStamp;
        timeUpdateServerTime = nowOnDeviceSecond();
    }

    public static long nowOnServerHServiceMilliSecond() {
        return CoreApplication.getAppCurrentTimeStamp();
    }

    /**
     * The same CoreApplication timestamp divided by 1000 with integer division.
     */
    public static long nowOnServerHServiceSecond() {
        return CoreApplication.getAppCurrentTimeStamp() / 1000;
    }

    /**
     * For example, an update with 1000 at device second 5000, read at 5030, gives 1030; before any
     * update this returns 0.
     */
    public static long nowOnServerSecond() {
        long now = nowOnDeviceSecond();
        long duration = 0;
        if (timeUpdateServerTime > 0) {
            duration = now - timeUpdateServerTime;
        }
        return currentServerTime + duration;
    }

    public static long nowOnServerMilliSecond() {
        // Second precision only, so the last three digits are always 000.
        return nowOnServerSecond() * 1000;
    }

    public static long nowOnDeviceSecond() {
        return _now(1000);
    }

    public static long nowOnDeviceMilliSecond() {
        return _now(0);
    }

    public static long _now(long divideByMilliSecond) {
        // A divisor of 0 keeps the value in milliseconds
        long time = System.currentTimeMillis();

        if (divideByMilliSecond != 0) {
            time = time / divideByMilliSecond;
        }

        return time;
    }
}
