package com.vellelia.universesdk.views;

import android.view.View;

class UniverseBaseWebViewDialogFragment$3 implements View.OnLongClickListener {
    final UniverseBaseWebViewDialogFragment this$0;

    UniverseBaseWebViewDialogFragment$3(UniverseBaseWebViewDialogFragment pThis) {
        this.this$0 = pThis;
    }

    /**
     * Returning true consumes the long press, so no default long-press handling runs.
     */
    public boolean onLongClick(View v) {
        return true;
    }

}
