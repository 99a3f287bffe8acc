package com.peltebex.truetv.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Core.CoreFragment;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.R;

import java.net.URLEncoder;

/**
 * The user's package page. When the page hands back to the app the subscription is loaded again
 * and the host activity closes; the close button closes it too.
 */
public class SubscriptionFragment extends CoreFragment {

    public static SubscriptionFragment newInstance() {
        return new SubscriptionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_subscription, container, false);
        // Closing does not reload the subscription. Only the page callback below does that.
        rootView.findViewById(R.id.btnSubscriptionClose).setOnClickListener(new SubscriptionFragmentCloseListener(this));

        WebView webView = rootView.findViewById(R.id.webSubscription);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Every load of the package page goes to the network, never to the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The page leaves the flow by going to the callback_url scheme. The app then
                // reloads the subscription and closes the host, and returning true keeps the
                // WebView from loading that URL. getActivity() is null once the fragment is
                // detached.
                if (url != null && url.startsWith("truetv://")) {
                    SubscriptionContentLibrary.Companion.getInstance().requestSubscription(false, null);
                    if (getActivity() != null) getActivity().finish();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // A form POST. Every value is URL-encoded to ASCII, so getBytes() gives the same bytes
        // under any default charset.
        webView.postUrl(getString(R.string.subscription_web_url_mypackage), getPostData().getBytes());
        return rootView;
    }

    /**
     * Null ids are sent as empty values. For example the callback becomes
     * "callback_url=truetv%3A%2F%2F". If encoding fails the body is "", so an empty POST is sent.
     */
    private String getPostData() {
        try {
            return "customer_id=" + URLEncoder.encode(nonNull(DataManager.getUserManager().getSsoId()), "UTF-8")
                    + "&appname=" + URLEncoder.encode("truetv", "UTF-8")
                    + "&true_id=" + URLEncoder.encode(nonNull(DataManager.getUserManager().getUserName()), "UTF-8")
                    + "&language=" + URLEncoder.encode(CoreApplication.isThaiLang() ? "th" : "en", "UTF-8")
                    + "&callback_url=" + URLEncoder.encode("truetv://", "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
