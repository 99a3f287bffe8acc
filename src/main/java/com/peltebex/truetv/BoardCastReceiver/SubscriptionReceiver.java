/*
 * Receives broadcasts that carry the custom subscription action and forwards them to a single
 * listener supplied at construction. Intents whose url extra equals open_hint, ignoring case, go
 * to the hint callback. Every other intent is passed whole to the subscription callback. Callers
 * get the matching filter from getIntentFilter when registering.
 */
package com.peltebex.truetv.BoardCastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class SubscriptionReceiver extends BroadcastReceiver {

    public static final String _FILTER = "android.net.conn.SUBSCRIPTION";

    public IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SubscriptionReceiver._FILTER);
        return intentFilter;
    }

    public interface SubscriptionListener {

        void onSubscriptionAction(Intent intent);

        void onCheckHintAction();
    }

    /**
     * This is null when the receiver is built with the no-argument constructor, and then received
     * broadcasts are dropped.
     */
    private SubscriptionListener subscriptionListener;

    public SubscriptionReceiver() {
        setListener(null);
    }

    public SubscriptionReceiver(SubscriptionListener subscriptionListener) {
        setListener(subscriptionListener);
    }

    private void setListener(SubscriptionListener subscriptionListener) {
        this.subscriptionListener = subscriptionListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (subscriptionListener != null) {
            // Calling equalsIgnoreCase on the literal means a missing url extra compares as false
            // and falls through to onSubscriptionAction.
            if ("open_hint".equalsIgnoreCase(intent.getStringExtra("url"))) {
                subscriptionListener.onCheckHintAction();
            } else {
                subscriptionListener.onSubscriptionAction(intent);
            }
        }
    }

}
