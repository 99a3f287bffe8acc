package com.vellelia.universesdk.views;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vellelia.universesdk.helper.ConfigHelper;
import com.vellelia.universesdk.utils.DimenUtil;

import java.nio.charset.Charset;

/**
 * Full-screen web page with a close button. Files the page offers are downloaded with the
 * DownloadManager, after the storage permission is granted where it is asked for.
 */
public class UniverseBaseWebViewDialogFragment extends DialogFragment {
    private static final String ARG_PAGE_URL = "universe.page_url";
    private static final String ARG_POST_DATA = "universe.post_data";
    private static final String ARG_CALLBACK_URL = "universe.callback_url";
    private static final int REQUEST_CODE_WRITE_STORAGE = 7521;

    String url;
    String userAgent;
    String contentDisposition;
    String mimetype;

    private UniverseFragment parentUniverse;
    private UniverseListener universeListener;
    private WebViewClient webViewClient;

    /**
     * With post data the page is loaded by a form post, otherwise by a plain load.
     */
    public static UniverseBaseWebViewDialogFragment newInstance(String pageUrl, String postData, String callbackUrl) {
        Bundle args = new Bundle();
        args.putString(ARG_PAGE_URL, pageUrl);
        args.putString(ARG_POST_DATA, postData);
        args.putString(ARG_CALLBACK_URL, callbackUrl);
        UniverseBaseWebViewDialogFragment fragment = new UniverseBaseWebViewDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The Universe fragment whose host listener hears of the subscription result and of the page
     * closing.
     */
    public void setParentUniverse(UniverseFragment parentUniverse) {
        this.parentUniverse = parentUniverse;
    }

    /**
     * Told to refresh the Wi-Fi state when the page is closed.
     */
    public void setUniverseListener(UniverseListener universeListener) {
        this.universeListener = universeListener;
    }

    /**
     * Replaces the default client, which closes the page when it loads the callback URL.
     */
    public void setWebViewClient(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final String callbackUrl = args.getString(ARG_CALLBACK_URL);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);

        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setOnLongClickListener(new ConsumingLongClickListener(this));
        webView.setLongClickable(false);
        webView.setDownloadListener(new FileDownloadListener(this));
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        } else {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String loadingUrl) {
                    if (callbackUrl != null && !callbackUrl.isEmpty() && loadingUrl.startsWith(callbackUrl)) {
                        onCallbackUrl(loadingUrl);
                        return true;
                    }
                    return false;
                }
            });
        }
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView closeView = new TextView(context);
        closeView.setText(ConfigHelper.getInstance().getStringByLang("Close", "ปิด"));
        closeView.setTextColor(Color.WHITE);
        closeView.setBackgroundColor(Color.DKGRAY);
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = DimenUtil.dpToPx(context, 12);
        closeView.setPadding(padding, padding / 2, padding, padding / 2);
        closeView.setOnClickListener(new CloseClickListener(this));
        root.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        String pageUrl = args.getString(ARG_PAGE_URL);
        String postData = args.getString(ARG_POST_DATA);
        if (pageUrl != null) {
            if (postData != null) {
                webView.postUrl(pageUrl, postData.getBytes(Charset.forName("UTF-8")));
            } else {
                webView.loadUrl(pageUrl);
            }
        }
        return root;
    }

    /**
     * The package code comes from the package_code parameter of the callback URL.
     */
    private void onCallbackUrl(String callback) {
        UniverseActionListener actionListener = parentUniverse != null ? parentUniverse.consumerUniverseActionListener : null;
        if (actionListener != null) {
            actionListener.onSubscriptionPackageReceived(Uri.parse(callback).getQueryParameter("package_code"));
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (universeListener != null) {
            universeListener.onWifiRefreshState();
        }
        UniverseActionListener actionListener = parentUniverse != null ? parentUniverse.consumerUniverseActionListener : null;
        if (actionListener != null) {
            actionListener.onSubscriptionDismissPopUp();
        }
    }

    void requestPermission() {
        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_CODE_WRITE_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_WRITE_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFile();
        }
    }

    /**
     * Downloads the file of the last download request into the public Downloads folder.
     */
    void loadFile() {
        if (url == null || getActivity() == null) return;
        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) return;
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        if (userAgent != null) request.addRequestHeader("User-Agent", userAgent);
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadManager.enqueue(request);
    }

    static class CloseClickListener implements View.OnClickListener {

        final UniverseBaseWebViewDialogFragment fragment;

        CloseClickListener(UniverseBaseWebViewDialogFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Any click on the attached view closes the dialog fragment.
         */
        public void onClick(View v) {
            this.fragment.dismiss();
        }
    }

    static class ConsumingLongClickListener implements View.OnLongClickListener {
        final UniverseBaseWebViewDialogFragment fragment;

        ConsumingLongClickListener(UniverseBaseWebViewDialogFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Returning true consumes the long press, so no default long-press handling runs.
         */
        public boolean onLongClick(View v) {
            return true;
        }

    }

    static class FileDownloadListener implements DownloadListener {
        final UniverseBaseWebViewDialogFragment fragment;

        FileDownloadListener(UniverseBaseWebViewDialogFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Stores the download details on the fragment first so loadFile() can use them now or after
         * the permission result.
         */
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            this.fragment.url = url;
            this.fragment.userAgent = userAgent;
            this.fragment.contentDisposition = contentDisposition;
            this.fragment.mimetype = mimetype;
            // On API 23+, when write storage is not granted (0 is granted), asks for it and returns
            // without downloading.
            if (Build.VERSION.SDK_INT >= 23) {
                if (this.fragment.getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    this.fragment.requestPermission();
                    return;
                }
            }
            this.fragment.loadFile();
        }
    }
}
