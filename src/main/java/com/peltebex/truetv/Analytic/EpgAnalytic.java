/*
 * Reports an EPG date click as an event labelled with the raw date number; the reset trigger sends
 * nothing.
 */
package com.peltebex.truetv.Analytic;

public class EpgAnalytic extends CoreAnalytic {

    public void onDateTrigger(long epgDate) {
        sendEventData("EPG", "Click Date", String.valueOf(epgDate));
    }

    public void onResetTrigger() {
    }
}
