package com.vellelia.truelifelogin.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;
import java.util.ArrayList;

public class TrueIDWebViewClient extends WebViewClient {
    private Activity mActivity;
    private TrackingService trackingService;
    /**
     * Read by the timer threads started in onPageStarted. onPageFinished sets it false, and
     * nothing in this class sets it back to true.
     */
    private boolean timeout = true;
    /**
     * Timer length in milliseconds: 30 * 1000 = 30000, which is 30 seconds.
     */
    private int waitTime = 30 * 1000;

    public TrueIDWebViewClient(OnTrueIDWebviewListener onTrueIDWebviewListener, Activity mActivity, TrackingService trackingService) {
        this.mActivity = mActivity;
        this.onTrueIDWebviewListener = onTrueIDWebviewListener;
        this.trackingService = trackingService;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("trueid://?")) {
            url = url.replace("trueid://?", "trueid://");
        }
        if (url.startsWith("trueid://")) {

            String uri = "";

            try {
                // Decoding first lets percent-encoded text such as %3F match as ?. If decoding
                // throws, uri stays empty and falls through to the final else branch.
                uri = URLDecoder.decode(url, "UTF-8");
                uri = uri.substring("trueid://".length(), uri.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uri.contains("login_success")) {//login success
                uri = uri.replace("login_success?", "");
                callbackListener(uri);
                onTrueIDWebviewListener.onTrackingEvents("Login_End", false, true);
            } else if (uri.contains("register_success")) {//register success
                uri = uri.replace("register_success?", "");
                callbackListener(uri);
                onTrueIDWebviewListener.onTrackingEvents("Signup_Cancel", false, true);
            } else if (uri.contains("forgotpassword_success")) {// forgot password
                uri = uri.replace("forgotpassword_success?", "");
                // The two-argument form appends the state with no separator, e.g. payload a=1
                // becomes a=1forgot.
                callbackListener(uri, "forgot");
                onTrueIDWebviewListener.onTrackingEvents("Forgot_End", false, true);
            } else if (uri.contains("mapping_success")) {//mapping
                uri = uri.replace("mapping_success?", "");
                callbackListener(uri, "success");
                onTrueIDWebviewListener.onTrackingEvents("Verify_End", false, true);
            } else if (uri.contains("mapping_failed")) {//mapping
                uri = uri.replace("mapping_failed?", "");
                callbackListener(uri, "failed");
            } else if (uri.contains("mapping_already")) {
                uri = uri.replace("mapping_already?", "");
                callbackListener(uri, "already");
            } else if (uri.contains("policy")) {// policy
                // Both policy and terms pass the Thai URLs held in APIs, which are null until the
                // config has been bound.
                callbackListener(APIs.policy_th_url);
            } else if (uri.contains("termofuse")) {
                callbackListener(APIs.term_th_url);
            } else {
                callbackListener(uri);
            }
            // Returning true stops the WebView from loading the custom-scheme URL itself.
            return true;
        }

        try {

            // When no pattern matches, TrackingScreensURL returns an empty key, and that empty key
            // is still reported.
            String uri = trackingService.TrackingScreensURL(url);
            onTrueIDWebviewListener.onTrackigScreens(uri);
            if (uri.equalsIgnoreCase("SIGNUP_SUCCESS")) {
                onTrueIDWebviewListener.onExitWebview(true);
                onTrueIDWebviewListener.onTrackingEvents("Signup_End", false, true);
            } else if (uri.equalsIgnoreCase("SIGN_UP_ALREADY")) {
                onTrueIDWebviewListener.onExitWebview(true);
                onTrueIDWebviewListener.onTrackingEvents("Signup_End", false, false);
            } else if (uri.equalsIgnoreCase("FORGOT_SUCCESS")) {
                onTrueIDWebviewListener.onExitWebview(true);
                onTrueIDWebviewListener.onTrackingEvents("Forgot_End", false, true);
            } else if (uri.equalsIgnoreCase("VERIFY_SUCCESS")) {
                onTrueIDWebviewListener.onExitWebview(true);
                onTrueIDWebviewListener.onTrackingEvents("Verify_End", false, true);
            } else if (url.contains("signin")) {
                onTrueIDWebviewListener.onExitWebview(true);
                if (checkTrueIDInstall() && checkTrueIDVersion3()) {
                    callbackListener("signupTosignin");
                }
            } else if (url.contains("signup") && !url.contains("success")) {
                onTrueIDWebviewListener.onExitWebview(true);
            } else if (url.contains("recovery") && !url.contains("success")) {
                onTrueIDWebviewListener.onExitWebview(true);
            } else if (url.equalsIgnoreCase("errorhandle")) {
                onTrueIDWebviewListener.onExitWebview(true);
            }
        } catch (Exception e) {
            // Any exception from tracking or from the listener still ends in onExitWebview(true).
            e.printStackTrace();
            onTrueIDWebviewListener.onExitWebview(true);
        }

        // A signin? URL is kept from loading under the same two conditions. Both checks run again
        // here because their results are not stored.
        if (url.contains("signin?") && checkTrueIDInstall() && checkTrueIDVersion3()) {
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);

    }
    /**
     * Counts the app as installed only when the package manager can build a launch intent for the
     * package; a package with no launcher activity counts as absent.
     */
    private boolean checkTrueIDInstall() {
        PackageManager mPackageManager = mActivity.getPackageManager();
        Intent i = mPackageManager.getLaunchIntentForPackage("com.vellelia.trueidapp");
        return i != null;
    }

    /**
     * True only when no entry equals "com.vellelia.trueidapp", ignoring case. An empty list gives
     * true.
     */
    private boolean checkTrueIDVersion3() {
        ArrayList<String> results = Utils.getFilesDirectory();
        boolean isTrueID = true;

        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).equalsIgnoreCase("com.vellelia.trueidapp")) {
                isTrueID = false;
            }
        }

        return isTrueID;
    }

    private void callbackListener(String uri) {
        onTrueIDWebviewListener.onTrueIDProtocol(uri);
    }

    /**
     * Concatenates state directly onto uri; see the forgot example above.
     */
    private void callbackListener(String uri, String state) {
        onTrueIDWebviewListener.onTrueIDProtocol(uri + state);
    }


    /**
     * Set only in the constructor, and every callback here uses it without a null check, so the
     * listener given there must be non-null.
     */
    private OnTrueIDWebviewListener onTrueIDWebviewListener;

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        onTrueIDWebviewListener.onPageStarted(url);

        // time out page.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread locks its own Runnable so that wait is legal. Nothing in this class
                // notifies that object, so each wait runs for the full waitTime.
                synchronized (this) {
                    try {
                        this.wait(waitTime);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked on the UI thread when the timer ends. Example: a page
                                // started at t=0 with no finish by t=30 s reports onReceivedError
                                // with an empty URL and code 0.
                                if (timeout) {
                                    onTrueIDWebviewListener.onReceivedError("", 0, "time out");
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        super.onPageStarted(view, url, favicon);

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Clearing the flag before calling the listener keeps every pending timer silent.
        timeout = false;
        onTrueIDWebviewListener.onPageFinished(url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Arguments are reordered for the listener: failing URL first, then code, then
        // description.
        onTrueIDWebviewListener.onReceivedError(failingUrl, errorCode, description);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }


    public interface OnTrueIDWebviewListener {
        /* should call exit webview on method use in webview client */
        void onExitWebview(boolean isExiting);

        void onPageStarted(String url);

        void onPageFinished(String url);

        void onReceivedError(String failingUrl, int errorCode, String description);

        void onTrackigScreens(String key);

        void onErrorConnection();

        void onTrueIDProtocol(String uri);

        /**
         * Every call in this class passes isHaveReason as false, and only the SIGN_UP_ALREADY case
         * passes isSuccess as false.
         */
        void onTrackingEvents(String key, boolean isHaveReason, boolean isSuccess);
    }

}
