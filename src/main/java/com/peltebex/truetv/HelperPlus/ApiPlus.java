/*
 * Returns a two-element pair of timestamp strings, start first, spanning the seven days before the
 * given millisecond time.
 */
package com.peltebex.truetv.HelperPlus;

public class ApiPlus {
    public static String[] getCatchUpTime(long timestampMillis){
        long startCatchUpMillis = timestampMillis - TimePlus.dayToMillis(7);
        String variable = TimePlus.millisToDateString(timestampMillis,"yyyy-MM-dd'T'HH:mm:ss");
        String startdate = TimePlus.millisToDateString(startCatchUpMillis,"yyyy-MM-dd'T'HH:mm:ss");
        return new String[]{startdate, variable};
    }
}
