/*
 * Holds app-wide settings in static fields filled from two sources. updateRemoteConfig copies
 * Firebase Remote Config values. A single Realtime Database listener on the "feature_config" node
 * parses the maintenance, TV-service, feature-toggle, flag and fingerprint settings each time that
 * node changes. updateRealTimeDatabase attaches that listener and records one external listener.
 * The external listener is called after each parse, or at once when the node is empty, so callers
 * can react once the fields are current. Two ready flags tell callers whether each source has been
 * applied at least once.
 */
package com.peltebex.truetv;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.peltebex.truetv.ApiRequest.Model.Receive.MaintenanceModeReceiveApiModel;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.ChromeCast.ChromeCastManager;
import com.peltebex.truetv.FrontEndApi.Model.Discover.TrueVisionContentEntity;
import com.peltebex.truetv.constant.FirebaseConstant;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {

    public static String email_feedback;
    public static String epl_header_logo;
    public static String epl_header_bg;
    /**
     * Remote Config numbers; updateRemoteConfig narrows three of them to int for FirebaseConstant.
     */
    public static long max_item_shelf;
    public static long max_item_watchlater_shelf;
    public static long max_item_reminder_shelf;
    public static long max_item_favorite_shelf;
    public static long period_history_shelf;
    public static long time_left_continue_shelf;
    public static String tvs_endpoint;
    public static String tvs_token;
    public static String tvs_premiere_tv_guide;
    public static String tvs_premiere_tv_guide_type;
    public static String social_share_url;
    /**
     * Like open_truewifi, this keeps its previous value, false at start, whenever the version's
     * feature_toggle entry can't be read.
     */
    public static boolean open_subscription = false;
    public static boolean tvod_require_login = false;
    public static boolean svod_require_login = false;
    public static boolean tvod_allow_cast = false;
    public static boolean universe_icon_display = false;
    public static boolean epl_feature_display = false;
    public static boolean open_truewifi = false;
    public static boolean get_cc_firebase = false;
    public static String cc_endpoint;
    public static String default_oppa_package;
    public static boolean get_subscription_firebase;
    public static boolean get_livetv_firebase;
    public static MaintenanceModeReceiveApiModel maintenance_mode;
    public static String default_catchup_recommend;
    public static String wifi_ssid;
    public static String subscription_prefix;
    public static String chromecast_id_dev;
    public static String chromecast_id_prod;
    public static String thumbnail_alacart_coupon;

    public static boolean allow_subscription_checking_page = false;
    public static String version_subscription_checking;

    /**
     * Holds channel codes first, then CMS ids, in one list without de-duplication; it is replaced
     * only when the fingerprint object itself is present.
     */
    public static ArrayList<String> fingerprint_channel = new ArrayList<>();


    /**
     * Set once the matching source has been applied; nothing in this class resets them to false.
     */
    private static boolean realTimeReady;
    private static boolean remoteConfigReady;

    /**
     * Copies the values the Remote Config instance currently holds, so it reflects only values
     * already activated; calling it again refreshes every field it sets.
     */
    public static void updateRemoteConfig() {
        email_feedback = CoreApplication.getFirebaseRemoteConfig().getString("email_feedback");
        max_item_shelf = CoreApplication.getFirebaseRemoteConfig().getLong("max_item_shelf");
        max_item_watchlater_shelf = CoreApplication.getFirebaseRemoteConfig().getLong("max_item_watchlater_shelf");
        max_item_reminder_shelf = CoreApplication.getFirebaseRemoteConfig().getLong("max_item_reminder_shelf");
        max_item_favorite_shelf = CoreApplication.getFirebaseRemoteConfig().getLong("max_item_favorite_shelf");
        period_history_shelf = CoreApplication.getFirebaseRemoteConfig().getLong("period_history_shelf");
        time_left_continue_shelf = CoreApplication.getFirebaseRemoteConfig().getLong("time_left_continue_shelf");
        social_share_url = CoreApplication.getFirebaseRemoteConfig().getString("social_share_url");
        chromecast_id_dev = CoreApplication.getFirebaseRemoteConfig().getString("chromecast_id_dev");
        chromecast_id_prod = CoreApplication.getFirebaseRemoteConfig().getString("chromecast_id_prod");

        // The (int) cast keeps only the low 32 bits, so a limit above 2147483647 would wrap, while
        // ordinary limits such as 50 pass through unchanged.
        FirebaseConstant.LIMIT_CHANNEL_FAVORITE = (int) max_item_favorite_shelf;
        FirebaseConstant.LIMIT_VIDEO_WATCH_LATER = (int) max_item_watchlater_shelf;
        FirebaseConstant.HISTORY_EXPIRE_DATE = (int) period_history_shelf;

        ChromeCastManager.receiverAppId = CoreApplication.getCoreContext().getResources().getString(R.string.cast_receiver_app_id);
        // Picks the receiver id by build mode: the dev id in debug builds, the prod id otherwise.
        ChromeCastManager.receiverAppId = CoreApplication.isDebugMode() ? chromecast_id_dev : chromecast_id_prod;

        remoteConfigReady = true;
    }

    /**
     * The one external listener set by updateRealTimeDatabase; a later call replaces it, and it
     * may be null, which each use checks.
     */
    private static ValueEventListener valueEventListener;


    /**
     * Parses the whole feature_config node on every change; most sections sit in their own try
     * block, so a missing or malformed section leaves its fields at their previous values while
     * later sections still load.
     */
    private static ValueEventListener featureConfigListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            Map<String, Object> map = (Map<String, Object>) dataSnapshot.getValue();
            // An empty or absent node skips all parsing and leaves realTimeReady unchanged, but
            // the external listener is still told so it is not left waiting.
            if (map == null) {
                if (valueEventListener != null) {
                    valueEventListener.onDataChange(dataSnapshot);
                }
                return;
            }
            // roles is the raw object used for the nested sections; com wraps it for the flat
            // top-level keys read further down.
            JSONObject roles = new JSONObject(map);
            JSONWrapper com = JSONWrapper.createWithJSON(roles);

            try {
                // Gson maps the nested object's JSON text to the model; on any failure the
                // previous model is kept.
                maintenance_mode = (new Gson().fromJson(roles.getJSONObject("maintenance_mode").toString(),
                        MaintenanceModeReceiveApiModel.class));

            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                JSONWrapper tvs_data = JSONWrapper.createWithJSON(roles.getJSONObject("tvs_config"));
                tvs_endpoint = tvs_data.getString("api_endpoint");
                // The token is picked by the full app version with dots turned into underscores,
                // e.g. version "2.5.1" reads authen_token.android["2_5_1"]; if that key is
                // missing, the exception also skips the guide fields below, while tvs_endpoint has
                // already been updated.
                tvs_token = tvs_data.getBase().getJSONObject("authen_token").getJSONObject("android").getString(CoreApplication.getAppVersionName().replace(".","_"));
                tvs_premiere_tv_guide = tvs_data.getString("premiere_tv_guide");
                TrueVisionContentEntity.setPremiereTvGuide(tvs_premiere_tv_guide);
                tvs_premiere_tv_guide_type = tvs_data.getString("magazine_type");
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            // Feature toggles are keyed by "major_minor" of the app version
            try {
                // For "2.5.1" the split gives ["2","5","1"] and the key "2_5"; a version with no
                // dot leaves version[1] out of range, and that exception is caught below like a
                // missing key.
                String[] version = CoreApplication.getAppVersionName().replace(".", "_").split("_");
                JSONObject feature_toggle = JSONWrapper.createWithJSON(roles.getJSONObject("feature_toggle")).getBase().getJSONObject(version[0] + "_" + version[1]);
                open_subscription = feature_toggle.getBoolean("open_subscription");
                open_truewifi = feature_toggle.getBoolean("open_truewifi");
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // These flat keys are read outside any try block, so an exception from JSONWrapper
            // here would stop the rest of this callback, including realTimeReady and the external
            // notification.
            allow_subscription_checking_page = com.getBool("allow_subscription_checking_page");
            version_subscription_checking = com.getString("version_subscription_checking");
            epl_header_logo = com.getString("epl_header_logo");
            epl_header_bg = com.getString("epl_header_bg");
            tvod_require_login = com.getBool("tvod_require_login");
            svod_require_login = com.getBool("svod_require_login");
            tvod_allow_cast = com.getBool("tvod_allow_cast");
            universe_icon_display = com.getBool("universe_icon_display");
            epl_feature_display = com.getBool("epl_feature_display");
            get_cc_firebase = com.getBool("get_cc_firebase");
            cc_endpoint = com.getString("cc_endpoint");
            default_oppa_package = com.getString("default_oppa_package");
            get_subscription_firebase = com.getBool("get_subscription_firebase");
            get_livetv_firebase = com.getBool("get_livetv_firebase");
            default_catchup_recommend = com.getString("default_catchup_recommend");
            wifi_ssid = com.getString("wifi_ssid");
            subscription_prefix = com.getString("subscription_prefix");
            // thumbnail_alacart_coupon comes from the key suggest_vod_alacart.
            thumbnail_alacart_coupon = com.getString("suggest_vod_alacart");

            try {
                JSONWrapper wrapper = JSONWrapper.createWithJSON(roles.getJSONObject("fingerprint"));
                // Cleared only after the fingerprint object is found, so a missing section keeps
                // the old list rather than emptying it.
                fingerprint_channel.clear();
                try {
                    JSONWrapperArray channel_code = wrapper.getArray("channel_code");
                    for (int i=0; i<channel_code.length(); i++) {
                        fingerprint_channel.add(channel_code.getString(i));
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                // cms_id is read even if channel_code failed, and its entries are appended after
                // any channel codes.
                try {
                    JSONWrapperArray cms_id = wrapper.getArray("cms_id");
                    for (int i=0; i<cms_id.length(); i++) {
                        fingerprint_channel.add(cms_id.getString(i));
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // Marked ready only after a non-empty node has been parsed; the external listener then
            // gets the same snapshot with all fields already updated.
            realTimeReady = true;
            if (valueEventListener != null) {
                valueEventListener.onDataChange(dataSnapshot);
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // Re-registers with the current external listener before passing the error on, unless
            // read access is denied.
            if (databaseError.getCode() != DatabaseError.PERMISSION_DENIED) {
                updateRealTimeDatabase(valueEventListener);
            }
            if (valueEventListener!= null) {
                valueEventListener.onCancelled(databaseError);
            }
        }
    };

    /**
     * Stores listener as the single external callback and attaches featureConfigListener to
     * feature_config. Removing it first keeps it from being attached twice on repeat calls.
     * Firebase delivers the node's current value right after adding, then again on each change.
     */
    public static void updateRealTimeDatabase(ValueEventListener listener) {
        valueEventListener = listener;
        CoreApplication.getFirebaseDatabase().getReference("feature_config").removeEventListener(featureConfigListener);
        CoreApplication.getFirebaseDatabase().getReference("feature_config").addValueEventListener(featureConfigListener);
    }

    /**
     * True once a non-empty feature_config snapshot has been parsed.
     */
    public static boolean isRealTimeReady() {
        return realTimeReady;
    }


    /**
     * True once updateRemoteConfig has run.
     */
    public static boolean isRemoteConfigReady() {
        return remoteConfigReady;
    }
}
