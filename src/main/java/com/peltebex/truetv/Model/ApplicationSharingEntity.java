package com.peltebex.truetv.Model;

import android.graphics.drawable.Drawable;

/**
 * Holds an app's name and icon. Both are set once in the constructor and never change.
 */
public class ApplicationSharingEntity {

    private final String appName;
    private final Drawable appIcon;

    public ApplicationSharingEntity(String appName, Drawable appIcon) {
        this.appName = appName;
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
