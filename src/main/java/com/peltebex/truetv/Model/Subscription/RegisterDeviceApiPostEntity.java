/*
 * Builds the request body for registering a device. The constructor fills the device id, the
 * "bluetooth_name" secure setting as nickname, a fixed "android" OS and the hardware model. Gson
 * writes each field under its snake_case key, and ssoid stays null until setSsoid is called.
 */
package com.peltebex.truetv.Model.Subscription;

import android.os.Build;
import android.provider.Settings;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.Model.CoreModel;

public class RegisterDeviceApiPostEntity extends CoreModel {

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("ssoid")
    private String ssoid;

    @SerializedName("nick_name")
    private String nickName;

    @SerializedName("os")
    private String os;

    @SerializedName("device_model")
    private String deviceModel;

    public RegisterDeviceApiPostEntity() {
        this.deviceId = SystemPlus.getDeviceId();
        // Reads through the application context, so CoreApplication must hold a context before
        // this runs; Settings.Secure.getString gives null when the setting is absent.
        this.nickName = Settings.Secure.getString(CoreApplication.getCoreContext().getContentResolver(), "bluetooth_name");
        this.os = "android";
        this.deviceModel = Build.MODEL;
    }

    public String getSsoid() {
        return ssoid;
    }

    public void setSsoid(String ssoid) {
        this.ssoid = ssoid;
    }
}
