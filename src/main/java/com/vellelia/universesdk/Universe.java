package com.vellelia.universesdk;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.vellelia.universesdk.helper.ConfigHelper;
import com.vellelia.universesdk.models.AnalyticsTracker;
import com.vellelia.universesdk.utils.FragmentUtil;
import com.vellelia.universesdk.utils.wifi.UniverseWiFiWebClient;
import com.vellelia.universesdk.utils.wifi.WiFiDataAccess;
import com.vellelia.universesdk.utils.wifi.WiFiRestDataLogin;
import com.vellelia.universesdk.utils.wifi.WiFiRestInterface;
import com.vellelia.universesdk.views.UniverseBaseWebViewDialogFragment;
import com.vellelia.universesdk.views.UniverseFragment;
import com.vellelia.universesdk.views.UniverseListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Entry points of the Universe SDK: set-up, the package subscription page and the TrueWiFi login
 * page.
 */
public class Universe {
    public static final String FIREBASE_APP_NAME = "universe";
    static final String TRUE_WIFI_PORTAL_HOST = System.getProperty("truetv.host.wifi_portal", "https://portal.example/");
    static final String TRUE_WIFI_PORTAL_URL = TRUE_WIFI_PORTAL_HOST + "wifiauthen/login.do";

    /**
     * Holds the application context when there is one, so this static field does not keep an
     * activity alive.
     */
    private static Context sContext;

    /**
     * Registers the FirebaseApp named "universe" that holds the avatars, with the host app's
     * Firebase options. An app already registered under that name is kept.
     */
    public static void initialize(Context context) {
        Context appContext = context.getApplicationContext();
        // getApplicationContext can return null, and then the given context is kept instead.
        sContext = appContext != null ? appContext : context;
        FirebaseOptions options = FirebaseOptions.fromResource(sContext);
        // fromResource returns null when the app resources lack the Firebase values. In that case
        // nothing is registered.
        if (options == null) {
            Log.w("Universe", "no Firebase options in the app resources");
            return;
        }
        try {
            // Throws IllegalStateException when the name is already taken, so a second initialize
            // only logs.
            FirebaseApp.initializeApp(sContext, options, FIREBASE_APP_NAME);
        } catch (IllegalStateException e) {
            Log.w("Universe", e.getMessage());
        }
    }

    /**
     * Opens the package page in place of the Universe fragment. The page gets the user, language,
     * callback URL and page version as a form post; loading the callback URL closes it.
     */
    public static void openUniverseSubscriptionDialogFragment(String ssoid, String userNameTrueId, String language,
                                                              String callbackUrl, UniverseFragment universeFragment,
                                                              FragmentManager fragmentManager, String version) {
        // The subscription page stays closed until initialize has set sContext.
        if (fragmentManager == null || sContext == null) return;
        ConfigHelper.getInstance().setSsoid(ssoid);
        ConfigHelper.getInstance().setUsernameTrueId(userNameTrueId);
        // Only "th", in any case, counts as Thai. Null and any other value do not.
        ConfigHelper.getInstance().setIsThaiLang("th".equalsIgnoreCase(language));
        // Each value is form-encoded, with null sent as empty. For example, ssoid "a b" posts
        // customer_id=a+b.
        String postData = "customer_id=" + encode(ssoid)
                + "&true_id=" + encode(userNameTrueId)
                + "&language=" + encode(language)
                + "&callback_url=" + encode(callbackUrl)
                + "&version=" + encode(version);
        UniverseBaseWebViewDialogFragment dialogFragment = UniverseBaseWebViewDialogFragment.newInstance(
                sContext.getString(R.string.subscription_web_url_mypackage), postData, callbackUrl);
        dialogFragment.setParentUniverse(universeFragment);
        FragmentUtil.showWithAnimation(fragmentManager, dialogFragment, "UniverseSubscriptionDialogFragment");
    }

    /**
     * Opens the TrueWiFi login page. When the portal hands over the hotspot values, the SSOID is
     * signed in there. The listener is told to refresh the Wi-Fi state once the portal accepts the
     * login, once the page reports working internet and when the page is closed.
     */
    public static void openFreeWifiDialogFragment(String ssoid, boolean isThai, String tokenApiM, boolean isDebugEnvironment,
                                                  FragmentManager fragmentManager, final UniverseListener listener,
                                                  AnalyticsTracker tracker) {
        // Unlike the subscription page, this one does not need initialize.
        if (fragmentManager == null) return;
        ConfigHelper.getInstance().setSsoid(ssoid);
        ConfigHelper.getInstance().setIsThaiLang(isThai);
        ConfigHelper.getInstance().setTokenApiM(tokenApiM);
        ConfigHelper.getInstance().setDebugEnvironment(isDebugEnvironment);

        UniverseWiFiWebClient webClient = new UniverseWiFiWebClient(UniverseWiFiWebClient.CONNECT_TO_PORTAL);
        webClient.setmOnAccessWifiWebClientListener(new UniverseWiFiWebClient.onAccessWifiWebClientListener() {
            @Override
            public void onCheckAccess(String message, String connectionType) {
                // Only the exact "HAS_ACTIVE_INTERNET" message triggers a refresh. connectionType
                // is not read.
                if ("HAS_ACTIVE_INTERNET".equals(message) && listener != null) {
                    listener.onWifiRefreshState();
                }
            }

            @Override
            public boolean onShouldOverrideUrlLoading(String wlanUserIp, String nasIp, String vlan, String wlanParam) {
                loginTrueWifi(wlanUserIp, nasIp, vlan, wlanParam, listener);
                return false;
            }
        });

        UniverseBaseWebViewDialogFragment dialogFragment = UniverseBaseWebViewDialogFragment.newInstance(TRUE_WIFI_PORTAL_URL, null, null);
        dialogFragment.setWebViewClient(webClient);
        dialogFragment.setUniverseListener(listener);
        dialogFragment.show(fragmentManager, "UniverseFreeWifiDialogFragment");
    }

    private static void loginTrueWifi(String wlanUserIp, String nasIp, String vlan, String wlanParam,
                                      final UniverseListener listener) {
        ConfigHelper config = ConfigHelper.getInstance();
        // The timestamp is in milliseconds. The username comes only from the subscription page's
        // setter, so it holds whatever that last stored, or nothing.
        WiFiRestDataLogin dataToLogin = new WiFiRestDataLogin("login", null, String.valueOf(System.currentTimeMillis()),
                config.getUsernameTrueId(), config.getSsoid(), vlan, wlanParam, wlanUserIp, nasIp);
        // A new Retrofit client is built for each login.
        WiFiRestInterface portal = new Retrofit.Builder()
                .baseUrl(TRUE_WIFI_PORTAL_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WiFiRestInterface.class);
        portal.getLoginTrueWifi(TRUE_WIFI_PORTAL_URL, config.getTokenApiM(), dataToLogin).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                WiFiDataAccess access = response.body() != null ? new Gson().fromJson(response.body(), WiFiDataAccess.class) : null;
                // The refresh happens only when the body carries apiCode "200". A null body or any
                // other code does nothing.
                if (access != null && "200".equals(access.apiCode) && listener != null) {
                    listener.onWifiRefreshState();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A failed send is only logged. The listener is not told.
                Log.w("Universe", "TrueWiFi login not sent: " + t.getMessage());
            }
        });
    }

    private static String encode(String value) {
        try {
            // UTF-8 is always supported, so the empty fallback is not reached in practice. Null
            // becomes "".
            return URLEncoder.encode(value != null ? value : "", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
