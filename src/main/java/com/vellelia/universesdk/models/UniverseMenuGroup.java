/*
 * Gson-mapped grouping of menu entries for the carousel, the discovery buttons and the bottom bar,
 * plus two string lists tied to free wifi. None of the getters returns null.
 */
package com.vellelia.universesdk.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UniverseMenuGroup {
    @SerializedName("carousel")
    private List<UniverseAction> carousel;

    @SerializedName("discovery_button")
    private List<UniverseAction> discoveryButton;

    @SerializedName("bottom_bar")
    private List<UniverseAction> bottomBar;

    @SerializedName("freewifi_premium_package")
    private List<String> freeWifiPackage;

    @SerializedName("free_wifi")
    private List<String> freeWifi;

    public List<UniverseAction> getCarousel() {
        // A missing list yields a fresh empty list that is not stored, so items added to it are
        // lost.
        return carousel != null ? carousel : new ArrayList<UniverseAction>();
    }

    public List<UniverseAction> getDiscoveryButton() {
        return discoveryButton != null ? discoveryButton : new ArrayList<UniverseAction>();
    }

    public List<UniverseAction> getBottomBar() {
        return bottomBar != null ? bottomBar : new ArrayList<UniverseAction>();
    }

    public String getFreeWifi() {
        // Only the first element is used: ["a", "b"] gives "a", and a null or empty list gives "".
        return freeWifi != null && freeWifi.size() > 0 ? freeWifi.get(0) : "";
    }

    public List<String> getFreeWifiPackage() {
        return freeWifiPackage != null ? freeWifiPackage : new ArrayList<String>();
    }
}
