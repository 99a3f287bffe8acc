package com.vellelia.universesdk.views;

/**
 * Forwards requests to the consumer listener. When none is set, requests are dropped and the given
 * callbacks never fire.
 */
class UniverseFragment$3 implements UniverseListener {
    final UniverseFragment this$0;

    UniverseFragment$3(UniverseFragment pThis) {
        this.this$0 = pThis;
    }

    public void requestSSOID(UniverseSSOIDCallback callback) {
        if (this.this$0.consumerUniverseActionListener != null) {
            this.this$0.consumerUniverseActionListener.requestSSOID(new UniverseFragment$3$1(this, callback));
        }
    }

    public void requestUserNameTrueId(UniverseUserNameTrueIdCallback callback) {
        if (this.this$0.consumerUniverseActionListener != null) {
            this.this$0.consumerUniverseActionListener.requestUserNameTrueId(new UniverseFragment$3$2(this, callback));
        }
    }

    /**
     * The mini view is re-checked only when a consumer listener exists; the event is then passed
     * on.
     */
    @Override
    public void onWifiRefreshState() {
        if (this.this$0.consumerUniverseActionListener != null) {
            this.this$0.mTrueWifiMiniView.checkWifiState();
            this.this$0.consumerUniverseActionListener.onWifiRefreshState();
        }
    }
}
