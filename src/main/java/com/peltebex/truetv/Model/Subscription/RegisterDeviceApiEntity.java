package com.peltebex.truetv.Model.Subscription;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Model.CoreModel;

public class RegisterDeviceApiEntity extends CoreModel {

    private static final String STATUS_SUCCESS = "success";

    @SerializedName("status")
    private UsageMeterApiEntity.StatusEntity status;

    /**
     * False when status is missing or its code is null. The match ignores case, so "SUCCESS" also
     * counts.
     */
    public boolean isSuccess() {
        return status != null && STATUS_SUCCESS.equalsIgnoreCase(status.getCode());
    }
}
