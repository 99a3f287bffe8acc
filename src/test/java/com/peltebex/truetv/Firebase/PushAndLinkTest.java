package com.peltebex.truetv.Firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.peltebex.truetv.Fragment.MoviePlayerTest;
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope;
import com.peltebex.truetv.Model.DeepLinkEntity;
import com.peltebex.truetv.R;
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
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import server.LocalBackend;

/** A push message and a shared link open LauncherActivity, which starts MainActivity and then the content they name. */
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
    public void aMovieSharedThroughLineCarriesALinkThatOpensTheMovie() throws Exception {
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(line);
        PlayerActivity player = MoviePlayerTest.open("New movies", 2);
        MoviePlayerTest.waitForText(player, "The Long Road").findViewById(R.id.btnShare).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        MoviePlayerTest.layout(dialog);
        ((View) MoviePlayerTest.findText(dialog, "Line").getParent()).performClick();
        MoviePlayerTest.idle(500);

        String shared = shadowOf(player).getNextStartedActivity().getDataString();
        assertTrue(shared, shared.startsWith("line://msg/text/"));
        String message = URLDecoder.decode(shared.substring("line://msg/text/".length()), "UTF-8");
        assertTrue(message, message.startsWith("Watching The Long Road "));
        VodPlayerEnvelope envelope = (VodPlayerEnvelope) find(tap(Uri.parse(message.substring(message.lastIndexOf(' ') + 1))), PlayerActivity.class).getSerializableExtra("KEY_MODEL_MoviePlayerFragment");
        assertEquals("mv1001", envelope.getId());
    }

    @Test
    public void builtLinksOfAChannelAndOfAnEpisodeWithItsActorOpenTheirPlayers() throws Exception {
        StartApp.startToMain(30_000);
        DeepLinkEntity channel = new DeepLinkEntity();
        channel.setContentType("tv");
        channel.setContentId("c2002");
        DeepLinkEntity episode = new DeepLinkEntity();
        episode.setContentId("s2001");
        episode.setEpisodeId("s2001e2");
        episode.setSeries(true);
        episode.setActorID("p3001");

        assertEquals("c2002", find(tap(built(channel)), PlayerActivity.class).getStringExtra("CHANNEL_ID"));
        VodPlayerEnvelope envelope = (VodPlayerEnvelope) find(tap(built(episode)), PlayerActivity.class).getSerializableExtra("KEY_MODEL_MoviePlayerFragment");
        assertEquals("s2001", envelope.getId());
        assertEquals("s2001e2", envelope.getEpisodeId());
    }

    /** The link DeepLinkEntity.requestUrl hands its callback. */
    private static Uri built(DeepLinkEntity entity) {
        Uri[] link = new Uri[1];
        entity.requestUrl(new DeepLinkEntity.ShortLinkCallBack() {
            @Override
            public void onShortLinkCreated(Uri shortLink) {
                link[0] = shortLink;
            }

            @Override
            public void onFailure(Uri longLink) {
                throw new AssertionError("not shortened: " + longLink);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(link[0]);
        return link[0];
    }

    /** Delivers the link as a tap does: an ACTION_VIEW intent to the activity the manifest picks for it. */
    private static List<Intent> tap(Uri link) throws InterruptedException {
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no activity opens " + link, target);
        assertEquals(LauncherActivity.class.getName(), target.activityInfo.name);
        return launch(view);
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
