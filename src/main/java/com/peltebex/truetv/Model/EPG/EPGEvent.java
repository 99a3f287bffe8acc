package com.peltebex.truetv.Model.EPG;

import android.support.annotation.Keep;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Model.CoreModel;

// **********************************************************
// Class: EPGEvent
// Description: EPG item for each row
// **********************************************************
@Keep
public class EPGEvent extends CoreModel {

    private long start;
    private long end;
    private String titleEn;
    private String titleTh;

    public EPGEvent() {
    }

    /***
     * Constructor
     * @param start start time
     * @param end end time
     * @param titleEn title description en
     * @param titleTh title description th
     */
    public EPGEvent(long start, long end, String titleEn, String titleTh) {
        this.start = start;
        this.end = end;
        this.titleEn = titleEn;
        this.titleTh = titleTh;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public String getTitle() {
        return CoreApplication.isThaiLang() ? titleTh : titleEn;
    }

    /**
     * Unlike getCurrentProgram, the end time counts as inside the range. At a shared boundary,
     * such as 10:30 between two events, both events report current.
     */
    public boolean isCurrent(long currentTimestamp) {
        return (currentTimestamp >= start) && (currentTimestamp <= end);
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
