package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.R;

/**
 * Plays an upcoming title's trailer. The "trailer" extra is either a full address or a YouTube
 * video id, which is played through the embed page.
 */
public class YoutubePopupPlayerActivity extends CoreActivity {

    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        AppBarLayoutPlus appBar = findViewById(R.id.appBar);
        appBar.showHomeMenuAsClose();
        appBar.setShowRightButton(false, 0);
        appBar.setOnClickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = findViewById(R.id.web);
        WebSettings settings = webView.getSettings();
        // The embed page runs on JavaScript, and lifting the gesture rule lets "?autoplay=1" start
        // playback without a tap.
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());

        String trailer = getIntent().getStringExtra("trailer");
        if (trailer != null && !trailer.isEmpty()) {
            webView.loadUrl(trailer.startsWith("http") ? trailer : EMBED_URL + trailer + "?autoplay=1");
        }
    }

    @Override
    protected void onPause() {
        // Pausing the WebView with the activity stops playback while the screen is hidden.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity so its resources are released.
        webView.destroy();
        super.onDestroy();
    }
}
