package com.peltebex.truetv.Dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.Subscription.SubscriptionEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogWebviewBinding;

public class DialogWebView extends CoreDialog {
    private DialogWebviewBinding binding;
    private String urlPost;
    private String postData;
    private OnPurchaseCallBack onPurchaseCallBack;
    /**
     * Compared against lower-cased resource URLs, so it must itself stay lower case to match.
     * Example: a load of .../Payment/Checkout?id=1 becomes .../payment/checkout?id=1, contains
     * this text, and hides the close button.
     */
    private String paymentSuccess = "payment/checkout";
    private Context context;
    // The Handler that schedules the delayed finish
    private Handler timer = new Handler();

    // The Runnable that will run when the timer is up
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            checkConditionBeforeFinish();
        }
    };

    public DialogWebView(Context context, String url, String postData) {
        super(context);
        this.context = context;
        this.urlPost = url;
        this.postData = postData;
        // A Dialog runs onCreate only on its first show. This pair therefore builds the content
        // and begins loading now, and a later show() reuses that content instead of rebuilding it.
        show();
        dismiss();
    }

    public void setOnPurchaseCallBack(OnPurchaseCallBack onPurchaseCallBack) {
        this.onPurchaseCallBack = onPurchaseCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);
        setCancelable(true);

        // DATABINDING
        binding = DataBindingUtil.inflate(
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.dialog_webview,
                null,
                false);
        iniOnClick();
        setContentView(binding.getRoot());
        iniWebView();
        // Pads the bottom by the system navigation bar height, which is 0 when getNavBarHeight
        // finds none, so the content sits above that bar.
        binding.bottomMargin.getLayoutParams().height = getNavBarHeight(context);
    }

    private void iniWebView() {
        binding.shelfItemLoading.setVisibility(View.GONE);
        WebView webview = (WebView) findViewById(R.id.web);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        // postData is encoded with the platform default charset; a null postData throws here.
        webview.postUrl(urlPost, postData.getBytes());
        webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("truetv://")) requestApiSubscription();
                else binding.close.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(view, url);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            public void onLoadResource(WebView view, String url) {
                if (url.toLowerCase().contains(paymentSuccess)) binding.close.setVisibility(View.GONE);
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webview, final SslErrorHandler handler, final SslError error) {
                super.onReceivedSslError(webview, handler, error);
            }
        });
    }

    private void iniOnClick() {
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestApiSubscription() {
        showLoading();
        // On success the dialog finishes at once. On failure only the overlay is removed and the
        // dialog stays open.
        SubscriptionContentLibrary.Companion.getInstance().requestSubscription(false, new CallbackPlus<SubscriptionEntity>() {
            @Override
            public void onResponse(SubscriptionEntity response, Object... params) {
                finishWithDelay(0);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                hideLoading();
            }
        });

    }

    /**
     * Zero or negative delays finish immediately. A positive delay restarts the timer, so calling
     * finishWithDelay(500) twice within 500 ms finishes only once, 500 ms after the second call.
     */
    public void finishWithDelay(int delay) {
        if (delay <= 0) {
            checkConditionBeforeFinish();
        } else {
            // The timer will stop if it is already running
            timer.removeCallbacks(timerRunnable);
            // And wait x milliseconds again
            timer.postDelayed(timerRunnable, delay);
        }
    }

    private void checkConditionBeforeFinish() {
        // The callback fires before dismiss, and only when one was set through
        // setOnPurchaseCallBack.
        if (onPurchaseCallBack != null) onPurchaseCallBack.response();
        hideLoading();
        dismiss();
    }

    public void showLoading() {
        binding.shelfItemLoading.setVisibility(View.VISIBLE);
        // An empty click listener makes the overlay clickable, so it consumes taps instead of
        // letting them reach the views beneath.
        binding.shelfItemLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void hideLoading() {
        binding.shelfItemLoading.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns 0 when the device reports a hardware menu or back key. Otherwise it reads a
     * framework dimen by name. Large screens use navigation_bar_height in portrait and
     * navigation_bar_height_landscape otherwise; smaller ones use navigation_bar_height or
     * navigation_bar_width. getIdentifier yields 0 for an unknown name, which also ends in 0.
     */
    public int getNavBarHeight(Context c) {
        boolean hasMenuKey = ViewConfiguration.get(c).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (!hasMenuKey && !hasBackKey) {
            Resources resources = c.getResources();
            int orientation = resources.getConfiguration().orientation;
            int resourceId = -1;
            boolean isTablet = isTablet(c);
            if (isTablet) {
                resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ?
                                "navigation_bar_height" : "navigation_bar_height_landscape",
                        "dimen", "android");
            } else
                resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT
                        ? "navigation_bar_height" : "navigation_bar_width", "dimen", "android");

            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }


    private boolean isTablet(Context c) {
        // Masks the screen size bits of screenLayout. Large and xlarge both pass, because their
        // values are at or above SCREENLAYOUT_SIZE_LARGE.
        return (c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public interface OnPurchaseCallBack {
        void response();
    }
}
