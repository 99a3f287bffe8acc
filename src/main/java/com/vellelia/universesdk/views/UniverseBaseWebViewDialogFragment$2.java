package com.vellelia.universesdk.views;

import android.view.View;

class UniverseBaseWebViewDialogFragment$2 implements View.OnClickListener {

    final UniverseBaseWebViewDialogFragment this$0;

    UniverseBaseWebViewDialogFragment$2(UniverseBaseWebViewDialogFragment pThis) {
        this.this$0 = pThis;
    }

    /**
     * Any click on the attached view closes the dialog fragment.
     */
    public void onClick(View v) {
        this.this$0.dismiss();
    }
}
