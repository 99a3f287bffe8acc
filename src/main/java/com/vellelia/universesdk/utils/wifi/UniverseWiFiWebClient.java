/*
 * Watches a WebView's navigation in one of two modes chosen at construction. In the access-check
 * mode it reports whether a page reaches the internet or lands on the portal login page. In the
 * portal mode it pulls session parameters out of the portal login URL. Results go to the listener
 * passed to setmOnAccessWifiWebClientListener, which must be set before loading starts, since
 * getParamFromUrl calls it without a null check. The portal base address comes from a system
 * property, with a built-in default.
 */
package com.vellelia.universesdk.utils.wifi;

import android.graphics.Bitmap;
import android.net.UrlQuerySanitizer;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UniverseWiFiWebClient extends WebViewClient {

    public static final String CHECK_ACCESS = "apple_captive_portal";
    public static final String CONNECT_TO_PORTAL = "true_captive_portal";

    /**
     * Must not be null, because each page event compares it with equals against the two mode
     * constants.
     */
    private String mConnectionType;
    private String mGoogle = "http://www.google.com/";
    private onAccessWifiWebClientListener mOnAccessWifiWebClientListener;

    public void setmOnAccessWifiWebClientListener(onAccessWifiWebClientListener mOnAccessWifiWebClientListener) {
        this.mOnAccessWifiWebClientListener = mOnAccessWifiWebClientListener;
    }

    public UniverseWiFiWebClient(String connectionType) {
        mConnectionType = connectionType;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (mConnectionType.equals(CONNECT_TO_PORTAL)) {
            if (!url.matches(mGoogle)) {
                if (url.startsWith(System.getProperty("truetv.host.wifi_portal", "https://portal.example/") + "wifiauthen/login.do")) { // portal login page

                    getParamFromUrl(url);
                }

            }
        }
        // Always false, so the WebView keeps loading every URL itself; the parsing above only
        // observes it.
        return false;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (mConnectionType.equals(CHECK_ACCESS)) {
            // Unlike the portal-mode check, this prefix includes the question mark, so only a
            // login URL carrying a query counts as no internet access.
            if (url.startsWith(System.getProperty("truetv.host.wifi_portal", "https://portal.example/") + "wifiauthen/login.do?")) {
                if (mOnAccessWifiWebClientListener != null) {
                    mOnAccessWifiWebClientListener.onCheckAccess("CANNOT_ACCESS_INTERNET", mConnectionType);
                }
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This check is not gated by the connection type, so the report fires in either mode.
        if (url.startsWith("http://captive.apple.com/")) {
            if (mOnAccessWifiWebClientListener != null) {
                mOnAccessWifiWebClientListener.onCheckAccess("HAS_ACTIVE_INTERNET", mConnectionType);
            }
        }
    }

    public void getParamFromUrl(String url) {
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        sanitizer.setAllowUnregisteredParamaters(true);
        sanitizer.parseUrl(url);
        String wlanUserIp = sanitizer.getValue("wlanuserip");
        String nasIp = sanitizer.getValue("nasip");
        String vlan = sanitizer.getValue("VLAN");
        String wlanparam = sanitizer.getValue("wlanparameter");


        // The boolean the listener returns is ignored here; a parameter missing from the URL
        // arrives as null.
        mOnAccessWifiWebClientListener.onShouldOverrideUrlLoading(wlanUserIp, nasIp, vlan, wlanparam);

    }

    public interface onAccessWifiWebClientListener {
        void onCheckAccess(String message, String connectionType);

        boolean onShouldOverrideUrlLoading(String wlanUserIp, String nasIp, String Vlan, String wlanParam);
    }

}
