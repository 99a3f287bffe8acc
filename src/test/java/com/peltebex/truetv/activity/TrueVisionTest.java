package com.peltebex.truetv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.peltebex.truetv.ActivityUtils;
import com.orhanobut.hawk.Hawk;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Content.TruePointContentLibrary;
import com.peltebex.truetv.Content.TrueVisionContentLibrary;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.Dialog.HintDialog;
import com.peltebex.truetv.Model.DataTransfer.WebViewEnvelope;
import com.peltebex.truetv.R;
import com.peltebex.truetv.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class TrueVisionTest {

    private static final String USER = "sso-1001", OTHER = "sso-1002";
    private static final String CARD = "8001000001", OTHER_CARD = "8001000002";
    /**
     * Adapter positions of the TrueVisions and reset-signal rows in the signed-in settings list;
     * these tests break if the rows are reordered.
     */
    private static final int TRUEVISION = 9, RESETSIGNAL = 10;


    /** Signs out and forgets the points the signed-in start fetched and earned. */
    static void signOut() {
        UserManager.getInstance().resetUser();
        UserManager.getInstance().save();
        Hawk.delete("HAWK_TRUEPOINT_DAILY");
        TruePointContentLibrary.getInstance().clearTruePoint();
        TruePointContentLibrary.getInstance().clear();
    }

    /** Links a card to a customer on the stand-in, as another device of that customer would. */
    static void connectOnServer(String ssoId, String smc) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(LocalBackend.start().url() + "dmpss-truetv/v1/connect").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The connect endpoint requires this token, and anything but 200 fails the calling test.
        c.setRequestProperty("Authorization", "local-dmpapi-token");
        try (OutputStream out = c.getOutputStream()) {
            // ssoId and smc are inserted into the JSON as is, so they must not contain quotes or
            // backslashes.
            out.write(("{\"app_trans_id\":\"t\",\"request\":{\"customer_id\":\"" + ssoId + "\",\"smc_no\":\"" + smc + "\"}}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @After
    public void restore() {
        signOut();
        TrueVisionContentLibrary.Companion.clear();
        SubscriptionContentLibrary.Companion.clear();
        LocalBackend.start().state().reset();
    }

    /**
     * Gives up silently after 30 s; callers either assert afterwards or rely on the final idle.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the list out on every call, so the holder returned reflects the current data; fetch it
     * again after the data changes.
     */
    private static View settingRow(Activity main, int position) {
        RecyclerView list = main.findViewById(R.id.drawerContainer).findViewById(R.id.rycList);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Consumes the next started intent, builds the activity visible, and idles once so its first
     * posted work runs.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MainActivity startSignedIn() throws Exception {
        StartApp.signIn(USER);
        MainActivity main = (MainActivity) StartApp.startToMain(30_000);
        assertNotNull("MainActivity was not started", main);
        return main;
    }

    private static TrueVisionActivity openConnect() throws Exception {
        MainActivity main = startSignedIn();
        settingRow(main, TRUEVISION).findViewById(R.id.btnTvsConnect).performClick();
        return open(main, TrueVisionActivity.class);
    }

    private static void submit(TrueVisionActivity tvs, String card) throws InterruptedException {
        ((EditText) tvs.findViewById(R.id.edtSmartCard)).setText(card);
        tvs.findViewById(R.id.btnConnect).performClick();
        // The connect call ends by putting a success or failure fragment into frameTvs.
        waitFor(() -> tvs.getSupportFragmentManager().findFragmentById(R.id.frameTvs) != null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void connectingACardShowsItsPackage() throws Exception {
        LocalBackend.start().state().activateTvsCard(CARD, "PKG-TVS-GOLD");
        TrueVisionActivity tvs = openConnect();
        submit(tvs, CARD);
        // The validity text arrives after the success fragment is shown, so the wait is on the
        // year.
        waitFor(() -> text(tvs, R.id.tvValid).contains("2030"));

        assertEquals("TvsSuccessFragment", tvs.getSupportFragmentManager().findFragmentById(R.id.frameTvs).getTag());
        assertEquals(View.VISIBLE, tvs.findViewById(R.id.imgPackageName).getVisibility());
        assertEquals(tvs.getString(R.string.txt_success_detail_1), text(tvs, R.id.tvPackageName));
        assertEquals("Valid until Dec 31, 2030", text(tvs, R.id.tvValid));
        assertEquals(View.GONE, tvs.findViewById(R.id.formConnect).getVisibility());
        assertTrue(LocalBackend.start().state().tvsCards(USER).contains(CARD));
        assertTrue(TrueVisionContentLibrary.Companion.getInstance().isHasPackage());
    }

    @Test
    public void cardOfAnotherAccountFailsAndTheTvsNumberReconnectsIt() throws Exception {
        LocalBackend.start().state().activateTvsCard(OTHER_CARD, "PKG-TVS-GOLD");
        // The card is first linked to another account, so connecting it for USER hits the
        // duplicate case.
        connectOnServer(OTHER, OTHER_CARD);
        TrueVisionActivity tvs = openConnect();
        submit(tvs, OTHER_CARD);

        assertEquals("TvsFailureFragment", tvs.getSupportFragmentManager().findFragmentById(R.id.frameTvs).getTag());
        assertEquals(tvs.getString(R.string.txt_tvs_duplicate), text(tvs, R.id.tvDetailFailed));
        assertEquals(View.VISIBLE, tvs.findViewById(R.id.btnRetry).getVisibility());
        tvs.findViewById(R.id.btnComfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TvsVerifyFragment", tvs.getSupportFragmentManager().findFragmentById(R.id.frameTvs).getTag());
        // The card number is shown in groups of 4, 4 and 2 digits.
        assertEquals("8001 0000 02", text(tvs, R.id.tvSmcNumber));
        tvs.findViewById(R.id.btnHintTVS).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HintDialog);

        ((EditText) tvs.findViewById(R.id.edtTvsNumber)).setText("TVS0002");
        tvs.findViewById(R.id.btnComfirmVerify).performClick();
        waitFor(() -> tvs.getSupportFragmentManager().findFragmentByTag("TvsSuccessFragment") != null);
        assertNotNull(tvs.getSupportFragmentManager().findFragmentByTag("TvsSuccessFragment"));
        assertTrue(LocalBackend.start().state().tvsCards(USER).contains(OTHER_CARD));
    }

    @Test
    public void unknownCardFailsAndRetryReturnsToTheForm() throws Exception {
        MainActivity main = startSignedIn();
        main.findViewById(R.id.navigation_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View bar = main.findViewById(R.id.barTvsConnect);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.findViewById(R.id.text_tvs_connect).performClick();
        TrueVisionActivity tvs = open(main, TrueVisionActivity.class);
        // A card that was never activated on the server fails without offering the reconnect
        // button.
        submit(tvs, "9999999999");

        assertEquals("TvsFailureFragment", tvs.getSupportFragmentManager().findFragmentById(R.id.frameTvs).getTag());
        assertEquals(tvs.getString(R.string.txt_tvs_failure), text(tvs, R.id.tvDetailFailed));
        assertEquals(View.GONE, tvs.findViewById(R.id.btnComfirm).getVisibility());
        tvs.findViewById(R.id.btnRetry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tvs.findViewById(R.id.formConnect).getVisibility());
        assertTrue(LocalBackend.start().state().tvsCards(USER).isEmpty());
    }

    @Test
    public void emptyCardNumberFailsWithoutARequest() throws Exception {
        MainActivity main = startSignedIn();
        WebViewEnvelope envelope = new WebViewEnvelope();
        envelope.setUrl(LocalBackend.start().url() + "points/open_app");
        ActivityUtils.openWebViewActivity(main, envelope);
        WebViewActivity web = open(main, WebViewActivity.class);
        WebView page = web.findViewById(R.id.contentWebView);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "truetv://connecttvs"));
        TrueVisionActivity tvs = open(web, TrueVisionActivity.class);
        // Clears earlier requests, so the check below sees only what the submit sent.
        LocalBackend.start().state().clearRequests();
        // A whitespace-only card number must fail before any dmpss-truetv request is made.
        submit(tvs, "   ");

        assertEquals("TvsFailureFragment", tvs.getSupportFragmentManager().findFragmentById(R.id.frameTvs).getTag());
        assertEquals(tvs.getString(R.string.txt_tvs_failure), text(tvs, R.id.tvDetailFailed));
        assertFalse(LocalBackend.start().state().requests().toString().contains("dmpss-truetv"));
    }

    @Test
    public void connectedCardIsDisconnectedAfterConfirmation() throws Exception {
        LocalBackend.start().state().activateTvsCard(CARD, "PKG-TVS-GOLD");
        connectOnServer(USER, CARD);
        StartApp.signIn(USER);
        Activity main = StartApp.startToMain(30_000);
        // The settings row fills in the TVS number only after the server answers, so the test
        // waits for it.
        waitFor(() -> "ID: TVS0001".equals(((TextView) settingRow(main, TRUEVISION).findViewById(R.id.tvTvsNumber)).getText().toString()));
        View row = settingRow(main, TRUEVISION);
        assertEquals("ID: TVS0001", ((TextView) row.findViewById(R.id.tvTvsNumber)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.packageContainer).getVisibility());

        row.findViewById(R.id.btnClose).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btnDisconnectConfirm).performClick();
        // After disconnecting, the row switches back to the connect button once the server
        // confirms.
        waitFor(() -> settingRow(main, TRUEVISION).findViewById(R.id.btnTvsConnect).getVisibility() == View.VISIBLE);

        assertTrue(LocalBackend.start().state().tvsCards(USER).isEmpty());
        assertFalse(TrueVisionContentLibrary.Companion.getInstance().isHasPackage());
        assertEquals(View.VISIBLE, settingRow(main, TRUEVISION).findViewById(R.id.btnTvsConnect).getVisibility());
    }

    private static ResetSignalActivity openResetSignal() throws Exception {
        StartApp.signIn(USER);
        Activity main = StartApp.startToMain(30_000);
        settingRow(main, RESETSIGNAL).findViewById(R.id.btnItemContent).performClick();
        return open(main, ResetSignalActivity.class);
    }

    @Test
    public void resetSignalOfTheConnectedCardReportsSuccess() throws Exception {
        LocalBackend.start().state().activateTvsCard(CARD, "PKG-TVS-GOLD");
        connectOnServer(USER, CARD);
        ResetSignalActivity reset = openResetSignal();
        // The form is pre-filled with the card connected to the user.
        waitFor(() -> text(reset, R.id.edtSmartCard).equals(CARD));
        assertEquals(CARD, text(reset, R.id.edtSmartCard));

        reset.findViewById(R.id.btnResetSignal).performClick();
        waitFor(() -> reset.getSupportFragmentManager().findFragmentById(R.id.frameResetSignal) != null);
        assertEquals(reset.getString(R.string.txt_reset_signal_success), text(reset, R.id.tvTitleResult));
        assertEquals("The signal will be reset within a few minutes.", text(reset, R.id.tvDetailResult));
        assertEquals(View.VISIBLE, reset.findViewById(R.id.btnComplete).getVisibility());
    }

    @Test
    public void resetSignalOfAnUnconnectedCardReportsFailure() throws Exception {
        ResetSignalActivity reset = openResetSignal();
        ((EditText) reset.findViewById(R.id.edtSmartCard)).setText(OTHER_CARD);
        reset.findViewById(R.id.btnResetSignal).performClick();
        waitFor(() -> reset.getSupportFragmentManager().findFragmentById(R.id.frameResetSignal) != null);

        assertEquals(reset.getString(R.string.txt_reset_signal_failure), text(reset, R.id.tvTitleResult));
        assertEquals("This card is not connected.", text(reset, R.id.tvDetailResult));
        reset.findViewById(R.id.btnRetryFailure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, reset.findViewById(R.id.formResetSignal).getVisibility());
    }
}
