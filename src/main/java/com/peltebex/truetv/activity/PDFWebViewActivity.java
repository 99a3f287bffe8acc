package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.FrontEndApi.Model.Discover.TrueVisionContentEntity;
import com.peltebex.truetv.R;

/**
 * Shows the premiere TV guide document named by the TrueVisions shelf.
 */
public class PDFWebViewActivity extends CoreActivity {

    /**
     * Loads the guide once. Without a URL the page stays blank and the loading view keeps the
     * state the layout gives it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        iniAppBar(getString(R.string.shelfItemCategorySchedule));

        final View loading = findViewById(R.id.loading);
        WebView webView = findViewById(R.id.web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Overview mode together with the wide viewport fits the whole page width to the screen
        // before the user zooms.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        // The loading view is hidden only here, after a page finishes loading.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.setVisibility(View.GONE);
            }
        });

        String guideUrl = TrueVisionContentEntity.getPremiereTvGuide();
        // A null or empty guide URL loads nothing and never shows the loading view.
        if (guideUrl != null && !guideUrl.isEmpty()) {
            loading.setVisibility(View.VISIBLE);
            webView.loadUrl(guideUrl);
        }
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
