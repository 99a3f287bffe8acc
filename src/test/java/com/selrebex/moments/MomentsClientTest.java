package com.selrebex.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MomentsClientTest {
    private static final String KEY = "demo-key";

    private ServiceController<MomentsService> service;

    @After
    public void tearDown() {
        if (MomentsClient.instance != null) MomentsClient.instance.disconnect();
        if (service != null) service.destroy();
        TrailConfigLoader.reset();
        LocalBackend.start().state().reset();
    }

    /** A client started with a key records the locations it is fed and posts them as a trail to the trail server of its setting. */
    @Test
    public void fedLocationsArePostedAsATrail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalBackend backend = LocalBackend.start();
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString(Moments.META_API_KEY, KEY);
        info.metaData.putBoolean("com.selrebex.moments.SHOW_PRIVACY_POLICY", false);
        info.metaData.putBoolean("com.selrebex.moments.FOREGROUND_ONLY", false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");

        // Robolectric runs no service by itself: the test plays the system's part for MomentsService.
        service = Robolectric.buildService(MomentsService.class).create();
        Intent bind = new Intent(app, MomentsService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MomentsService.class), service.get().onBind(bind));
        Moments client = MomentsClient.getInstance(app);
        assertNotNull(client);
        client.setEnableNetwork(true);
        Intent start = shadowOf(app).getNextStartedService();
        if (!start.hasExtra("com.selrebex.moments.API_KEY")) start = shadowOf(app).getNextStartedService();
        assertEquals(KEY, start.getStringExtra("com.selrebex.moments.API_KEY"));
        service.get().onStartCommand(start, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        List<JsonObject> trail = backend.state().trail(KEY);
        double latitude = 13.7563;
        for (long end = System.currentTimeMillis() + 20_000; trail.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(200)) {
            latitude += 0.01;
            for (String provider : locations.getAllProviders()) {
                Location here = new Location(provider);
                here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                here.setLatitude(latitude);
                here.setLongitude(100.5018);
                here.setAccuracy(10);
                here.setTime(System.currentTimeMillis());
                shadowOf(locations).simulateLocation(here);
            }
            ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
            shadowOf(Looper.getMainLooper()).idle();
            trail = backend.state().trail(KEY);
        }
        assertFalse("no trail posted", trail.isEmpty());
        assertEquals("move", trail.get(0).get("action").getAsString());
        double posted = trail.get(0).getAsJsonObject("geo").get("lat").getAsDouble();
        assertTrue(posted > 13.7563 && posted <= latitude);
        assertEquals(System.getProperty("truetv.host.trail"), backend.url());
    }
}
