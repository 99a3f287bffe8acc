package com.vellelia.universesdk.views;

import android.view.View;

class UniverseFragment$6 implements View.OnClickListener {

    final UniverseFragment this$0;

    UniverseFragment$6(UniverseFragment pUniverseFragment) {
        this.this$0 = pUniverseFragment;
    }

    /**
     * Any click on the attached view dismisses the Universe fragment.
     */
    public void onClick(View v) {
        this.this$0.dismiss();
    }
}
