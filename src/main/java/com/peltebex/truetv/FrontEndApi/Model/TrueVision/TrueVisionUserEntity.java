/*
 * Holds one subscriber record: smart card, subscriber number, package, free-text customer status,
 * custom type and a list of add-ons, plus a separate status enum. Callers fill it through setters.
 * isActive reads the status text and isSuccess reads the enum, so the two checks do not depend on
 * each other.
 */
package com.peltebex.truetv.FrontEndApi.Model.TrueVision;

import com.peltebex.truetv.Model.CoreModel;

import java.util.ArrayList;
import java.util.List;

public class TrueVisionUserEntity extends CoreModel {

    private static final String ACTIVE = "active";
    private String smartCard;
    private String subscriberNumber;
    private String packageName;
    private String customerStatus;
    private String customType;
    /**
     * Starts as an empty list, so getAlaCart returns a list rather than null until setAlaCart
     * stores whatever reference it is given.
     */
    private List<String> alaCart = new ArrayList<>();

    private TrueVisionStatusEnum statusEnum;

    public boolean isActive(){
        // This is a case-insensitive substring match, so a status of "Active" becomes "active" and
        // returns true. customerStatus must be set before this is called, because the value is
        // dereferenced directly.
        if (getCustomerStatus().toLowerCase().contains(ACTIVE)){
            return true;
        }else{
            return false;
        }
    }

    public void setAlaCart(List<String> alaCart) {
        this.alaCart = alaCart;
    }

    public List<String> getAlaCart() {
        return alaCart;
    }

    public String getSmartCard() {
        return smartCard;
    }

    public void setSmartCard(String smartCard) {
        this.smartCard = smartCard;
    }

    public String getSubscriberNumber() {
        return subscriberNumber;
    }

    public void setSubscriberNumber(String subscriberNumber) {
        this.subscriberNumber = subscriberNumber;
    }

    /**
     * Returns the value stored by setPackageName; no separate package code field exists.
     */
    public String getPackageCode() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public TrueVisionStatusEnum getStatusEnum() {
        return statusEnum;
    }

    public void setStatusEnum(TrueVisionStatusEnum statusEnum) {
        this.statusEnum = statusEnum;
    }

    public boolean isSuccess(){
        return getStatusEnum() == TrueVisionStatusEnum.SUCCESS;
    }
}
