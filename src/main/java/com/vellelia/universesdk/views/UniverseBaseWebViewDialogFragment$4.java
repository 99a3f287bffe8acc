package com.vellelia.universesdk.views;

import android.os.Build;
import android.webkit.DownloadListener;

class UniverseBaseWebViewDialogFragment$4 implements DownloadListener {
    final UniverseBaseWebViewDialogFragment this$0;

    UniverseBaseWebViewDialogFragment$4(UniverseBaseWebViewDialogFragment pThis) {
        this.this$0 = pThis;
    }

    /**
     * Stores the download details on the fragment first so loadFile() can use them now or after
     * the permission result.
     */
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        this.this$0.url = url;
        this.this$0.userAgent = userAgent;
        this.this$0.contentDisposition = contentDisposition;
        this.this$0.mimetype = mimetype;
        // On API 23+, when write storage is not granted (0 is granted), asks for it and returns
        // without downloading.
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.this$0.getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                this.this$0.requestPermission();
                return;
            }
        }
        this.this$0.loadFile();
    }
}
