package com.peltebex.truetv.Firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope;
import com.peltebex.truetv.StartApp;
import com.peltebex.truetv.activity.LauncherActivity;
import com.peltebex.truetv.activity.MainActivity;
import com.peltebex.truetv.activity.PlayerActivity;
import com.peltebex.truetv.constant.SpacialPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.LocalBackend;

/** J33: a push message and a shared link open LauncherActivity, which starts MainActivity and then the content they name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class PushAndLinkTest {

    @Test
    public void pushMessageOpensItsChannelAfterTheStart() throws Exception {
        Bundle data = new Bundle();
        data.putString("content_type", "tv");
        data.putString("content_id", "c2002");
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "On air now");
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("On air now", shadowOf(notification).getContentTitle());
        List<Intent> started = launch(shadowOf(notification.contentIntent).getSavedIntent());

        assertNotNull(find(started, MainActivity.class));
        assertEquals("c2002", find(started, PlayerActivity.class).getStringExtra("CHANNEL_ID"));
    }

    @Test
    public void sharedEpisodeLinkOpensTheEpisode() throws Exception {
        // the link a share of episode s2001e2 of series s2001 carries (DeepLinkEntity.requestUrl's form)
        Uri target = Uri.parse("http://127.0.0.1:18080/share/mvs2001/eps2001e2");

        List<Intent> started = launch(new Intent(Intent.ACTION_VIEW, target));

        VodPlayerEnvelope envelope = (VodPlayerEnvelope) find(started, PlayerActivity.class).getSerializableExtra("KEY_MODEL_MoviePlayerFragment");
        assertEquals("s2001", envelope.getId());
        assertEquals("s2001e2", envelope.getEpisodeId());
    }

    public static Intent find(List<Intent> started, Class<?> activity) {
        for (Intent intent : started) {
            if (intent.getComponent().getClassName().equals(activity.getName())) return intent;
        }
        throw new AssertionError(activity.getSimpleName() + " not started: " + started);
    }

    public static List<Intent> launch(Intent intent) throws InterruptedException {
        LocalBackend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SpacialPermission.appPermissionRequires);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        List<Intent> started = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 30_000; started.size() < 2 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(launcher).getNextStartedActivity()) != null; ) started.add(next);
        }
        return started;
    }
}
