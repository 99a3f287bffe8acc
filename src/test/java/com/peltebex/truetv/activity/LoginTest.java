package com.peltebex.truetv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.Data.Model.ProfileMoreEntity;
import com.peltebex.truetv.Dialog.LoginTrueIdWarningDialog;
import com.peltebex.truetv.R;
import com.peltebex.truetv.StartApp;
import com.vellelia.truelifelogin.dialogs.DialogVerification;
import com.vellelia.truelifelogin.dialogs.DialogVerificationNative;
import com.vellelia.truelifelogin.utils.PreferencesTrueID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendState;
import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class LoginTest {

    private static final String USER = "viewer@example.test", PASSWORD = "local-pass-1001", SSO_ID = "sso-1001";
    private static final int ACCOUNT_ROW = 5;

    /**
     * Signs a users.json account in as the app does: LoginActivity (as My List opens it) shows the SDK's sign-in page,
     * the page's form goes to the local sign-in server, and the server's success link goes back to the SDK's web client.
     * Returns the LoginActivity once it has finished with its result.
     */
    public static LoginActivity signIn(String username, String password) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.KEY_METHOD, LoginActivity.METHOD_LOGIN);
        return signIn(intent, username, password);
    }

    /** The same, for the LoginActivity intent a caller has started. */
    public static LoginActivity signIn(Intent loginIntent, String username, String password) throws Exception {
        return submitPage(loginIntent, "trueid/signin", "username=" + URLEncoder.encode(username, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8"));
    }

    /** Opens LoginActivity, sends the form of the page its SDK shows to the sign-in server and hands the SDK the link it answers with. */
    private static LoginActivity submitPage(Intent loginIntent, String page, String fields) throws Exception {
        LocalBackend backend = LocalBackend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        WebView web = pageOf(login).findViewById(com.vellelia.truelifelogin.R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend.url() + page + "?"));
        HttpURLConnection post = (HttpURLConnection) new URL(backend.url() + page).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        String form = fields + "&client_id=" + URLEncoder.encode(Uri.parse(url).getQueryParameter("client_id"), "UTF-8");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String next = post.getResponseCode() / 100 == 3 ? post.getHeaderField("Location") : null;
        post.disconnect();
        if (next != null) {
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next);
            waitUntil(login::isFinishing, 15_000);
        }
        return login;
    }

    private static DialogVerification pageOf(Activity login) throws InterruptedException {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogVerification
                && ((DialogVerification) ShadowDialog.getLatestDialog()).getActivity() == login, 15_000);
        DialogVerification page = (DialogVerification) ShadowDialog.getLatestDialog();
        assertTrue("the SDK's sign-in page is not shown", page.isShowing() && page.getActivity() == login);
        return page;
    }

    private static void waitUntil(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + timeoutMillis; ; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean() || System.currentTimeMillis() > end) return;
        }
    }

    private static RecyclerView drawerList(Activity main) {
        RecyclerView list = main.findViewById(R.id.drawerContainer).findViewById(R.id.rycList);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static Intent started(Activity from, String method) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(method, next.getStringExtra(LoginActivity.KEY_METHOD));
        return next;
    }

    @After
    public void signOutLocally() {
        UserManager.getInstance().resetUser();
        UserManager.getInstance().save();
        ProfileMoreEntity.savePreference("");
        LocalBackend.start().state().reset();
    }

    @Test
    public void settingsSignInReturnsOkAndHoldsTheUser() throws Exception {
        Activity main = StartApp.startToMain(30_000);
        main.findViewById(R.id.loginButtonContainer).findViewById(R.id.btnLogin).performClick();
        LoginActivity login = signIn(started(main, LoginActivity.METHOD_LOGIN), USER, PASSWORD);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(UserManager.getInstance().isHasUser());
        assertEquals(SSO_ID, UserManager.getInstance().getSsoId());
        assertEquals("Demo Viewer", UserManager.getInstance().getDisplayName());
        assertEquals("viewer@example.test", UserManager.getInstance().getEmail());
        assertEquals(new PreferencesTrueID(login).getAccess_token_client(), UserManager.getInstance().getTrueIdToken());

        Activity again = StartApp.startToMain(30_000);
        assertEquals(View.VISIBLE, again.findViewById(R.id.logoutButtonContainer).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.loginButtonContainer).getVisibility());
    }

    @Test
    public void settingsSignUpOpensAnAccountAndSignsItIn() throws Exception {
        Activity main = StartApp.startToMain(30_000);
        main.findViewById(R.id.viewTrueYou).performClick();
        LoginActivity login = submitPage(started(main, LoginActivity.METHOD_REGISTER), "trueid/signup",
                "account=New+Viewer&username=new%40example.test&password=secret-1");

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(UserManager.getInstance().isHasUser());
        assertEquals("New Viewer", UserManager.getInstance().getDisplayName());
        assertEquals("new@example.test", UserManager.getInstance().getEmail());
    }

    @Test
    public void myListBannerSignsIn() throws Exception {
        Activity main = StartApp.startToMain(30_000);
        main.findViewById(R.id.navigation_mylist).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.frameLoginBanner).findViewById(R.id.btnLoginBanner).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = signIn(next, "family@example.test", "local-pass-1002");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("sso-1002", UserManager.getInstance().getSsoId());
    }

    @Test
    public void warningDialogSignsInForTheCallersRequestCode() throws Exception {
        Activity main = StartApp.startToMain(30_000);
        LoginTrueIdWarningDialog dialog = new LoginTrueIdWarningDialog(main);
        dialog.show();
        dialog.findViewById(R.id.btnLogin).performClick();
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.KEY_CODE, next.requestCode);
        assertEquals(LoginActivity.METHOD_LOGIN, next.intent.getStringExtra(LoginActivity.KEY_METHOD));

        LoginActivity login = signIn(next.intent, USER, PASSWORD);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(UserManager.getInstance().isHasUser());
    }

    @Test
    public void profileScreenShowsTheUsersInfo() throws Exception {
        signIn(USER, PASSWORD);
        Activity main = StartApp.startToMain(30_000);
        drawerList(main).findViewHolderForAdapterPosition(ACCOUNT_ROW).itemView.findViewById(R.id.btnItemContent).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());

        Activity profile = Robolectric.buildActivity(UserInfoActivity.class, next).setup().visible().get();
        assertEquals("Demo Viewer", ((TextView) profile.findViewById(R.id.tvDisplayName)).getText().toString());
        assertEquals("0800000001", ((TextView) profile.findViewById(R.id.tvMobile)).getText().toString());
        assertEquals("viewer@example.test", ((TextView) profile.findViewById(R.id.tvEmail)).getText().toString());
    }

    @Test
    public void settingsSignOutRevokesAndClearsTheUser() throws Exception {
        signIn(USER, PASSWORD);
        Activity main = StartApp.startToMain(30_000);
        main.findViewById(R.id.btnLogout).performClick();
        LoginActivity logout = Robolectric.buildActivity(LoginActivity.class, started(main, LoginActivity.METHOD_LOGOUT)).setup().get();
        waitUntil(logout::isFinishing, 15_000);

        assertEquals(Activity.RESULT_OK, shadowOf(logout).getResultCode());
        assertFalse(UserManager.getInstance().isHasUser());
        assertEquals("", new PreferencesTrueID(logout).getAccess_token_client());
        boolean revoked = false;
        for (BackendState.Recorded r : LocalBackend.start().state().requests()) revoked |= r.path.equals("trueid/revoke");
        assertTrue(revoked);
    }

    @Test
    public void wrongPasswordShowsTheSdkError() throws Exception {
        StartApp.startToMain(30_000);
        LoginActivity login = signIn(USER, "not-the-password");
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isHasUser());

        // The web page could not be reached: the SDK falls back to its own form.
        DialogVerification page = pageOf(login);
        WebView web = page.findViewById(com.vellelia.truelifelogin.R.id.webView);
        shadowOf(web).getWebViewClient().onReceivedError(web, -6, "ERROR_CONNECT", shadowOf(web).getLastLoadedUrl());
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogVerificationNative, 5_000);
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(com.vellelia.truelifelogin.R.id.editUser)).setText(USER);
        ((TextView) form.findViewById(com.vellelia.truelifelogin.R.id.editPass)).setText("not-the-password");
        form.findViewById(com.vellelia.truelifelogin.R.id.btnLogin).performClick();
        TextView error = form.findViewById(com.vellelia.truelifelogin.R.id.txtErrorCenter);
        waitUntil(() -> error.getVisibility() == View.VISIBLE, 15_000);

        assertTrue(form.isShowing());
        assertEquals(login.getString(com.vellelia.truelifelogin.R.string.error_server_wrong_id_1), error.getText().toString());
        assertFalse(UserManager.getInstance().isHasUser());
    }

    @Test
    public void expiredTokenIsRefreshed() throws Exception {
        signIn(USER, PASSWORD);
        String expired = LocalBackend.start().accessTokenFor(SSO_ID, -2 * 3600);
        new PreferencesTrueID(RuntimeEnvironment.getApplication()).setAccess_token_client(expired);
        LocalBackend.start().state().clearRequests();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.KEY_METHOD, LoginActivity.METHOD_LOGIN);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        waitUntil(login::isFinishing, 15_000);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String fresh = new PreferencesTrueID(login).getAccess_token_client();
        assertNotEquals(expired, fresh);
        assertEquals(fresh, UserManager.getInstance().getTrueIdToken());
        assertEquals(SSO_ID, UserManager.getInstance().getSsoId());
        boolean granted = false;
        for (BackendState.Recorded r : LocalBackend.start().state().requests()) granted |= r.path.equals("trueid/token");
        assertTrue(granted);
    }

    /** The connection drops during sign-out: the revoke, sent from the SDK's worker thread, shows the SDK's no-internet message. */
    @Test
    public void signOutThatLosesTheConnectionShowsTheInternetMessage() throws Exception {
        signIn(USER, PASSWORD);
        LocalBackend.start().state().clearRequests();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.KEY_METHOD, LoginActivity.METHOD_LOGOUT);
        LoginActivity logout = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        // the token check has fetched its keys and the time; the revoke that follows finds no connection
        for (long end = System.currentTimeMillis() + 15_000; !requested("getFirebaseDateTime") && System.currentTimeMillis() < end; ) Thread.sleep(20);
        Thread.sleep(300);
        ConnectivityManager network = (ConnectivityManager) logout.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        String message = logout.getString(com.vellelia.truelifelogin.R.string.error_internet_access);
        BooleanSupplier shown = () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing() && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) return true;
            }
            return false;
        };
        waitUntil(shown, 15_000);
        assertTrue(shown.getAsBoolean());
        assertFalse(requested("trueid/revoke"));
    }

    private static boolean requested(String path) {
        for (BackendState.Recorded r : LocalBackend.start().state().requests()) if (r.path.startsWith(path)) return true;
        return false;
    }
}
