/*
 * Holds a social analytics hit as network, action and target, and toLog prints the three separated
 * by single spaces.
 */
package com.peltebex.truetv.Model.Analytic;

import android.support.annotation.Keep;

@Keep
public class SocialHitBuildersEntity extends CoreHitBuilders {

    private final String SPACE = " ";

    private String socialNetwork = "";
    private String action = "";
    private String target = "";

    public String getSocialNetwork() {
        return socialNetwork;
    }

    public void setSocialNetwork(String socialNetwork) {
        this.socialNetwork = socialNetwork;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTarget() {
        return target;
    }

    /**
     * Commas turn into pipes before each backslash-hyphen turns into a comma, so "a,b\-c" becomes
     * "a|b,c" and original commas stay apart from separators; target must not be null.
     */
    public void setTarget(String target) {
        this.target = target.replace(",", "|").replace("\\-", ",");
    }

    @Override
    public String toLog() {
        return socialNetwork + SPACE + action + SPACE + target;
    }
}
