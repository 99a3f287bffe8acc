package com.peltebex.truetv.BoardCastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receiver that reports connectivity changes to a listener.
 * Register it with {@link #getIntentFilter()} and unregister it when no longer needed.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {
    /**
     * network filter id
     */
    public static final String NETWORK_FILTER = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * network intent filter
     */
    public IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityChangeReceiver.NETWORK_FILTER);
        return intentFilter;
    }

    /**
     * network Receiver listener
     */
    public interface ConnectivityChangeListener {
        /**
         * called with the received intent and the current connection state
         */
        void onConnectivityChange(Intent intent, boolean hasConnection);
    }

    /**
     * network listener
     */
    private ConnectivityChangeListener connectivityChangeListener;

    /**
     * With no listener, every broadcast this receiver gets is ignored.
     */
    public ConnectivityChangeReceiver() {
        setListener(null);
    }

    public ConnectivityChangeReceiver(ConnectivityChangeListener connectivityChangeListener) {
        setListener(connectivityChangeListener);
    }

    /**
     * set listener for the receiver
     */
    private void setListener(ConnectivityChangeListener connectivityChangeListener) {
        this.connectivityChangeListener = connectivityChangeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A receiver built without a listener still registers fine but does nothing on delivery.
        if (connectivityChangeListener != null) {
            // The connection state is checked when the broadcast arrives rather than read from the
            // intent extras.
            connectivityChangeListener.onConnectivityChange(intent, isConnected(context));
        }
    }

    /**
     * static method to know is connected or not
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the service is unavailable, this reports no connection instead of throwing.
        if (connectivityManager == null) return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // The network must be both available and connected, so one that is still connecting counts
        // as offline.
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    /**
     * static method to know is connected to wifi or not
     */
    public static boolean isWiFiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;
        // Looks up the Wi-Fi network by type rather than the active network, so the result ignores
        // which network carries traffic.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }
}
