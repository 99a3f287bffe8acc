package com.peltebex.truetv.Model.CheckCountry;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Model.CoreModel;

import java.util.List;

/**
 * Request body written by Gson under the keys appid, condition and license. Only license can be
 * read back; appid and condition are write-only here.
 */
public class CheckCountryPostEntity extends CoreModel {

    @SerializedName("appid")
    private String appid;
    @SerializedName("condition")
    private List<String> condition;
    @SerializedName("license")
    private String license;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCondition(List<String> condition) {
        this.condition = condition;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }
}
