/*
 * Holds one package entry from a purchase-check response, mapping JSON keys to fields through the
 * @SerializedName names and exposing them through plain getters and setters. Each entry carries
 * its package details and a nested list of CheckPurchaseProgramsEntity records, so callers walk
 * from the package down to its programs. No validation or conversion happens here, and each value
 * is kept as it was set.
 */
package com.peltebex.truetv.Model.MovieLoungeAPI.CheckPurchase;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Model.CoreModel;

import java.util.List;

@Keep
public class CheckPurchaseItemsEntity extends CoreModel {

    @SerializedName("package_code")
    private String packageCode;
    @SerializedName("name")
    private String name;
    @SerializedName("package_description")
    private String packageDescription;
    /**
     * onShelf and offShelf stay as raw strings, so any date parsing or shelf-window check is left
     * to callers.
     */
    @SerializedName("on_shelf")
    private String onShelf;
    @SerializedName("off_shelf")
    private String offShelf;
    @SerializedName("icc_package_ref")
    private String iccPackageRef;
    @SerializedName("image")
    private String image;
    /**
     * userCanPurchase is text rather than a boolean, so callers compare its string value instead
     * of testing a flag.
     */
    @SerializedName("user_can_purchase")
    private String userCanPurchase;
    @SerializedName("api_process_time")
    private double apiProcessTime;
    /**
     * programs stays null if never set, and the getter and setter pass the list reference through
     * without copying it.
     */
    @SerializedName("programs")
    private List<CheckPurchaseProgramsEntity> programs;

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public void setPackageDescription(String packageDescription) {
        this.packageDescription = packageDescription;
    }

    public String getOnShelf() {
        return onShelf;
    }

    public void setOnShelf(String onShelf) {
        this.onShelf = onShelf;
    }

    public String getOffShelf() {
        return offShelf;
    }

    public void setOffShelf(String offShelf) {
        this.offShelf = offShelf;
    }

    public String getIccPackageRef() {
        return iccPackageRef;
    }

    public void setIccPackageRef(String iccPackageRef) {
        this.iccPackageRef = iccPackageRef;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUserCanPurchase() {
        return userCanPurchase;
    }

    public void setUserCanPurchase(String userCanPurchase) {
        this.userCanPurchase = userCanPurchase;
    }

    public double getApiProcessTime() {
        return apiProcessTime;
    }

    public void setApiProcessTime(double apiProcessTime) {
        this.apiProcessTime = apiProcessTime;
    }

    public List<CheckPurchaseProgramsEntity> getPrograms() {
        return programs;
    }

    public void setPrograms(List<CheckPurchaseProgramsEntity> programs) {
        this.programs = programs;
    }



}
