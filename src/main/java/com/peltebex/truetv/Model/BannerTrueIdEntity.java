package com.peltebex.truetv.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills message from the "message" key and leaves it null when that key is absent.
 */
public class BannerTrueIdEntity extends CoreModel {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
