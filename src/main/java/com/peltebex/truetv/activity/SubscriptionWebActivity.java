package com.peltebex.truetv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.BoardCastReceiver.SubscriptionReceiver;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.Subscription.SubscriptionEntity;
import com.peltebex.truetv.R;

import java.net.URLEncoder;

/**
 * The package page of the subscription web site, posted with the user's ids. When the page calls
 * back to truetv:// the subscription is read again and the players are told.
 */
public class SubscriptionWebActivity extends CoreActivity {

    /**
     * Sent to the page as callback_url. When the page navigates here, the subscription is read
     * again instead of the URL being loaded.
     */
    private static final String CALLBACK_URL = "truetv://";

    private View loading;
    private boolean isRequestingSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        iniAppBar(getString(R.string.txt_label_setting_package_title));
        loading = findViewById(R.id.loading);

        WebView webView = findViewById(R.id.web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // No cache, so the page always reflects the user's current packages.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(CALLBACK_URL)) {
                    requestApiSubscription();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.postUrl(getString(R.string.subscription_web_url_mypackage), getPostData().getBytes());
    }

    /**
     * Form-encoded body with every value URL-encoded as UTF-8. If encoding throws, for example on
     * a null id, the body is empty and the page is posted with no fields.
     */
    public static String getPostData() {
        try {
            return "customer_id=" + URLEncoder.encode(DataManager.getUserManager().getSsoId(), "UTF-8")
                    + "&appname=" + URLEncoder.encode("truetv", "UTF-8")
                    + "&true_id=" + URLEncoder.encode(DataManager.getUserManager().getUserName(), "UTF-8")
                    + "&language=" + URLEncoder.encode(CoreApplication.isThaiLang() ? "th" : "en", "UTF-8")
                    + "&callback_url=" + URLEncoder.encode(CALLBACK_URL, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void requestApiSubscription() {
        // Repeated callbacks run a single request. The flag is reset only on failure, because
        // success finishes the activity.
        if (isRequestingSubscription) {
            return;
        }
        isRequestingSubscription = true;
        loading.setVisibility(View.VISIBLE);
        SubscriptionContentLibrary.Companion.getInstance().requestSubscription(false, new CallbackPlus<SubscriptionEntity>() {
            @Override
            public void onResponse(SubscriptionEntity response, Object... extra) {
                // Sent for any response, including null, so listeners re-read the subscription
                // state.
                sendBroadcast(new Intent(SubscriptionReceiver._FILTER));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                isRequestingSubscription = false;
                loading.setVisibility(View.GONE);
            }
        });
    }

    private void iniAppBar(String title) {
        AppBarLayoutPlus appBar = findViewById(R.id.appBar);
        appBar.setTitle(title);
        appBar.showHomeMenuAsBack();
        appBar.setShowRightButton(false, 0);
        appBar.setOnClickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
