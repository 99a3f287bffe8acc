/*
 * Relays broadcasts that carry the custom universe action to an optional listener, passing the
 * intent unchanged. getIntentFilter builds a filter matching only that action, for use when
 * registering the receiver.
 */
package com.peltebex.truetv.BoardCastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class UniverseReceiver extends BroadcastReceiver {

    public static final String _FILTER = "android.net.conn.UNIVERSE";

    public IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UniverseReceiver._FILTER);
        return intentFilter;
    }

    public interface UniverseListener {
        void onUniverseAction(Intent intent);
    }

    private UniverseListener universeListener;

    /**
     * With no listener, onReceive ignores every broadcast.
     */
    public UniverseReceiver() {
        setListener(null);
    }

    public UniverseReceiver(UniverseListener universeListener) {
        setListener(universeListener);
    }

    private void setListener(UniverseListener universeListener) {
        this.universeListener = universeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener is fixed at construction because setListener is private, and a null
        // listener makes this method do nothing.
        if (universeListener != null) {
            universeListener.onUniverseAction(intent);
        }
    }
}
