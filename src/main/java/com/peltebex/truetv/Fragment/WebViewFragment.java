package com.peltebex.truetv.Fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.TrueVisionContentLibrary;
import com.peltebex.truetv.Core.CoreFragment;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.FrontEndApi.Model.TruePoint.TruePointEventEntity;
import com.peltebex.truetv.HelperPlus.Pass;
import com.peltebex.truetv.Model.DataTransfer.WebViewEnvelope;
import com.peltebex.truetv.R;
import com.peltebex.truetv.activity.MainActivity;
import com.peltebex.truetv.activity.TruePointProfileActivity;
import com.peltebex.truetv.activity.TrueVisionActivity;
import com.peltebex.truetv.databinding.FragmentWebviewBinding;
import com.peltebex.truetv.extensions.PassKt;

import java.net.URLEncoder;
import java.util.Objects;

public class WebViewFragment extends CoreFragment {

    /**
     * Target address taken from the envelope; onResume loads it as given for a POST, or through
     * getFinalUrl for a GET.
     */
    private String url;
    /**
     * Any non-null value makes onResume send a POST; the actual value is never checked.
     */
    private String type_post;
    private FragmentWebviewBinding binding;
    /**
     * Read once in onCreate; onCreateView relies on it to set url, type_post and the button.
     */
    private WebViewEnvelope model;

    public WebViewFragment() {
        super();
    }

    /**
     * Stores the envelope in the arguments Bundle so that it survives the fragment being
     * recreated, and onCreate reads it back under the same key.
     */
    public static WebViewFragment newInstance(WebViewEnvelope model) {
        Bundle b = new Bundle();
        PassKt.putModel(b, WebViewEnvelope.Companion.getNAME(), model);
        WebViewFragment f = new WebViewFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument is passed as a default in case the arguments hold no envelope under
        // this key.
        model = PassKt.getModel(getArguments(), WebViewEnvelope.Companion.getNAME(), new WebViewEnvelope());
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWebviewBinding.inflate(inflater, container, false);

        // With no envelope, the host goes back and the inflated view is returned without a client
        // or button, so nothing is loaded later from this view's setup.
        if (model == null) {
            Objects.requireNonNull(getActivity()).onBackPressed();
            return binding.getRoot();
        }

        type_post = model.getMethod();
        url = model.getUrl();

        binding.contentWebView.getSettings().setJavaScriptEnabled(true);
        binding.contentWebView.getSettings().setLoadWithOverviewMode(true);
        binding.contentWebView.getSettings().setUseWideViewPort(true);

        binding.contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("There is a problem with this website certificate.\nPress continue to proceed.");
                    builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.proceed();
                        }
                    });
                    builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!UserManager.getInstance().isHasUser())
                    Toast.makeText(getActivity(), Objects.requireNonNull(getActivity()).getString(R.string.tvs_please_connect_text), Toast.LENGTH_LONG).show();
                else if (url.startsWith("truetv://connecttvs")) {
                    // With no package, the user goes to the TrueVision screen and the host
                    // activity closes. Otherwise only a toast is shown.
                    if (!TrueVisionContentLibrary.Companion.getInstance().isHasPackage()){
                        ActivityUtils.goNextScreen(getActivity(), TrueVisionActivity.class, true);
                        Objects.requireNonNull(getActivity()).finish();
                    }else {
                        Toast.makeText(getActivity(), Objects.requireNonNull(getActivity()).getString(R.string.tvs_already_connect_text), Toast.LENGTH_LONG).show();
                    }
                }

                // The connect link never reaches the WebView; everything else is either handed to
                // another app or loaded in place.
                if (!url.startsWith("truetv://connecttvs")) {
                    if (url.startsWith("intent://")) {
                        try {
                            Context context = view.getContext();
                            Intent intent = new Intent();
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            if (intent != null) {
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                // Clearing the component and selector, and below the URI-grant
                                // flags, leaves the system to pick the target from the action,
                                // data and category alone.
                                intent.setComponent(null);
                                intent.setSelector(null);
                                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                                view.stopLoading();

                                PackageManager packageManager = context.getPackageManager();
                                // Checks that an activity can handle the intent before starting
                                // it. If none can, the page may name a browser_fallback_url extra,
                                // which is loaded in place; only then does the host stay open.
                                ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                                if (info != null) {
                                    context.startActivity(intent);
                                } else {
                                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                    if (!TextUtils.isEmpty(fallbackUrl)) {
                                        view.loadUrl(fallbackUrl);
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Reached after an app was started, when nothing resolved and there was no
                        // fallback, or when parsing failed, so the host activity closes in each of
                        // these cases.
                        getActivity().finish();
                    } else view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        // The button appears only when the envelope carries this entity with non-empty button
        // text.
        TruePointEventEntity.InFoWebviewEntity infoWebviewEntity = model.getInFoWebviewEntity();
        if (infoWebviewEntity != null && !TextUtils.isEmpty(infoWebviewEntity.getButton())) {
            binding.buttonTrueyou.setVisibility(View.VISIBLE);
            binding.buttonTrueyou.setText(infoWebviewEntity.getButton());
            binding.buttonTrueyou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The target type picks the destination: "page" maps the source to a main tab,
                    // and "none" goes to Discover. For any other type, "tv" opens the player with
                    // the source as the channel id, and other values do nothing. An empty type
                    // skips the switch, so the click only closes the host.
                    if (!TextUtils.isEmpty(infoWebviewEntity.getTargetType()))
                        switch (infoWebviewEntity.getTargetType()) {
                            case "page":
                                switch (infoWebviewEntity.getTargetSource()) {
                                    case "discover":
                                        MainActivity.getInstance().navigateToDiscover();
                                        break;
                                    case "sport":
                                        MainActivity.getInstance().navigateToEpl();
                                        break;
                                    case "livetv":
                                        MainActivity.getInstance().navigateToLive();
                                        break;
                                    case "mylist":
                                        MainActivity.getInstance().navigateToMyList();
                                        break;
                                    default:
                                        break;
                                }
                                // TruePointProfileActivity is closed even when the source matches
                                // no case.
                                TruePointProfileActivity.getInstance().finish();
                                break;
                            case "none":
                                MainActivity.getInstance().navigateToDiscover();
                                TruePointProfileActivity.getInstance().finish();
                                break;
                            default:
                                if (infoWebviewEntity.getTargetType().equals("tv")) {
                                    String channelID = infoWebviewEntity.getTargetSource();
                                    // Sets the deep-link flag before the delayed player launch.
                                    Pass.put("KEY_DEEP_LINK_CONTENT", true);
                                    openPlayerActivityWithChannel(channelID);
                                }
                                TruePointProfileActivity.getInstance().finish();
                                break;
                        }
                    Objects.requireNonNull(getActivity()).finish();
                }
            });
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (type_post != null) {
            String postData = "";

            try {
                // Builds a URL-encoded form body from the stored SSO id, user name, app language
                // and token. If any step throws, postData stays empty and the POST goes out with
                // no body.
                postData = "ssoid=" + URLEncoder.encode(DataManager.getUserManager().getSsoId(), "UTF-8") +
                        "&appname=" + URLEncoder.encode("truetv", "UTF-8") +
                        "&trueid=" + URLEncoder.encode(DataManager.getUserManager().getUserName(), "UTF-8") +
                        "&lang=" + URLEncoder.encode(CoreApplication.isThaiLang() ? "th" : "en", "UTF-8") +
                        "&callback=" + URLEncoder.encode("truetv://callback", "UTF-8") +
                        "&access_token=" + URLEncoder.encode(DataManager.getUserManager().getTrueIdToken(), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            binding.contentWebView.postUrl(url, postData.getBytes());
        } else
            binding.contentWebView.loadUrl(getFinalUrl());
    }

    public String getUrl() {
        return url;
    }

    public String getFinalUrl() {
        if (!TextUtils.isEmpty(url)) {
            return url + ((url.contains("?")) ?
                    "&lang=" + CoreApplication.getLanguage() + "&applang=" + CoreApplication.getLanguage()
                    : "?lang=" + CoreApplication.getLanguage() + "&applang=" + CoreApplication.getLanguage());
        } else
            return "about:blank";
    }

    public void openPlayerActivityWithChannel(final String channel) {
        // The launch is posted to the looper of the calling thread and runs 100 ms later, after
        // the click handler has already finished the host activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityUtils.openLivePlayer(getActivity(), channel);
            }
        }, 100);
    }

    /**
     * Consumes a back press by stepping back through the WebView's history. It returns false when
     * there is no history left, so the caller can handle back itself.
     */
    public boolean isCanGoBack() {
        if (binding.contentWebView.canGoBack()) {
            binding.contentWebView.goBack();
            return true;
        } else {
            return false;
        }
    }
}
