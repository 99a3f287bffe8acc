package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.view.View;

import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Fragment.WebViewFragment;
import com.peltebex.truetv.Model.DataTransfer.WebViewEnvelope;
import com.peltebex.truetv.databinding.ActivityWebviewBinding;
import com.peltebex.truetv.extensions.PassKt;

/**
 * Shows the page a WebViewEnvelope names, under an app bar with its title and a back button.
 */
public class WebViewActivity extends CoreActivity {

    private static final String TAG_WEB_VIEW_FRAGMENT = "TAG_WEB_VIEW_FRAGMENT";

    private WebViewFragment webViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebviewBinding binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The envelope may be missing; a null envelope or title gives an empty bar title.
        WebViewEnvelope envelope = PassKt.getModel(getIntent(), WebViewEnvelope.Companion.getNAME(), null);

        binding.appBar.appBarPlus.showHomeMenuAsBack();
        binding.appBar.appBarPlus.setShowRightButton(false, -1);
        binding.appBar.appBarPlus.setTitle(envelope != null && envelope.getTitle() != null ? envelope.getTitle() : "");
        binding.appBar.appBarPlus.setOnClickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The fragment is created only on first start. After recreation the restored one is looked
        // up by tag, so the field refers to the live fragment and not a new copy.
        if (savedInstanceState == null) {
            webViewFragment = WebViewFragment.newInstance(envelope);
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.baseFragment.getId(), webViewFragment, TAG_WEB_VIEW_FRAGMENT)
                    .commit();
        } else {
            webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(TAG_WEB_VIEW_FRAGMENT);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is consumed while the fragment's view exists and isCanGoBack returns true; only
        // otherwise does the activity handle it.
        if (webViewFragment != null && webViewFragment.getView() != null && webViewFragment.isCanGoBack()) {
            return;
        }
        super.onBackPressed();
    }
}
