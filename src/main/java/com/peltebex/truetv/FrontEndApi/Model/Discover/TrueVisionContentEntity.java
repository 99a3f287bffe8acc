/*
 * Holds two process-wide string values in static fields, so every caller reads and writes the same
 * copy through the static getters and setters; both start as empty strings until set.
 */
package com.peltebex.truetv.FrontEndApi.Model.Discover;

public class TrueVisionContentEntity {

    public static String premiereTvGuide = "";

    public static String magazineType = "";

    public static String getPremiereTvGuide() {
        return premiereTvGuide;
    }

    public static void setPremiereTvGuide(String premiereTvGuide) {
        TrueVisionContentEntity.premiereTvGuide = premiereTvGuide;
    }

    public static String getMagazineType() {
        return magazineType;
    }

    public static void setMagazineType(String magazineType) {
        TrueVisionContentEntity.magazineType = magazineType;
    }
}
