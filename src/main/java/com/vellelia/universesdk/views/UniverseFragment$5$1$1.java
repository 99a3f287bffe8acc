package com.vellelia.universesdk.views;

class UniverseFragment$5$1$1 implements Runnable {
    final UniverseFragment$5$1 this$2;

    UniverseFragment$5$1$1(UniverseFragment$5$1 pThis) {
        this.this$2 = pThis;
    }

    /**
     * Removes the static background once the video is playing, then redraws.
     */
    public void run() {
        this.this$2.surfaceCallback.this$0.mUniverseView.setShowBackground(false);
        this.this$2.surfaceCallback.this$0.mUniverseView.invalidate();
    }
}
