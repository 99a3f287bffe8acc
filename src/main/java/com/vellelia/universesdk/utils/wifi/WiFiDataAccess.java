/*
 * Gson model for a JSON response: the top-level code, transid and description fields plus a nested
 * returninfo object with its own returncode and description, each mapped by SerializedName.
 */
package com.vellelia.universesdk.utils.wifi;

import com.google.gson.annotations.SerializedName;

public class WiFiDataAccess {

    @SerializedName("code")
    public String apiCode;

    @SerializedName("transid")
    public String apiTransId;

    @SerializedName("description")
    public String apiDesc;

    @SerializedName("returninfo")
    public WiFiDataAccessInfo apiReturnInfo;

    class WiFiDataAccessInfo {

        @SerializedName("returncode")
        public String apiReturnCode;

        @SerializedName("description")
        public String apiDesc;
    }
}
