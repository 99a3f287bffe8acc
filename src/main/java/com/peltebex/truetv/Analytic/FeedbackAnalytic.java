/*
 * Reports a feedback action as an event labelled with the given target.
 */
package com.peltebex.truetv.Analytic;

public class FeedbackAnalytic extends CoreAnalytic {

    public void onFeedbackTrigger(String target) {
        sendEventData("Feedback", "Feedback", target);
    }
}
