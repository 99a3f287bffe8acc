package com.peltebex.truetv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Dialog.CheckMaintenanceDialog;
import com.peltebex.truetv.Dialog.CheckUpdateDialog;
import com.peltebex.truetv.R;
import com.peltebex.truetv.StartApp;
import com.peltebex.truetv.constant.SpacialPermission;

import server.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class LauncherActivityTest {

    @Test
    public void guardPassesAndMainShowsItsTabs() throws Exception {
        Activity main = StartApp.startToMain(30_000);
        assertNotNull("MainActivity was not started", main);
        assertEquals(main, MainActivity.getInstance());
        assertTrue(((MainActivity) main).getViewPager().getAdapter().getCount() >= 4);
        assertEquals(0, ((MainActivity) main).getViewPager().getCurrentItem());
        assertEquals("Discover", ((TextView) main.findViewById(R.id.navigation_discover)).getText().toString());
    }

    @Test
    public void absentFeatureConfigStillOpensMain() throws Exception {
        CoreApplication.getFirebaseDatabase().getReference("feature_config").setValue(null);
        assertNotNull(StartApp.startToMain(30_000));
    }

    @Test
    public void leavingTheSplashWhileTheGuardRunsOpensNoMain() throws Exception {
        LocalBackend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SpacialPermission.appPermissionRequires);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup().visible();
        TextView progress = launcher.get().findViewById(R.id.tvProgress);
        StartApp.waitFor(() -> progress.getText().length() > 0);
        launcher.pause().stop().destroy();
        for (long end = System.currentTimeMillis() + 8_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(launcher.get()).getNextStartedActivity());
    }

    @Test
    public void openMaintenanceWindowBlocksTheStart() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DatabaseReference maintenance = CoreApplication.getFirebaseDatabase().getReference("feature_config").child("maintenance_mode");
        maintenance.child("start_date").setValue(format.format(new Date(System.currentTimeMillis() - 3_600_000)));
        maintenance.child("end_date").setValue(format.format(new Date(System.currentTimeMillis() + 3_600_000)));

        assertNull(StartApp.startToMain(8_000));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CheckMaintenanceDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void versionBelowTheMinimumStopsAtTheForcedUpdate() throws Exception {
        CoreApplication.getFirebaseDatabase().getReference("check_update").child("version_min").child("android").setValue("9.0.0");
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(StartApp.startToMain(8_000));
        CheckUpdateDialog dialog = (CheckUpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.isForceUpdate());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
