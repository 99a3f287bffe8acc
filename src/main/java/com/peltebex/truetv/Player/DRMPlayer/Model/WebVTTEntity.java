/*
 * Holds one subtitle cue: message text plus start and end stamps in hour:minute:second:millisecond
 * form, converted on demand to integer milliseconds. Each time getter recomputes from its string,
 * stores the result in its int field and returns it.
 */
package com.peltebex.truetv.Player.DRMPlayer.Model;

public class WebVTTEntity {
    private String message;
    private String start;
    private String end;
    private int startTime;
    private int endTime;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getStartTime() {
        // The four colon-separated fields are summed as milliseconds and shifted 25 ms earlier;
        // e.g. "00:01:02:500" gives 60000+2000+500-25 = 62475. A null start, fewer than four
        // fields or a non-number leaves -1.
        int startTimeInt = -1;
        try {
            String[] time = start.split(":");
            startTimeInt = hourToMil(Integer.parseInt(time[0]))
                            + minToMil(Integer.parseInt(time[1]))
                            + seconToMil(Integer.parseInt(time[2]))
                            + Integer.parseInt(time[3])-25;
        }
        catch (Exception e) {}
        startTime = startTimeInt;
        return startTime;
    }

    public int getEndTime() {
        // This is the same conversion without the 25 ms shift, so "00:01:02:500" gives 62500; any
        // failure gives -1.
        int endTimeInt = -1;
        try {
            String[] time = end.split(":");
            endTimeInt = hourToMil(Integer.parseInt(time[0]))
                    + minToMil(Integer.parseInt(time[1]))
                    + seconToMil(Integer.parseInt(time[2]))
                    + Integer.parseInt(time[3]);
        }
        catch (Exception e) {}
        endTime = endTimeInt;
        return endTime;
    }

    /**
     * Uses plain int arithmetic, so hour values above 596 pass Integer.MAX_VALUE and wrap.
     */
    public static int hourToMil(int hour) {
        return hour*1000*60*60;
    }

    public static int minToMil(int min) {
        return min*1000*60;
    }

    public static int seconToMil(int secon) {
        return secon*1000;
    }

}
