/*
 * Gson request body for the login call in WiFiRestInterface, holding nine string fields, each
 * written under the JSON key in its SerializedName annotation.
 */
package com.vellelia.universesdk.utils.wifi;

import com.google.gson.annotations.SerializedName;

public class WiFiRestDataLogin {
    @SerializedName("function")
    public String apiFuncName;
    @SerializedName("key")
    public String apiKey;
    @SerializedName("transactionid")
    public String apiTransId;
    @SerializedName("username")
    public String apiUserName;
    @SerializedName("ssoid")
    public String apiSsoId;
    @SerializedName("vlan")
    public String apiVlan;
    @SerializedName("mac")
    public String apiMac;
    @SerializedName("ip")
    public String apiIp;
    @SerializedName("nasip")
    public String apiNasIp;

    /**
     * Arguments follow the field order and are all strings, so swapped values still compile; a
     * null argument leaves its key out of the JSON under Gson's default settings.
     */
    public WiFiRestDataLogin(String apiFuncName, String apiKey, String apiTransId, String apiUserName, String apiSsoId, String apiVlan, String apiMac, String apiIp, String apiNasIp) {
        this.apiFuncName = apiFuncName;
        this.apiKey = apiKey;
        this.apiTransId = apiTransId;
        this.apiUserName = apiUserName;
        this.apiSsoId = apiSsoId;
        this.apiVlan = apiVlan;
        this.apiMac = apiMac;
        this.apiIp = apiIp;
        this.apiNasIp = apiNasIp;
    }
}
