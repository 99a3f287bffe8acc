package com.peltebex.truetv.activity;

import static com.peltebex.truetv.Fragment.MoviePlayerTest.SSO;
import static com.peltebex.truetv.Fragment.MoviePlayerTest.STREAM;
import static com.peltebex.truetv.Fragment.MoviePlayerTest.idle;
import static com.peltebex.truetv.Fragment.MoviePlayerTest.layout;
import static com.peltebex.truetv.Fragment.MoviePlayerTest.tapPlay;
import static com.peltebex.truetv.Fragment.MoviePlayerTest.uri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.Dialog.GeneralDialog;
import com.peltebex.truetv.Dialog.MovieAlacarteDialog;
import com.peltebex.truetv.Fragment.MoviePlayerTest;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.Subscription.UsageMeterEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.StartApp;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.BackendState;
import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class CouponTest {

    private final BackendState state = LocalBackend.start().state();

    @After
    public void tearDown() throws Exception {
        UserManager.getInstance().resetUser();
        UserManager.getInstance().save();
        state.reset();
    }

    @Test
    public void aValidCouponIsRedeemedAndOrderedAndTheTitlePlays() throws Exception {
        state.addCoupon("MOON-1", "PKG-ALA-M1003");
        PlayerActivity player = rentalTitle();
        MovieAlacarteDialog offer = offer(player);
        ShadowActivity.IntentForResult next = openCoupon(player, offer);
        CouponActivity coupon = redeem(next, "MOON-1");
        assertEquals(Activity.RESULT_OK, shadowOf(coupon).getResultCode());
        assertTrue(state.isCouponUsed("MOON-1"));

        shadowOf(player).receiveResult(next.intent, Activity.RESULT_OK, null);
        idle(500);
        assertFalse(offer.isAdded());
        tapPlay(player);
        assertEquals(STREAM + "mv1003.m3u8", uri(player));

        // the rental's remaining time is shown with no MainActivity open too
        Field main = MainActivity.class.getDeclaredField("instance");
        main.setAccessible(true);
        Object open = main.get(null);
        main.set(null, null);
        try {
            String remaining = "";
            for (UsageMeterEntity.UsageEntity usage : meter().values()) remaining += usage.getRemainTimeDisplay(true);
            assertFalse(remaining.isEmpty());
        } finally {
            main.set(null, open);
        }

        // a meter reload that the server refuses (it forgot the registration that the app keeps) fails and keeps the loaded meter
        Field registered = BackendState.class.getDeclaredField("registered");
        registered.setAccessible(true);
        synchronized (state) {
            ((Set<?>) registered.get(state)).remove(SSO);
        }
        String[] failure = {null};
        SubscriptionContentLibrary.Companion.getInstance().requestUsageMeterUsages(false, new CallbackPlus<UsageMeterEntity>() {
            @Override
            public void onResponse(UsageMeterEntity response, Object... extra) {
                failure[0] = "none";
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                failure[0] = errorMessage;
            }
        });
        for (long end = System.currentTimeMillis() + 10_000; failure[0] == null && System.currentTimeMillis() < end; ) {
            idle(50);
        }
        assertEquals("HTTP 404", failure[0]);
        assertFalse(meter().isEmpty());
    }

    private static Map<String, UsageMeterEntity.UsageEntity> meter() {
        return SubscriptionContentLibrary.Companion.getInstance().getUsageMeterForSubscriptionMovie();
    }

    @Test
    public void anInvalidCouponShowsTheError() throws Exception {
        PlayerActivity player = rentalTitle();
        CouponActivity coupon = redeem(openCoupon(player, offer(player)), "NOPE-1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof GeneralDialog && dialog.isShowing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(coupon).getResultCode());
        assertFalse(state.isCouponUsed("NOPE-1"));
    }

    @Test
    public void payingWithPointsOrdersAndPollsTheStatusUntilDone() throws Exception {
        state.setPoints(SSO, 1000);
        PlayerActivity player = rentalTitle();
        offer(player).getView().findViewById(R.id.btnUsePoint).performClick();
        idle(300);
        DialogFragment points = (DialogFragment) player.getFragmentManager().findFragmentByTag("TRUE_POINT_PURCHASE_DIALOG");
        assertNotNull(points);
        points.getView().findViewById(R.id.btnTruePointConfirm).performClick();
        for (long end = System.currentTimeMillis() + 10_000; points.isAdded() && System.currentTimeMillis() < end; ) {
            idle(50);
        }
        assertFalse(points.isAdded());
        assertTrue(state.points(SSO) < 1000);
        tapPlay(player);
        assertEquals(STREAM + "mv1003.m3u8", uri(player));
    }

    private static PlayerActivity rentalTitle() throws Exception {
        MoviePlayerTest.signIn(SSO);
        PlayerActivity player = MoviePlayerTest.open("New movies", 0);
        MoviePlayerTest.waitForText(player, "Paper Moon");
        tapPlay(player);
        return player;
    }

    private static MovieAlacarteDialog offer(PlayerActivity player) {
        MovieAlacarteDialog offer = (MovieAlacarteDialog) player.getFragmentManager().findFragmentByTag("MOVIE_ALACARTE_DIALOG");
        assertNotNull("no rental offer", offer);
        return offer;
    }

    private static ShadowActivity.IntentForResult openCoupon(PlayerActivity player, MovieAlacarteDialog offer) {
        View tvCoupon = offer.getView().findViewById(R.id.tvCoupon);
        assertEquals(View.VISIBLE, tvCoupon.getVisibility());
        tvCoupon.performClick();
        ShadowActivity.IntentForResult next = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(CouponActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(112, next.requestCode);
        return next;
    }

    private static CouponActivity redeem(ShadowActivity.IntentForResult next, String code) throws Exception {
        CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class, next.intent).setup().visible().get();
        View root = coupon.getWindow().getDecorView();
        layout(root);
        ((EditText) root.findViewById(R.id.edtCouponCode)).setText(code);
        root.findViewById(R.id.btnRedeem).performClick();
        for (long end = System.currentTimeMillis() + 10_000; !(ShadowDialog.getLatestDialog() instanceof GeneralDialog) && System.currentTimeMillis() < end; ) {
            idle(50);
        }
        idle(300);
        return coupon;
    }
}
