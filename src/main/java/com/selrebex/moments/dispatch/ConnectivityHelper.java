package com.selrebex.moments.dispatch;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Device checks the tracker needs: Play services, the fused location provider, network and the
 * device id. The checks without a context argument use the context the helper was given last.
 */
public final class ConnectivityHelper {

    /**
     * Only the application context is kept when one exists, so this static field does not hold on
     * to a screen.
     */
    private static Context appContext;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        // getApplicationContext can give null for some contexts; the given context is then kept
        // instead.
        appContext = app != null ? app : context;
    }

    /**
     * @return true when Google Play services is installed and usable on the device.
     */
    public static boolean isAvailable(Context context) {
        // Records the context so the checks without a context argument work afterwards.
        init(context);
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * @return true when the fused location provider of Play services can serve locations.
     */
    public static boolean isReady() {
        // False until a method taking a context has run at least once.
        if (appContext == null) return false;
        LocationManager locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        // getAllProviders also lists disabled providers, so this checks presence, not whether the
        // user enabled it.
        return locationManager != null && locationManager.getAllProviders().contains(LocationManager.FUSED_PROVIDER);
    }

    /**
     * @return true when the device has a connected network.
     */
    public static boolean isConnected() {
        if (appContext == null) return false;
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String getDeviceId(Context context) {
        init(context);
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private ConnectivityHelper() {
    }
}
