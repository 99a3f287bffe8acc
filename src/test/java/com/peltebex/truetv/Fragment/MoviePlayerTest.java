package com.peltebex.truetv.Fragment;

import static com.peltebex.truetv.StartApp.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.Data.Model.MovieLocalDataManager;
import com.peltebex.truetv.Dialog.GeneralDialog;
import com.peltebex.truetv.Dialog.LoginTrueIdWarningDialog;
import com.peltebex.truetv.Dialog.MovieAlacarteErrorDialog;
import com.peltebex.truetv.Dialog.PlayerSettingSelectDialog;
import com.peltebex.truetv.Dialog.SocialShareDialog;
import com.peltebex.truetv.Player.TrueVideoPlayer.TrueVideoVodPlayer;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.RealmManager;
import com.peltebex.truetv.Shelf.Container.ShelfKLWatchLater;
import com.peltebex.truetv.StartApp;
import com.peltebex.truetv.activity.LoginActivity;
import com.peltebex.truetv.activity.PlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class MoviePlayerTest {

    /**
     * The sign-in id that the back-end state is keyed by (isLiked, grantPackage).
     */
    public static final String SSO = "sso-1001";
    /**
     * Each played title's uri is this base plus its id and ".m3u8", e.g. "mv1001.m3u8".
     */
    public static final String STREAM = "http://127.0.0.1:18080/stream/vod/";

    /**
     * Set by open() and used later to switch the main activity's tabs.
     */
    static Activity main;

    @After
    public void tearDown() throws Exception {
        // The user is reset and saved, and the back-end state cleared, so sign-in, packages, likes
        // and country do not leak into the next test.
        UserManager.getInstance().resetUser();
        UserManager.getInstance().save();
        LocalBackend.start().state().reset();
    }

    @Test
    public void movieRequestsItsStreamAndHandsItToThePlayer() throws Exception {
        // Position 2 of the "New movies" shelf is "The Long Road" (mv1001); the other tests rely
        // on the same positions.
        PlayerActivity player = open("New movies", 2);
        waitForText(player, "The Long Road");
        List<String> texts = texts(player.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("1 hr 45 mins") && texts.contains("action, drama"));
        // "Genres" must appear exactly once; a second label block would count twice.
        assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, "Genres"));
        tapPlay(player);
        assertEquals(STREAM + "mv1001.m3u8", uri(player));
    }

    @Test
    public void seriesListsItsEpisodesAndPersonsAndPlaysTheFirstEpisode() throws Exception {
        PlayerActivity player = open("Series", 0);
        View root = waitForText(player, "Kitchen Stories", "Kitchen Stories EP.1", "Kitchen Stories EP.2", "Kitchen Stories EP.3");
        // performClick returns true only when a click listener ran, so this also checks that the
        // title is clickable.
        assertTrue(root.findViewById(R.id.view_item_title).performClick());
        idle(500);
        // Lays the page out again so the content revealed by the click has views that texts() can
        // read.
        layout(root);
        String all = texts(root, new ArrayList<>()).toString();
        assertTrue(all, all.contains("Anna Lee") && all.contains("Eve Tan"));
        tapPlay(player);
        assertEquals(STREAM + "e2001-1.m3u8", uri(player));
    }

    @Test
    public void settingsPickASubtitleAndAQualityThatAreSavedAndSelected() throws Exception {
        PlayerActivity player = open("New movies", 2);
        waitForText(player, "The Long Road");
        tapPlay(player);
        View more = find(player.getWindow().getDecorView(), TrueVideoVodPlayer.class).findViewById(R.id.btnMore);
        // Waits up to 15 s, advancing the looper's clock 20 ms and sleeping 20 ms per step, until
        // the settings button is enabled.
        for (long end = System.currentTimeMillis() + 15_000; !more.isEnabled() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("the player never became ready", more.isEnabled());
        // The setting store outlives the test, so the previous values are put back in finally.
        String[] saved = {RealmManager.getSettingRealm().getSubtitle(), RealmManager.getSettingRealm().getAdaptiveBitrateVod()};
        try {
            // Subtitle row position 1 is "on" (Thai track); quality row position 2 is "360p".
            pick(more, R.id.subtitleContainer, 1);
            pick(more, R.id.qualityContainer, 2);
            assertEquals("on", RealmManager.getSettingRealm().getSubtitle());
            assertEquals("360p", RealmManager.getSettingRealm().getAdaptiveBitrateVod());
            DefaultTrackSelector selector = (DefaultTrackSelector) ((SimpleExoPlayer) exo(player)).getTrackSelector();
            // Renderer 2 holds the subtitle tracks and renderer 0 the video tracks; if no override
            // is set, the dereference below fails.
            TrackGroupArray subtitles = selector.getCurrentMappedTrackInfo().getTrackGroups(2);
            DefaultTrackSelector.SelectionOverride subtitle = selector.getParameters().getSelectionOverride(2, subtitles);
            assertEquals("th", subtitles.get(subtitle.groupIndex).getFormat(subtitle.tracks[0]).language);
            TrackGroupArray videos = selector.getCurrentMappedTrackInfo().getTrackGroups(0);
            DefaultTrackSelector.SelectionOverride quality = selector.getParameters().getSelectionOverride(0, videos);
            assertEquals(360, videos.get(quality.groupIndex).getFormat(quality.tracks[0]).height);
        } finally {
            RealmManager.getSettingRealm().setSubtitle(saved[0]);
            RealmManager.getSettingRealm().setAdaptiveBitrateVod(saved[1]);
        }
    }

    /** Opens the settings dialog from its button, then the row's track list, and taps the track at position. */
    private static void pick(View more, int row, int position) throws InterruptedException {
        assertTrue(more.performClick());
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        Dialog tracks = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(tracks), tracks instanceof PlayerSettingSelectDialog && tracks.isShowing());
        // Laying the dialog out creates the view holders; findViewHolderForAdapterPosition returns
        // null for unbound positions.
        layout(tracks.getWindow().getDecorView());
        ((RecyclerView) tracks.findViewById(R.id.rycList)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(500);
    }

    @Test
    public void watchLaterAddsAndRemovesTheTitleAndMyListShowsIt() throws Exception {
        PlayerActivity player = open("New movies", 2);
        View root = waitForText(player, "The Long Road");
        assertTrue(root.findViewById(R.id.btnMyList).performClick());
        assertTrue(MovieLocalDataManager.Companion.getInstance().contain(MovieLocalDataManager.MovieLocalType.WATCH_LATER, "mv1001"));

        main.findViewById(R.id.navigation_mylist).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The shelf is looked up in the main activity saved by open(), not in the player.
        ShelfKLWatchLater shelf = find(main.findViewById(R.id.shelf_mylist), ShelfKLWatchLater.class);
        assertNotNull("no watch-later shelf", shelf);
        assertEquals(1, ((RecyclerView) shelf.findViewById(R.id.shelf_content)).getAdapter().getItemCount());

        // Lays the page out again after the tab switch, before the second tap removes the title.
        layout(root);
        assertTrue(root.findViewById(R.id.btnMyList).performClick());
        assertFalse(MovieLocalDataManager.Companion.getInstance().contain(MovieLocalDataManager.MovieLocalType.WATCH_LATER, "mv1001"));
    }

    @Test
    public void pausingRecordsTheTitleInHistory() throws Exception {
        PlayerActivity player = open("New movies", 2);
        waitForText(player, "The Long Road");
        tapPlay(player);
        assertNotNull(uri(player));
        // After play starts, btnPlay pauses playback, and the pause is what writes the history
        // entry.
        find(player.getWindow().getDecorView(), TrueVideoVodPlayer.class).findViewById(R.id.btnPlay).performClick();
        assertTrue(MovieLocalDataManager.Companion.getInstance().contain(MovieLocalDataManager.MovieLocalType.HISTORY, "mv1001"));
    }

    @Test
    public void likeAsksAGuestToSignInAndThenTogglesOnTheBackEnd() throws Exception {
        PlayerActivity player = open("New movies", 2);
        View root = waitForText(player, "The Long Road");
        root.findViewById(R.id.btnLike).performClick();
        // Gives the like request time to show the sign-in dialog.
        idle(2000);
        // Like starts sign-in with request code 110; a member title uses 111.
        loginThroughDialog(player, 110);

        layout(root);
        root.findViewById(R.id.btnLike).performClick();
        // The like is sent asynchronously, so the back-end is polled for up to 10 s.
        for (long end = System.currentTimeMillis() + 10_000; !LocalBackend.start().state().isLiked("mv1001", SSO) && System.currentTimeMillis() < end; ) {
            idle(50);
        }
        assertTrue(LocalBackend.start().state().isLiked("mv1001", SSO));
    }

    @Test
    public void shareOpensTheShareDialogForTheTitleAndCopiesItsLink() throws Exception {
        PlayerActivity player = open("New movies", 2);
        View root = waitForText(player, "The Long Road");
        root.findViewById(R.id.btnShare).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SocialShareDialog && dialog.isShowing());
        assertEquals("The Long Road", ((SocialShareDialog) dialog).getTitle());
        layout(dialog.getWindow().getDecorView());
        ((View) findText(dialog.getWindow().getDecorView(), player.getString(R.string.txt_label_copy)).getParent()).performClick();
        idle(500);

        String copied = player.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        // The link ends in "/mv" followed by the id, so for mv1001 it is "/mvmv1001".
        assertTrue(copied, copied.startsWith("Watching The Long Road ") && copied.endsWith("/mvmv1001"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aMemberTitleAsksAGuestToSignInAndPlaysAfterwards() throws Exception {
        PlayerActivity player = open("New movies", 3);
        waitForText(player, "Garden of Lights");
        tapPlay(player);
        // A guest is stopped before any media item is set, so uri() is null.
        assertNull(uri(player));
        loginThroughDialog(player, 111);
        idle(2000);
        assertEquals(STREAM + "mv1004.m3u8", uri(player));
    }

    @Test
    public void aPremiumTitleIsRefusedToAnUnpaidMemberAndPlaysWithThePackage() throws Exception {
        signIn(SSO);
        PlayerActivity player = open("New movies", 4);
        waitForText(player, "Cold Trail");
        tapPlay(player);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MovieAlacarteErrorDialog);
        assertNull(uri(player));

        LocalBackend.start().state().grantPackage(SSO, "PKG-MOVIE");
        // Reloads the subscription so the app sees the new package before the second tap.
        SubscriptionContentLibrary.Companion.getInstance().requestSubscription(true, null);
        idle(2000);
        tapPlay(player);
        assertEquals(STREAM + "mv1005.m3u8", uri(player));
    }

    @Test
    public void aRentalTitleWithoutRightsShowsTheRentalOffer() throws Exception {
        signIn(SSO);
        PlayerActivity player = open("New movies", 0);
        waitForText(player, "Paper Moon");
        tapPlay(player);
        // The rental offer is a dialog fragment found by this tag, not a plain Dialog.
        assertNotNull(player.getFragmentManager().findFragmentByTag("MOVIE_ALACARTE_DIALOG"));
        assertNull(uri(player));
    }

    @Test
    public void aMemberWithRentalCreditsIsOfferedTheirTickets() throws Exception {
        // The package is granted before sign-in, so the subscription load inside signIn already
        // includes it.
        LocalBackend.start().state().grantPackage(SSO, "PKG-MOVIE");
        signIn(SSO);
        PlayerActivity player = open("New movies", 0);
        waitForText(player, "Paper Moon");
        tapPlay(player);
        DialogFragment offer = (DialogFragment) player.getFragmentManager().findFragmentByTag("MOVIE_ALACARTE_DIALOG");
        assertEquals("2", ((TextView) offer.getView().findViewById(R.id.tvRemainTicket)).getText().toString());
    }

    @Test
    public void outsideTheCountryTheStreamIsGeoBlocked() throws Exception {
        PlayerActivity player = open("New movies", 2);
        waitForText(player, "The Long Road");
        // The country is changed after the details have loaded, so only the stream request is
        // refused.
        LocalBackend.start().state().setCountry("US");
        tapPlay(player);
        List<String> shown = new ArrayList<>();
        // Collects texts from every GeneralDialog still showing, because the geo-block message may
        // not be in the latest dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof GeneralDialog && dialog.isShowing()) texts(dialog.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains(player.getString(R.string.txt_message_geoblocking)));
        assertNull(uri(player));
    }

    @Test
    public void aDrmStreamHandsItsLicenceUrlToThePlayer() throws Exception {
        signIn(SSO);
        LocalBackend.start().state().grantPackage(SSO, "PKG-MOVIE");
        SubscriptionContentLibrary.Companion.getInstance().requestSubscription(true, null);
        PlayerActivity player = open("New movies", 1);
        waitForText(player, "Night Harbour");
        tapPlay(player);
        MediaItem item = exo(player).getCurrentMediaItem();
        assertEquals(STREAM + "mv1002.m3u8", String.valueOf(item.playbackProperties.uri));
        assertEquals("http://127.0.0.1:18080/drm/license?id=mv1002", String.valueOf(item.playbackProperties.drmConfiguration.licenseUri));
    }

    /** Starts the app, taps the item at position of the Discover shelf and opens the player intent it starts. */
    public static PlayerActivity open(String shelf, int position) throws Exception {
        // Each call starts the app again and replaces the saved main activity.
        main = StartApp.startToMain(30_000);
        View shelves = waitForText(main.findViewById(R.id.rycShelfRoot), shelf);
        View row = findText(shelves, shelf);
        while (row.findViewById(R.id.rycList) == null) row = (View) row.getParent();
        RecyclerView list = row.findViewById(R.id.rycList);
        // Scrolls and lays out first, because the holder at position exists only once it is bound.
        list.scrollToPosition(position);
        layout(main.getWindow().getDecorView());
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // Clicks card_view when the item has one, otherwise the item itself.
        View card = item.findViewById(R.id.card_view) != null ? item.findViewById(R.id.card_view) : item;
        assertTrue(card.performClick());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is only recorded, not launched, so the player activity is built from
        // it here.
        return Robolectric.buildActivity(PlayerActivity.class, next).setup().visible().get();
    }

    public static void tapPlay(PlayerActivity player) throws InterruptedException {
        find(player.getWindow().getDecorView(), TrueVideoVodPlayer.class).findViewById(R.id.viewBlocker).performClick();
        // Gives the stream request 1.5 s to hand a media item to the player.
        idle(1500);
    }

    private static Player exo(PlayerActivity player) {
        return find(player.getWindow().getDecorView(), PlayerView.class).getPlayer();
    }

    public static String uri(PlayerActivity player) {
        Player exo = exo(player);
        // null means nothing was played: either there is no player yet or no media item is set.
        MediaItem item = exo == null ? null : exo.getCurrentMediaItem();
        return item == null ? null : String.valueOf(item.playbackProperties.uri);
    }

    /** The warning dialog's sign-in button starts LoginActivity for requestCode; the sign-in ends and its result comes back. */
    private static void loginThroughDialog(PlayerActivity player, int requestCode) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof LoginTrueIdWarningDialog && dialog.isShowing());
        dialog.findViewById(R.id.btnLogin).performClick();
        ShadowActivity.IntentForResult login = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(requestCode, login.requestCode);
        signIn(SSO);
        // This result has no data intent; the sign-in state comes from signIn above.
        shadowOf(player).receiveResult(login.intent, Activity.RESULT_OK, null);
        idle(1000);
    }

    /** Ends a sign-in as the app's flow does: user info and token stored, subscription reloaded. */
    public static void signIn(String ssoId) throws Exception {
        StartApp.signIn(ssoId);
        // Reloads the subscription as the app does after sign-in, so entitlements follow the new
        // user.
        SubscriptionContentLibrary.Companion.getInstance().requestSubscription(true, null);
        idle(1000);
    }

    public static void idle(long millis) throws InterruptedException {
        // Runs in real time, draining the main looper every 50 ms so work from background threads
        // can post back and be handled.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }


    public static View findText(View view, String text) {
        // Matches the whole text exactly and returns the first hit in depth-first order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static View waitForText(Activity activity, String... text) throws InterruptedException {
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    private static View waitForText(View root, String... text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            layout(root);
            // containsAll needs every string to be present but does not check their order.
            if (texts(root, new ArrayList<>()).containsAll(Arrays.asList(text))) break;
            Thread.sleep(50);
        }
        List<String> texts = texts(root, new ArrayList<>());
        // After the timeout the assertion message lists every text seen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(text)));
        return root;
    }

    public static void layout(View root) {
        // A 480 × 4000 px layout is tall enough that long lists bind many rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
    }

    static List<String> texts(View view, List<String> out) {
        // Views that are not visible are skipped with their children; empty texts are still added.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
