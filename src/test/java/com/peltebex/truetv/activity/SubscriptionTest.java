package com.peltebex.truetv.activity;

import static com.peltebex.truetv.Fragment.MoviePlayerTest.SSO;
import static com.peltebex.truetv.Fragment.MoviePlayerTest.STREAM;
import static com.peltebex.truetv.Fragment.MoviePlayerTest.idle;
import static com.peltebex.truetv.Fragment.MoviePlayerTest.layout;
import static com.peltebex.truetv.Fragment.MoviePlayerTest.signIn;
import static com.peltebex.truetv.Fragment.MoviePlayerTest.tapPlay;
import static com.peltebex.truetv.Fragment.MoviePlayerTest.uri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.Dialog.DialogWebView;
import com.peltebex.truetv.Dialog.NoPackageOPPADialog;
import com.peltebex.truetv.FrontEndApi.Model.Subscription.SubscriptionEntity;
import com.peltebex.truetv.Fragment.MoviePlayerTest;
import com.peltebex.truetv.R;
import com.peltebex.truetv.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.BackendState;
import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class SubscriptionTest {

    /**
     * Each test instance gets the shared backend state, which tearDown resets.
     */
    private final BackendState state = LocalBackend.start().state();

    @After
    public void tearDown() throws Exception {
        UserManager.getInstance().resetUser();
        UserManager.getInstance().save();
        state.reset();
    }

    @Test
    public void thePackageRowOpensThePackagePageWhoseCallbackReloadsTheSubscription() throws Exception {
        signIn(SSO);
        Activity main = StartApp.startToMain(30_000);
        View list = main.findViewById(R.id.drawerContainer).findViewById(R.id.rycList);
        layout(list);
        View row = MoviePlayerTest.findText(list, main.getString(R.string.txt_label_setting_package_title));
        while (row.getId() != R.id.btnItemContent) row = (View) row.getParent();
        row.performClick();
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(page), page instanceof DialogWebView && page.isShowing());
        assertFalse(hasMoviePackage());

        // The package is granted on the server before the callback, so the reload the callback
        // triggers can see it.
        state.grantPackage(SSO, "PKG-MOVIE");
        callBack(page.findViewById(R.id.web));
        waitUntil(() -> !page.isShowing());
        assertFalse(page.isShowing());
        assertTrue(hasMoviePackage());
    }

    @Test
    public void theNoPackageDialogOpensThePackagePageWhoseCallbackReloadsTheSubscriptionAndCloses() throws Exception {
        signIn(SSO);
        CoreActivity main = (CoreActivity) StartApp.startToMain(30_000);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        NoPackageOPPADialog dialog = new NoPackageOPPADialog(main, main.getString(R.string.txt_tvs_dialog_live_title));
        dialog.show();
        dialog.findViewById(R.id.btnFree).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SubscriptionWebActivity.class.getName(), next.getComponent().getClassName());
        SubscriptionWebActivity page = Robolectric.buildActivity(SubscriptionWebActivity.class, next).setup().get();
        assertFalse(hasMoviePackage());

        state.grantPackage(SSO, "PKG-MOVIE");
        callBack(page.findViewById(R.id.web));
        waitUntil(page::isFinishing);
        assertTrue(page.isFinishing());
        assertTrue(hasMoviePackage());
    }

    @Test
    public void aClaimedCreditPlaysTheTitleAndMarksItWatchedAfterTheCountdown() throws Exception {
        PlayerActivity player = offerTickets();
        useTicket(player);
        DialogFragment due = (DialogFragment) waitForFragment(player, "MOVIE_DUE_DIALOG");
        assertNotNull("no usage-meter dialog", due);
        // Claiming the ticket records exactly one usage entry, still marked unplayed until the
        // countdown ends.
        assertEquals(1, state.usage(SSO).size());
        due.getView().findViewById(R.id.btnMovieDueWatchNow).performClick();
        idle(300);

        tapPlay(player);
        assertEquals(STREAM + "mv1003.m3u8", uri(player));
        assertFalse(state.usage(SSO).get(0).played);
        // Advances the looper clock by 7 s for the countdown; waitUntil then gives the played
        // report time to reach the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        waitUntil(() -> state.usage(SSO).get(0).played);
        assertTrue(state.usage(SSO).get(0).played);
    }

    @Test
    public void aClaimRefusedByTheMeterShowsTheClaimError() throws Exception {
        PlayerActivity player = offerTickets();
        // Revoking after the offer is already shown makes the meter refuse the claim, which leaves
        // no usage entry and no stream.
        state.revokePackage(SSO, "PKG-MOVIE");
        useTicket(player);
        waitUntil(() -> player.getString(R.string.txt_label_usage_meter_claim_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(player.getString(R.string.txt_label_usage_meter_claim_error), ShadowToast.getTextOfLatestToast());
        assertTrue(state.usage(SSO).isEmpty());
        assertEquals(null, uri(player));
    }

    /**
     * The package is granted before sign-in, so the app opens with the rental offer instead of a
     * no-package path.
     */
    private PlayerActivity offerTickets() throws Exception {
        state.grantPackage(SSO, "PKG-MOVIE");
        signIn(SSO);
        PlayerActivity player = MoviePlayerTest.open("New movies", 0);
        MoviePlayerTest.waitForText(player, "Paper Moon");
        tapPlay(player);
        return player;
    }

    private static void useTicket(PlayerActivity player) {
        DialogFragment offer = (DialogFragment) player.getFragmentManager().findFragmentByTag("MOVIE_ALACARTE_DIALOG");
        assertNotNull("no rental offer", offer);
        offer.getView().findViewById(R.id.btnUseTicket).performClick();
    }

    private static android.app.Fragment waitForFragment(Activity activity, String tag) throws InterruptedException {
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** The page redirects to the truetv:// callback; the app's WebViewClient hears it as a URL to load. */
    private static void callBack(WebView web) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "truetv://");
    }

    private static boolean hasMoviePackage() {
        SubscriptionEntity subscription = SubscriptionContentLibrary.Companion.getInstance().getSubscriptionEntity();
        // A missing subscription counts as not having the package; otherwise the premium_movie
        // tier decides.
        return subscription != null && subscription.checkMovieTier(Collections.singletonList("premium_movie"));
    }

    /**
     * Gives up silently after 10 s; callers assert after waiting.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle(50);
        }
    }
}
