/*
 * Gson model of one subscription package: service number and type, package code, and start and end
 * as raw strings. Two getters turn null, empty or the literal text "null" into "".
 */
package com.peltebex.truetv.Model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class SubscriptionPackage {
    @SerializedName("service_no")
    String serviceNo;
    @SerializedName("service_type")
    String serviceType;
    @SerializedName("package_code")
    String packageCode;
    @SerializedName("start_date")
    String startDate;
    @SerializedName("end_date")
    String endDate;
    /**
     * Parses the string passed in, not a field. Null, empty or non-numeric text gives 0, so "1500"
     * gives 1500 and "abc" gives 0.
     */
    public Long getTimeStamp(String timeStamp){
        if(TextUtils.isEmpty(timeStamp))
            return (long)0;
        try {
            return Long.parseLong(timeStamp);
        }catch (NumberFormatException e){
            e.printStackTrace();
            return (long)0;
        }
    }

    public String getServiceNo() {
        // The literal "null", in any letter case, is treated like an empty value, so both "NULL"
        // and "" return "".
        if(TextUtils.isEmpty(serviceNo) || (serviceNo != null && serviceNo.equalsIgnoreCase("null")))
            return "";
        return serviceNo;
    }

    public String getServiceType() {
        if(TextUtils.isEmpty(serviceType) || (serviceType != null && serviceType.equalsIgnoreCase("null")))
            return "";
        return serviceType;

    }

    public String getPackageCode() {
        return packageCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
