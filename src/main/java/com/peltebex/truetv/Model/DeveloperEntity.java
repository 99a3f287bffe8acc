/*
 * Persists developer-mode switches under the Hawk key HAWK_DEVELOP: getInstance loads the stored
 * object, creating and saving a default one when none exists, and every setter writes the whole
 * object back at once.
 */
package com.peltebex.truetv.Model;

import com.orhanobut.hawk.Hawk;

/*
* For developer mode
* */

public class DeveloperEntity extends CoreModel {
    private static DeveloperEntity mInstance;

    private int developerMode;
    private boolean analyticEnable;
    private boolean forceLoginErrorEnable;

    public static DeveloperEntity getInstance() {
        mInstance = Hawk.get("HAWK_DEVELOP");

        if (mInstance == null) {
            mInstance = new DeveloperEntity();
            Hawk.put("HAWK_DEVELOP", mInstance);
        }
        return mInstance;
    }

    private DeveloperEntity() {
        /* Default false/null */
    }

    public int getDeveloperMode() {
        return developerMode;
    }

    public void setDeveloperMode(int developerMode) {
        this.developerMode = developerMode;
        save();
    }

    public boolean isAnalyticEnable() {
        return analyticEnable;
    }

    public void setAnalyticEnable(boolean analyticEnable) {
        this.analyticEnable = analyticEnable;
        save();
    }

    public boolean isForceLoginErrorEnable() {
        return forceLoginErrorEnable;
    }

    public void setForceLoginErrorEnable(boolean forceLoginErrorEnable) {
        this.forceLoginErrorEnable = forceLoginErrorEnable;
        save();
    }

    /**
     * Static, so it writes mInstance, the object the latest getInstance call loaded, not
     * necessarily the one whose setter ran; getInstance must run before any setter or save.
     */
    public static void save() {
        Hawk.put("HAWK_DEVELOP", mInstance);
    }

}
