/*
 * Gson model for the settings of an on-screen text overlay: a show flag, position, font size, font
 * and background colour with alpha, three text lines and test-user fields. Every value is kept as
 * the string received. Only the position getters parse and adjust their value. getShow turns null
 * into an empty string.
 */
package com.peltebex.truetv.Model;

import com.google.gson.annotations.SerializedName;

public class FingerPrintEntity extends CoreModel {
    @SerializedName("show")
    private String show;
    /**
     * Gson reads "pos.x" as one literal key that contains a dot, not as a nested path, so the JSON
     * must carry exactly that key name. The same holds for "pos.y" and "font.size".
     */
    @SerializedName("pos.x")
    private String posX;
    @SerializedName("pos.y")
    private String posY;
    @SerializedName("font.size")
    private String fontSize;
    @SerializedName("showWatermark")
    private String showWatermark;
    @SerializedName("showTestUser")
    private String showTestUser;
    @SerializedName("testUserID")
    private String testUserID;
    @SerializedName("testUserIDReal")
    private String testUserIDReal;
    @SerializedName("font_color")
    private String fontColor;
    @SerializedName("font_alpha")
    private String fontAlpha;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("background_alpha")
    private String backgroundAlpha;
    @SerializedName("text_line_1")
    private String textLine1;
    @SerializedName("text_line_2")
    private String textLine2;
    @SerializedName("text_line_3")
    private String textLine3;

    /**
     * Returns "" when the key was absent, so callers can compare the result without a null check.
     */
    public String getShow() {
        if(show == null)
            return "";
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    /**
     * Parses posX as an int. A null or non-numeric value makes parseInt throw, and the result
     * becomes "0". Values above 90 are lowered by 10, so "95" gives "85", "90" stays "90" and "-5"
     * stays "-5".
     */
    public String get_$PosX294() {
        int x;
        try {
            x = Integer.parseInt(posX);
        } catch (Exception e) {
            e.printStackTrace();
            x = 0;
        }
        // This is a single subtraction, not a clamp: "200" gives "190". The boundary is strict, so
        // only 91 and above change.
        if(x > 90) {
            x = x - 10;
            return String.valueOf(x);
        } else {
            return String.valueOf(x);
        }
    }

    public void set_$PosX294(String posX) {
        this.posX = posX;
    }

    /**
     * Works the same way as the X getter. Bad or missing text gives "0", values above 90 drop by
     * 10, and "92" gives "82".
     */
    public String get_$PosY318() {
        int y;
        try {
            y = Integer.parseInt(posY);
        } catch (Exception e) {
            e.printStackTrace();
            y = 0;
        }
        if(y > 90) {
            y = y - 10;
            return String.valueOf(y);
        } else {
            return String.valueOf(y);
        }
    }

    public void set_$PosY318(String posY) {
        this.posY = posY;
    }

    /**
     * Returned unparsed and unchecked, so it may be null or non-numeric.
     */
    public String get_$FontSize60() {
        return fontSize;
    }

    public void set_$FontSize60(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getShowWatermark() {
        return showWatermark;
    }

    public void setShowWatermark(String showWatermark) {
        this.showWatermark = showWatermark;
    }

    public String getShowTestUser() {
        return showTestUser;
    }

    public void setShowTestUser(String showTestUser) {
        this.showTestUser = showTestUser;
    }

    public String getTestUserID() {
        return testUserID;
    }

    public void setTestUserID(String testUserID) {
        this.testUserID = testUserID;
    }

    public String getTestUserIDReal() {
        return testUserIDReal;
    }

    public void setTestUserIDReal(String testUserIDReal) {
        this.testUserIDReal = testUserIDReal;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getFontAlpha() {
        return fontAlpha;
    }

    public void setFontAlpha(String fontAlpha) {
        this.fontAlpha = fontAlpha;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public void setBackgroundAlpha(String backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    public String getTextLine1() {
        return textLine1;
    }

    public void setTextLine1(String textLine1) {
        this.textLine1 = textLine1;
    }

    public String getTextLine2() {
        return textLine2;
    }

    public void setTextLine2(String textLine2) {
        this.textLine2 = textLine2;
    }

    public String getTextLine3() {
        return textLine3;
    }

    public void setTextLine3(String textLine3) {
        this.textLine3 = textLine3;
    }
}
