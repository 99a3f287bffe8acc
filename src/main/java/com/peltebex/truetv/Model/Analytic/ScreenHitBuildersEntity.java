package com.peltebex.truetv.Model.Analytic;

import android.support.annotation.Keep;

/**
 * toLog returns only the screen name, which stays empty until setScreenName is called.
 */
@Keep
public class ScreenHitBuildersEntity extends CoreHitBuilders {

    private String screenName = "";

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public String toLog() {
        return screenName;
    }
}
