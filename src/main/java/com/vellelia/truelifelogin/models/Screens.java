/*
 * Serializable holder for one screen name, so it can travel in Intent extras or Bundles.
 */
package com.vellelia.truelifelogin.models;

import java.io.Serializable;

public class Screens implements Serializable {
    String screenName;

    public Screens(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenName() {
        return screenName;
    }
}
