/*
 * Declares callbacks for a date change, given as text plus milliseconds, and for whether to show
 * the reset button.
 */
package com.peltebex.truetv.EPG.Interface;

public interface EPGEventListener {

    void onDateChangeListener(String stringDate, long timeMillis);

    void onResetShowListener(boolean showButton);
}
