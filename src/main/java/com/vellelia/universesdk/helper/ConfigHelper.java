/*
 * Holds SDK-wide settings in one lazily created shared instance: a Thai-or-English flag, an app
 * name, a debug-or-release flag and three session strings. Callers set the values once and read
 * them anywhere through getInstance(). The string getters return an empty string instead of null,
 * so readers need no null checks.
 */
package com.vellelia.universesdk.helper;

public class ConfigHelper {

    /**
     * Created on the first getInstance() call; every later call returns this same object, so all
     * settings are shared.
     */
    private static ConfigHelper sLang;
    private boolean isThai;
    private String appName;
    private boolean isDebugEnvironment = false;

    private String ssoid;
    private String usernameTrueId;
    private String tokenApiM;


    public static ConfigHelper getInstance() {
        if (sLang == null) {
            sLang = new ConfigHelper();
        }
        return sLang;
    }

    /**
     * Picks strTh only when the Thai flag is true, otherwise strEn; the flag defaults to false, so
     * before setIsThaiLang(true) is called, ("Hi", "Sawasdee") gives "Hi".
     */
    public String getStringByLang(String strEn, String strTh) {
        String localeString = strEn;
        if (isThai) {
            localeString = strTh;
        }
        return localeString;
    }

    public boolean isThai() {
        return isThai;
    }

    public void setIsThaiLang(boolean isThai) {
        this.isThai = isThai;
    }

    public void setAppName(String appName){
        this.appName = appName;
    }

    public String getAppName() {
        return appName == null ? "" : appName;
    }

    /**
     * @return the ssoid
     */
    public String getSsoid() {
        return ssoid == null ? "" : ssoid;
    }

    public void setSsoid(String ssoid) {
        this.ssoid = ssoid;
    }

    public String getUsernameTrueId() {
        return usernameTrueId == null ? "" : usernameTrueId;
    }

    public void setUsernameTrueId(String usernameTrueId) {
        this.usernameTrueId = usernameTrueId;
    }

    public String getTokenApiM() {
        return tokenApiM == null ? "" : tokenApiM;
    }

    public void setTokenApiM(String tokenApiM) {
        this.tokenApiM = tokenApiM;
    }

    public boolean isDebugEnvironment() {
        return isDebugEnvironment;
    }

    /**
     * Set env debug/release
     * true = debug env
     * false = release env
     */
    public void setDebugEnvironment(boolean debugEnvironment) {
        isDebugEnvironment = debugEnvironment;
    }
}
