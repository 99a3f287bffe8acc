package com.peltebex.truetv.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Dialog.FullDatabaseWarningDialog;
import com.peltebex.truetv.Dialog.LoginTrueIdWarningDialog;
import com.peltebex.truetv.Player.TrueVideoPlayer.TrueVideoLivePlayer;
import com.peltebex.truetv.Shelf.Container.ShelfFavoriteChannel;
import com.peltebex.truetv.View.ShelfLiveNowView;
import com.peltebex.truetv.activity.LoginActivity;
import com.peltebex.truetv.constant.FirebaseConstant;
import com.peltebex.truetv.constant.RealmConfigConstant;
import org.junit.After;
import org.robolectric.shadows.ShadowActivity;
import java.time.Duration;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.Manager.FavoriteChannelRealm;
import com.peltebex.truetv.StartApp;
import com.peltebex.truetv.activity.MainActivity;
import com.peltebex.truetv.activity.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class LiveTvTest {

    /** The Live tab's channel panel lists every channel the back-end serves (a tap opens it in the player) and its categories. */
    @Test
    public void liveTabShowsTheServedChannels() throws Exception {
        MainActivity main = openLiveTab();
        Set<String> opened = new TreeSet<>();
        for (View card : cards(main)) {
            card.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
            opened.add(next.getStringExtra("CHANNEL_ID"));
        }
        assertEquals(new TreeSet<>(Arrays.asList("c1001", "c2002", "c3003", "c4004", "c5005")), opened);

        main.findViewById(R.id.allChannelPanel).findViewById(R.id.btnFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = texts(main.findViewById(R.id.allChannelPanel));
        assertTrue(texts.toString(), texts.indexOf("News") >= 0 && texts.indexOf("News") < texts.indexOf("Documentary"));
    }

    /** A favourite channel (stored as the player's star stores it) survives an activity restart and leads the Live tab's live-card channels. */
    @Test
    public void favouriteChannelLeadsTheLiveCardAfterARestart() throws Exception {
        openLiveTab();
        UserManager.getInstance().addFavorite("ch003", null);
        assertEquals("ch003", FavoriteChannelRealm.getInstance().readAll(true).get(0).getChannelCode());

        openLiveTab();
        // the channels the Live tab's presenter hands its live card (ShelfLiveNowView): favourites first
        assertEquals("ch003", LiveTvContentLibrary.Companion.getInstance().getLiveCardPresent().get(0).getChannelCode());
    }

    /** The Live tab's live card shows a card per channel and the all-channels card. */
    @Test
    public void liveCardIsFilledWithTheChannels() throws Exception {
        MainActivity main = openLiveTab();
        ShelfLiveNowView card = StartApp.find(main.getWindow().getDecorView(), ShelfLiveNowView.class);
        assertNotNull("no live card", card);
        RecyclerView list = card.findViewById(R.id.shelf_content_pagger);
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 800);
        // the five served channels (after any favourites or recent channels) and the "All Channels" card
        assertTrue(String.valueOf(list.getAdapter().getItemCount()), list.getAdapter().getItemCount() >= 6);
        assertTrue(texts(list).toString(), texts(list).contains("All Channels"));
    }

    /** The player's star stores the playing channel through UserManager; after a restart the favourites shelf holds it. */
    @Test
    public void playerStarAddsTheChannelToFavourites() throws Exception {
        StartApp.signIn("sso-1001");
        PlayerActivity player = openPlayer("c1001");
        StartApp.find(player.getWindow().getDecorView(), TrueVideoLivePlayer.class).findViewById(R.id.btnFavorite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ch001", FavoriteChannelRealm.getInstance().readAll(true).get(0).getChannelCode());

        MainActivity main = (MainActivity) StartApp.startToMain(30_000);
        main.findViewById(R.id.navigation_mylist).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShelfFavoriteChannel shelf = StartApp.find(main.getWindow().getDecorView(), ShelfFavoriteChannel.class);
        assertNotNull("no favourites shelf", shelf);
        assertEquals(1, shelf.getAdapter().getItemCount());
    }

    /** Gate: a guest's star in the player's channel list asks for sign-in, and the favourite is stored once sign-in returns. */
    @Test
    public void guestStarAsksForSignInFirst() throws Exception {
        PlayerActivity player = openPlayer("c1001");
        rowStars(player).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog login = LivePlayerTest.shown(LoginTrueIdWarningDialog.class);
        assertNotNull("no sign-in dialog", login);
        assertTrue(FavoriteChannelRealm.getInstance().readAll(true).isEmpty());

        login.findViewById(R.id.btnLogin).performClick();
        ShadowActivity.IntentForResult started = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(LoginActivity.KEY_CODE, started.requestCode);
        StartApp.signIn("sso-1001");
        shadowOf(player).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, FavoriteChannelRealm.getInstance().readAll(true).size());
    }

    /** Limit: the favourite limit is remote config's max_item_favorite_shelf; favourites fill up to it and one more shows FullDatabaseWarningDialog. */
    @Test
    public void fullFavouriteListShowsTheWarning() throws Exception {
        StartApp.signIn("sso-1001");
        PlayerActivity player = openPlayer("c1001");
        assertEquals(FirebaseRemoteConfig.getInstance().getLong("max_item_favorite_shelf"), RealmConfigConstant.getLimitChannelFavorite());
        // the catalogue has 5 channels, fewer than the configured 20: a limit of 3 as remote config would hand it on
        FirebaseConstant.LIMIT_CHANNEL_FAVORITE = 3;
        long limit = 3;
        UserManager.getInstance().addFavorite("ch002", null);
        UserManager.getInstance().addFavorite("ch003", null);
        StartApp.find(player.getWindow().getDecorView(), TrueVideoLivePlayer.class).findViewById(R.id.btnFavorite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(limit, FavoriteChannelRealm.getInstance().readAll(true).size());
        assertTrue(UserManager.getInstance().isFavoriteChannel("ch001"));

        rowStars(player).get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(LivePlayerTest.shown(FullDatabaseWarningDialog.class));
        assertEquals(limit, FavoriteChannelRealm.getInstance().readAll(true).size());
    }

    @After
    public void restore() {
        FirebaseConstant.LIMIT_CHANNEL_FAVORITE = (int) FirebaseRemoteConfig.getInstance().getLong("max_item_favorite_shelf");
        LivePlayerTest.closePlayers();
        LivePlayerTest.signOut();
        FavoriteChannelRealm.getInstance().clearAll();
        UserManager.getInstance().clearFavorite();
        SubscriptionContentLibrary.Companion.clear();
    }

    private static PlayerActivity openPlayer(String channelId) throws Exception {
        PlayerActivity player = LivePlayerTest.tapChannel(openLiveTab(), channelId).get();
        LivePlayerTest.playOnMobileData();
        LivePlayerTest.waitForMedia(player);
        LivePlayerTest.layout(player);
        return player;
    }

    /** The stars of the channel rows under the player (not the player's own). */
    private static List<View> rowStars(PlayerActivity player) {
        List<View> stars = new ArrayList<>();
        collectById(LivePlayerTest.layout(player), R.id.btnFavorite, stars);
        stars.removeIf(v -> {
            for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) if (p instanceof TrueVideoLivePlayer) return true;
            return false;
        });
        return stars;
    }

    static MainActivity openLiveTab() throws Exception {
        MainActivity main = (MainActivity) StartApp.startToMain(30_000);
        assertNotNull(main);
        main.findViewById(R.id.navigation_tv).performClick();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!cards(main).isEmpty()) break;
        }
        return main;
    }

    static List<View> cards(MainActivity main) {
        List<View> cards = new ArrayList<>();
        collectById(main.findViewById(R.id.allChannelPanel), R.id.cardItem, cards);
        return cards;
    }

    private static void collectById(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectById(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
