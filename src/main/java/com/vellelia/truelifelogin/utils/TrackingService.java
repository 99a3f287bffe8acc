/*
 * Loads a tracking config from a remote URL into a local tracking.json cache and answers lookups
 * against it. The constructor downloads and rewrites the cache, then reads three parts of it: the
 * Events.Account.Action map, the Screens map and the Events.Account.Category string. getEvents
 * turns one Action entry into an Actions object that carries that category, and getScreens wraps
 * one Screens entry. TrackingScreensURL maps a web URL to a screen key by substring matching, and
 * TrueIDWebViewClient calls it for each navigated URL.
 */
package com.vellelia.truelifelogin.utils;

import android.content.Context;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.vellelia.truelifelogin.libraries.CurlFunctions;
import com.vellelia.truelifelogin.models.Screens;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingService {
    public static String TAG = TrackingService.class.getCanonicalName();
    private Context activity;
    private JSONObject objEvent, objScr;
    private String strCategory;

    public TrackingService(Context activity, String url) {
        this.activity = activity;
        // The download hands back its body directly, so the constructor blocks until it returns,
        // and the read below sees the freshly written file.
        fetchJsonTracking(url, KEYS.tracking_json);
        if (FileSDK.isPresentJsonFile(activity, KEYS.tracking_json)) {
            String strJson = FileSDK.readJsonFile(activity, KEYS.tracking_json);
            try {
                // Each assignment parses the whole string again, and a failure stops at that line.
                // A missing Events.Account.Action leaves all three fields null, while a missing
                // Category still leaves both maps set.
                objEvent = JSONObjectInstrumentation.init(strJson).getJSONObject("Events").getJSONObject("Account").getJSONObject("Action");
                objScr = JSONObjectInstrumentation.init(strJson).getJSONObject("Screens");
                strCategory = JSONObjectInstrumentation.init(strJson).getJSONObject("Events").getJSONObject("Account").getString("Category");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the cache with whatever body the download returns, deleting any existing file
     * first; the content is not checked.
     */
    private void fetchJsonTracking(String url, String jsonFileName) {
        boolean trackingFile = FileSDK.isPresentJsonFile(activity, jsonFileName);
        String trackingjsonStr = CurlFunctions.getDataFromUrlFireBase(url, jsonFileName);
        if (!trackingFile) {
            FileSDK.createJsonFile(activity, jsonFileName, trackingjsonStr);
        } else {
            FileSDK.deleteJsonFile(activity, jsonFileName);
            FileSDK.createJsonFile(activity, KEYS.tracking_json, trackingjsonStr);
        }
    }


    /**
     * Returns null when strKey is not in the Screens map, because the JSONException is caught
     * here.
     */
    public Screens getScreens(String strKey) {
        Screens scr = null;
        try {
            scr = new Screens(objScr.getString(strKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return scr;
    }

    /**
     * Always returns a non-null Actions. If no events were loaded or the key is unknown, all of
     * its fields are null.
     */
    public Actions getEvents(String strKey) {
        Actions act = new Actions();
        if (objEvent != null && objEvent.has(strKey)) {
            try {
                JSONObject jsonObject = objEvent.getJSONObject(strKey);
                ArrayList<String> arrayList_reason = new ArrayList<>();
                ArrayList<StatusCodes> arrayList_statusCode = new ArrayList<>();
                // getString on an array returns the array's JSON text, so an empty string value
                // skips the list. Example: [] has length 2, so it is read as an array and yields
                // no reasons. An absent key throws and leaves act unfilled.
                if (jsonObject.getString("reason").length() > 0) {
                    JSONArray jsonarray_reason = jsonObject.getJSONArray("reason");
                    for (int i = 0; i < jsonarray_reason.length(); i++) {
                        arrayList_reason.add(jsonarray_reason.getString(i));
                    }
                }
                if (jsonObject.getString("status_code").length() > 0) {
                    JSONArray jsonarray_status_code = jsonObject.getJSONArray("status_code");
                    for (int i = 0; i < jsonarray_status_code.length(); i++) {
                        JSONObject jsonobject_status_code = jsonarray_status_code.getJSONObject(i);
                        StatusCodes statusCode = new StatusCodes();
                        // Every status_code entry needs both code and msg; one missing value
                        // throws and drops the whole event.
                        statusCode.setCode(jsonobject_status_code.getString("code"));
                        statusCode.setMsg(jsonobject_status_code.getString("msg"));
                        arrayList_statusCode.add(statusCode);
                    }
                }


                // These setters run only after both lists have parsed, so act is either fully
                // filled or left with null fields.
                act.setCategory(strCategory);
                act.setArrayList_status_code(arrayList_statusCode);
                act.setArrayList_reason(arrayList_reason);
                act.setName(jsonObject.getString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return act;

    }

    /**
     * Lowercases the URL and returns the key of the first matching branch, or an empty string when
     * none match. Branch order therefore decides overlapping cases.
     */
    public String TrackingScreensURL(String urlWeb) {
        String result = "";
        urlWeb = urlWeb.toLowerCase();
        if (urlWeb.contains("signup/otp")) {
            result = "SIGNUP_OTP";
        } else if (urlWeb.contains("signin")) { //login
            result = "LOGIN";
        } else if (urlWeb.contains("signup/success?")) {
            result = "SIGNUP_SUCCESS";
        } else if (urlWeb.contains("signup/exist?")) {
            result = "SIGN_UP_ALREADY";
        } else if (urlWeb.contains("signup?") && urlWeb.contains("flow=a")) {
            result = "SIGNUP_FLOW_A";
        } else if (urlWeb.contains("signup?") && urlWeb.contains("flow=d")) {
            result = "SIGNUP_FLOW_D";
        } else if (urlWeb.contains("recovery?")) {
            result = "FORGOT";
        } else if (urlWeb.contains("recovery/otp?")) {
            result = "FORGOT_OTP";
        } else if (urlWeb.contains("recovery/verify_code?")) {
            result = "FORGOT_EMAIL_CODE";
        } else if (urlWeb.contains("recovery/email?")) {
            result = "FORGOT_EMAIL_CODE";
        } else if (urlWeb.contains("recovery/password?")) {
            result = "FORGOT_RESET_PASS";
        } else if (urlWeb.contains("recovery/success?")) {
            result = "FORGOT_SUCCESS";
        } else if (urlWeb.contains("mapping?")) {
            result = "VERIFY";
        } else if (urlWeb.contains("recovery/verify_identity?")) {
            result = "FORGOT_VERIFY";
        } else if (urlWeb.contains("mapping/mapproduct?")) {
            result = "VERIFY_SERVICE";
        } else if (urlWeb.contains("mapping/otp?")) {
            result = "VERIFY_OTP";
        } else if (urlWeb.contains("mapping/success?")) {
            result = "VERIFY_SUCCESS";
        } else if (urlWeb.contains("mapping/already?")) {
            result = "VERIFY_ALREADY";
        } else if (urlWeb.contains("recovery/verify?")) {
            result = "VERIFY_ALREADY";
        } else {
            Log.d(TAG, "NO TRACKING SCREEN");
        }

        return result;
    }


}
