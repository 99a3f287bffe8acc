/*
 * Sets six custom dimensions on Google Analytics hit builders and keeps the values last set as a
 * comma-separated string for debug logging. App name and device identity are fixed when the object
 * is built, while the user id, tracker client id and location are read again on every hit.
 */
package com.peltebex.truetv.Analytic;

import com.google.android.gms.analytics.HitBuilders;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.HelperPlus.SystemPlus;

public class DimensionAnalytic {

    /**
     * The device id is read once; the no-login id is "nologin|" followed by that device id.
     */
    public DimensionAnalytic() {
        appName = "TrueTV";
        android_id = SystemPlus.getDeviceId();
        NO_LOGIN_TRUEID = NO_LOGIN + android_id;
        NO_LOGIN_FB = "";
    }

    public HitBuilders.ScreenViewBuilder addScreenDimension(HitBuilders.ScreenViewBuilder screenViewBuilder) {
        return addDimension(screenViewBuilder, HitBuilders.ScreenViewBuilder.class);
    }

    public HitBuilders.EventBuilder addEventDimension(HitBuilders.EventBuilder eventBuilder) {
        return addDimension(eventBuilder, HitBuilders.EventBuilder.class);
    }

    public HitBuilders.SocialBuilder addSocialDimension(HitBuilders.SocialBuilder socialBuilder) {
        return addDimension(socialBuilder, HitBuilders.SocialBuilder.class);
    }

    private static final String KEY_CLIENT_ID = "&cid";
    private final String NO_LOGIN = "nologin|";
    private final String NO_LOGIN_TRUEID;
    private final String NO_LOGIN_FB;
    private String logDimension = "";
    private final String appName;
    private final String android_id;

    /**
     * Dimension i goes to index i + 1: 1 user or no-login id, 2 app name, 3 tracker client id, 4
     * location, 5 Facebook id (empty here), 6 device id. Commas only separate values, so with no
     * user and no location the log reads "nologin|<device>,TrueTV,<cid>,,,<device>".
     */
    private <T> T addDimension(Object hitBuilder, Class<T> resultClass) {
        String[] dimensions = {getSsoId(), appName, CoreApplication.getDefaultTracker().get(KEY_CLIENT_ID), getLocation(), getFacebookId(), android_id};
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < dimensions.length; i++) {
            ((HitBuilders.HitBuilder) hitBuilder).setCustomDimension(i + 1, dimensions[i]);
            stringBuilder.append(dimensions[i] + (i < dimensions.length - 1 ? "," : ""));
        }
        logDimension = stringBuilder.toString();
        // Casting back lets callers keep the concrete builder type and call build() on it; passing
        // a class that does not match the builder throws ClassCastException.
        return resultClass.cast(hitBuilder);
    }

    public String getDeviceId() {
        return android_id;
    }

    public String getSsoId() {
        // Falls back to the device-based no-login id whenever the user manager reports no user.
        return DataManager.getUserManager().isHasUser() ? DataManager.getUserManager().getSsoId() : NO_LOGIN_TRUEID;
    }

    public String getFacebookId() {
        return NO_LOGIN_FB;
    }

    public String getLocation() {
        // Gives "lat_lon" from the stored location, or an empty string when no location has been
        // set.
        return CoreApplication.getLatLonEntity() == null ? "" : CoreApplication.getLatLonEntity().getLat() + "_" + CoreApplication.getLatLonEntity().getLon();
    }

    public String getLogDimension() {
        // Before the first hit is built, this returns just the separator, with an empty dimension
        // list.
        return " ::::::: " + logDimension;
    }

}
