/*
 * Runs the session flows of a login SDK for a host Activity: sign-in, sign-up, ID verification and
 * recovery dialogs, token validation and refresh, profile lookups, logout, and syncing with a
 * shared root-token file when the Activity resumes. Each network step is a background task, and
 * its callback starts the next step, so control moves through callbacks instead of return values.
 * Token state is kept in the shared preferences object pf. The tracker ga and the server client
 * service are filled in later, when configuration loading finishes. Results go to the
 * LoginServiceListener, and each finished flow can also be reported to the ActionProcessListener.
 * RefreshAccessTokenClient is the central point: failures caused by expired tokens pass through it
 * with an action string, and that string decides which flow resumes after the refresh.
 */
package com.vellelia.truelifelogin.authentication;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.vellelia.truelifelogin.R;
import com.vellelia.truelifelogin.bgtasks.TaskRefreshToken;
import com.vellelia.truelifelogin.constants.ClearSession;
import com.vellelia.truelifelogin.dialogs.DialogTermAndCondition;
import com.vellelia.truelifelogin.dialogs.DialogVerification;
import com.vellelia.truelifelogin.dialogs.DialogVerificationNative;
import com.vellelia.truelifelogin.interfaces.ActionProcessListener;
import com.vellelia.truelifelogin.interfaces.LoginServiceListener;
import com.vellelia.truelifelogin.interfaces.VerifyListener;
import com.vellelia.truelifelogin.service.TrueService;
import com.vellelia.truelifelogin.tasks.APIServices;
import com.vellelia.truelifelogin.tasks.LoadConfigsDefault;
import com.vellelia.truelifelogin.tasks.LoadConfigsWithUrl;
import com.vellelia.truelifelogin.tasks.TaskCredentialToken;
import com.vellelia.truelifelogin.tasks.TaskInfoServer;
import com.vellelia.truelifelogin.tasks.TaskJWTValid;
import com.vellelia.truelifelogin.tasks.TaskLogout;
import com.vellelia.truelifelogin.utils.AAATracking;
import com.vellelia.truelifelogin.utils.APIs;
import com.vellelia.truelifelogin.utils.FileSDK;
import com.vellelia.truelifelogin.utils.Logcat;
import com.vellelia.truelifelogin.utils.PreferencesTrueID;
import com.vellelia.truelifelogin.utils.TrackingService;
import com.vellelia.truelifelogin.utils.Utils;
import com.vellelia.truelifelogin.utils.UtilsSDK;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor has package access, so only code in this package can create an instance, and
 * creating one starts configuration loading at once.
 */
public class ServiceSettings {
    /**
     * This listener is optional. It stays null until setActionProcessListener is called, and
     * callActionListenerOnFinish then does nothing.
     */
    private ActionProcessListener actionListener;
    /**
     * This field is null until the default configuration load calls back. Dialogs and tasks read
     * it when they are built, so any built before that get null.
     */
    private ParseComServerAuthenticate service;
    /**
     * This tracker is set by either configuration loader. isLoadConfigsComplete treats a non-null
     * value as proof that configuration has loaded.
     */
    private TrackingService ga;

    private Activity activity;
    private PreferencesTrueID pf;
    /**
     * Most callbacks call this listener without checking it, so it must not be null. Only
     * FindTrueIDApp checks it for null first.
     */
    private LoginServiceListener listener;

    private String TAG = ServiceSettings.class.getSimpleName();
    /**
     * selfVerify stores its callback here so that a refresh started with the "get_access_token"
     * action can still report the result after the original call has returned.
     */
    private VerifyListener verifyListener;

    /**
     * Configuration loading starts here and runs in the background. Calls made right after
     * construction may therefore find service and ga still null.
     */
    ServiceSettings(Activity activity, PreferencesTrueID pf, LoginServiceListener listener) {
        this.activity = activity;
        this.pf = pf;
        this.listener = listener;
        exeLoadConfigs();
    }

    /**
     * This can be set at any time. It is read only when a flow finishes, so it covers flows that
     * finish after it is set.
     */
    public void setActionProcessListener(ActionProcessListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Loads the default configuration in the background. When the load completes, the server
     * client is built from activity and pf, and the returned tracker is stored in ga.
     */
    private void exeLoadConfigs() {
        LoadConfigsDefault loadConfigsDefault = new LoadConfigsDefault(activity, pf);
        loadConfigsDefault.setOnLoadConfigs(new LoadConfigsDefault.OnLoadConfigs() {
            @Override
            public void onPostExecute(TrackingService service) {
                // The callback parameter is named service and hides the field, so the field needs
                // ServiceSettings.this. The parameter itself is the tracker, which is assigned to
                // ga on the next line.
                ServiceSettings.this.service = new ParseComServerAuthenticate(activity, pf);
                ga = service;
            }
        });

        // Every task in this class is started this way. An AsyncTask instance goes through
        // AsyncTaskInstrumentation.execute with an empty argument array, and any other task runs
        // through its own execute.
        if (!(loadConfigsDefault instanceof AsyncTask)) {
            loadConfigsDefault.execute();
        } else {
            AsyncTaskInstrumentation.execute((AsyncTask) loadConfigsDefault, new Void[0]);
        }
    }

    /**
     * This is the fallback used when the URL or the tracker is not ready. Callers pass the action
     * name, such as "signin", as url. The task returns the full URL together with a fresh tracker,
     * and the web dialog opens with that URL.
     */
    private void exeLoadConfigsWithUrl(String url, String query) {
        LoadConfigsWithUrl task = new LoadConfigsWithUrl(activity, pf, url, query);
        task.setOnLoadConfigs(new LoadConfigsWithUrl.OnLoadConfigs() {
            @Override
            public void onPostExecute(TrackingService service, String all_url) {
                ga = service;
                openWebDialog(all_url);
            }
        });
        if (!(task instanceof AsyncTask)) {
            task.execute();
        } else {
            AsyncTaskInstrumentation.execute((AsyncTask) task, new Void[0]);
        }
    }

    /**
     * Cookies are cleared every time, so each web dialog starts without the cookies of an earlier
     * session. The URL is built by plain concatenation, so the query must carry its own leading
     * separator. If either web_url or ga is null, the loader is asked to build the URL from action
     * instead.
     */
    private void isLoadConfigsComplete(String web_url, String action, String query) {
        UtilsSDK.clearCookie(activity.getApplicationContext());
        if (web_url != null && ga != null) {
            String all_url = web_url + query;
            openWebDialog(all_url);
        } else {
            exeLoadConfigsWithUrl(action, query);
        }
    }

    /**
     * No dialog opens without connectivity; the user sees the internet dialog instead. A finishing
     * Activity or a null URL only logs a warning, and the caller gets no callback.
     */
    private void openWebDialog(String all_url) {
        boolean connect = Utils.hasInternetAccess();
        if (!connect) {
            UtilsSDK.openInternetDialog(activity, pf.getLanguage());
        } else {
            if (!activity.isFinishing() && all_url != null) {
                DialogVerification dialog = new DialogVerification(activity, ga, service, all_url, pf);
                // These callbacks route events from the dialog back into this class. A profile
                // fetch here passes finish_flow false, and checkAuth runs the whole login check
                // again.
                dialog.setOnDialogVerification(listener, new DialogVerification.OnDialogVerification() {
                    @Override
                    public void getInfo() {
                        getLoginInfo(false);
                    }

                    @Override
                    public void checkAuth() {
                        checkLogin();
                    }

                    @Override
                    public void openDialog(@NotNull String termUrl) {
                        openTermAndConditionDialog(termUrl);
                    }

                    @Override
                    public void enableService() {
                        startService();
                    }

                    @Override
                    public void gotoNative() {
                        loginNative();
                    }
                });
                dialog.show();
            } else {
                Logcat.w(TAG, "activity is finish or url is null, please try again");
            }
        }
    }

    /**
     * The terms dialog is only opened from the verification dialog's openDialog callback. It
     * passes the same listener along and needs connectivity too.
     */
    private void openTermAndConditionDialog(String termUrl) {
        boolean connect = Utils.hasInternetAccess();
        if (!connect) {
            UtilsSDK.openInternetDialog(activity, pf.getLanguage());
        } else {
            // open term and condition after open verification web dialog
            if (!activity.isFinishing()) {
                DialogTermAndCondition dialog = new DialogTermAndCondition(activity, termUrl, pf);
                dialog.setOnDialogTermAndCondition(listener);
                dialog.show();
            }
        }
    }

    /**
     * Records a screen event, then opens the native verification dialog. This dialog has the same
     * profile and service wiring as the web dialog, but it offers no terms or auth-check
     * callbacks.
     */
    public void loginNative() {
        AAATracking tracking = new AAATracking(ga, listener);
        tracking.screen(activity, "LOGIN_NATIVE");

        DialogVerificationNative dialog = new DialogVerificationNative(activity, ga, service, pf);
        dialog.setOnDialogVerificationNative(listener, new DialogVerificationNative.OnDialogVerificationNative() {
            @Override
            public void getInfo() {
                getLoginInfo(false);
            }

            @Override
            public void enableService() {
                startService();
            }
        });
        dialog.opened();
    }

    @Deprecated
    public void startService() {
        // The extra uses the same string for its key and its value. The flag saved in pf is what
        // makes checkLogin start the service again later when tokens exist.
        Intent intent = new Intent(activity, TrueService.class);
        intent.putExtra("TRUEID_SSO_START_SERVICE", "TRUEID_SSO_START_SERVICE");
        activity.startService(intent);
        pf.setIsRunService(true);
    }

    @Deprecated
    public void stopService() {
        // Stopping clears the saved flag, so a later checkLogin will not start the service on its
        // own.
        Intent intent = new Intent(activity, TrueService.class);
        activity.stopService(intent);
        pf.setIsRunService(false);
    }

    /**
     * An app counts as installed when the package manager returns a launch intent for the package.
     * The listener receives the result; when no listener exists, only an explanatory message is
     * logged.
     */
    public void FindTrueIDApp() {
        PackageManager pm = activity.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("com.vellelia.trueidapp");
        boolean found_true_app = intent != null;
        if (listener != null) {
            listener.onFindTrueIDApp(found_true_app);
        } else {
            Logcat.i(TAG, activity.getString(R.string.trueid_error_implement, pf.getClient_class(), "onFindTrueIDApp()"));
        }
    }

    /**
     * If the package has no launch intent, a store dialog opens for APIs.ACCOUNT_TYPE. Otherwise a
     * view intent opens a URI whose referral value is the client scheme, so the other app can call
     * back into this one.
     */
    public void callTrueIDApp() {
        PackageManager pm = activity.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("com.vellelia.trueidapp");
        boolean found_true_app = intent != null;
        if (!found_true_app) {
            String marketUrl = "market://details?id=" + APIs.ACCOUNT_TYPE;
            UtilsSDK.openStoreDialog(activity, marketUrl);
        } else {
            String result = "trueid://?referral=" + pf.getClient_scheme_for_sdk();
            UtilsSDK.openIntentActionView(activity, result);
        }
    }

    public void login() {
        checkLogin();
    }

    /**
     * A single empty token is enough to return true. For example, with both root tokens and the
     * client refresh token set but the client access token empty, the result is true and
     * checkLogin goes to the login path.
     */
    private boolean isEmptyToken() {
        return pf.getAccess_token_root().isEmpty() || pf.getRefresh_token_root().isEmpty() || pf.getAccess_token_client().isEmpty() || pf.getRefresh_token_client().isEmpty();
    }

    /**
     * Without a full token set, login is handed either to the external app or to the web sign-in
     * dialog. With a full set, the service restarts if it is flagged to run, and the tokens are
     * then validated through getLoginInfo.
     */
    private void checkLogin() {
        // some token is empty
        if (isEmptyToken()) {
            Logcat.d(TAG, "all token is empty");

            String login_query = APIServices.getQueryLogin(pf);

            // hand the login over to the TrueID app by scheme when it can take it, else use the web view
            boolean openApp = UtilsSDK.launchApplication(activity, "com.vellelia.trueidapp");
            // These checks are combined below: whether the package could be launched, whether it
            // has a marker in the shared package directory, and whether the host app is that
            // package itself.
            boolean isPackage = FileSDK.isPackageInDirectory("com.vellelia.trueidapp");
            boolean isMyPackage = pf.getPackage_name().equals("com.vellelia.trueidapp");
            // The hand-off happens only when all three hold. For example, if the host is that same
            // package, isMyPackage is true and the web sign-in dialog is used.
            if (openApp && !isPackage && !isMyPackage) {
                Logcat.d(TAG, "this application open scheme");
                UtilsSDK.openApplicationByScheme(activity, pf.getClient_scheme_for_sdk());
            } else {
                isLoadConfigsComplete(APIs.web_signin_url, "signin", login_query);
            }
        } else {
            Logcat.d(TAG, "token is available");

            if (pf.getIsRunService()) {
                startService();
            }

            // finish_flow is false, so a plain login check does not call onFinish when validation
            // succeeds. Only a later refresh through the default action route does.
            getLoginInfo(false);
        }
    }

    /**
     * Sign-up, ID verification and recovery use the same dialog path as sign-in. Only the base
     * URL, the action name used by the fallback loader, and the query differ.
     */
    public void register() {
        String register_query = APIServices.getQueryRegister(pf);
        isLoadConfigsComplete(APIs.web_signup_url, "signup", register_query);
    }

    public void verifyThaiId() {
        String query_verify_thaiid = APIServices.getQueryVerify(pf);
        isLoadConfigsComplete(APIs.web_verify_thaiid_url, "verify", query_verify_thaiid);
    }

    public void recovery() {
        String recovery_query = APIServices.getQueryRecovery(pf);
        isLoadConfigsComplete(APIs.web_recovery_url, "recovery", recovery_query);
    }

    /**
     * Validates the stored JWT. finish_flow is true only when this is called from the refresh
     * router's default case, so only that path reports onFinish on the outcome.
     */
    public void getLoginInfo(boolean finish_flow) {
        boolean connect = Utils.hasInternetAccess();
        if (!connect) {
            UtilsSDK.openInternetDialog(activity, pf.getLanguage());
        } else {
            TaskJWTValid task = new TaskJWTValid(activity);
            task.setOnJWTListener(new TaskJWTValid.OnJWTListener() {
                @Override
                public void onSucceed(String auth) {
                    // notify the action listener when this call finishes a flow
                    if (finish_flow) {
                        // The action listener is told before the login listener receives the auth
                        // result.
                        callActionListenerOnFinish(true);
                    }
                    listener.onLoginSuccess(auth, pf.getToken_expires_second());

                    AAATracking tracking = new AAATracking(ga, listener);
                    tracking.event("Get_Profile", true);
                }

                @Override
                public void onFailed(String message, boolean expire_token) {
                    Logcat.w(TAG, "jwt info failed : " + message);
                    if (expire_token) {
                        // The action "info" has no case of its own in the refresh router, so a
                        // successful refresh falls to the default branch. That branch reports
                        // onRefreshAccessToken(true) and calls getLoginInfo(true), which ends the
                        // flow.
                        String refreshToken = pf.getRefresh_token_client();
                        RefreshAccessTokenClient(refreshToken, false, "info");
                    } else {
                        // notify the action listener when this call finishes a flow
                        if (finish_flow) {
                            callActionListenerOnFinish(false);
                        }

                        AAATracking tracking = new AAATracking(ga, listener);
                        tracking.event("Get_Profile", false);

                        // clearSession also calls onFinish(true). The ERROR kind maps to
                        // onLoginError with this message.
                        clearSession(ClearSession.ERROR, message);
                    }
                }
            });

            if (!(task instanceof AsyncTask)){
                task.execute();
            } else {
                AsyncTaskInstrumentation.execute((AsyncTask) task, new String[0]);
            }
        }
    }

    /**
     * Fetches extended profile data in two steps: JWT validation first, then the server info
     * request. An expired token in either step refreshes with "info_more", which resumes at
     * getAccessInfoServer.
     */
    public void getProfileMore() {
        boolean connect = Utils.hasInternetAccess();
        if (!connect) {
            UtilsSDK.openInternetDialog(activity, pf.getLanguage());
        } else {
            TaskJWTValid task = new TaskJWTValid(activity);
            task.setOnJWTListener(new TaskJWTValid.OnJWTListener() {
                @Override
                public void onSucceed(String auth) {
                    getAccessInfoServer();
                }

                @Override
                public void onFailed(String message, boolean expire_token) {
                    Logcat.w(TAG, "jwt info more failed : " + message);
                    if (expire_token) {
                        String refreshToken = pf.getRefresh_token_client();
                        RefreshAccessTokenClient(refreshToken, false, "info_more");
                    } else {
                        listener.onGetInfoFailed(message);

                        AAATracking tracking = new AAATracking(ga, listener);
                        tracking.event("Get_Profile_More", false);
                    }
                }
            });

            if (!(task instanceof AsyncTask)) {
                task.execute();
            } else {
                AsyncTaskInstrumentation.execute((AsyncTask) task, new String[0]);
            }
        }
    }

    /**
     * Reached from getProfileMore or after a refresh with "info_more". If this request reports
     * expiry again, the same refresh route runs again, so the pair repeats for as long as expiry
     * keeps coming back.
     */
    private void getAccessInfoServer() {
        TaskInfoServer task = new TaskInfoServer(activity, service, pf);
        task.setOnTaskInfoServer(new TaskInfoServer.OnTaskInfoServer() {
            @Override
            public void onFailed(String message, boolean expire_token) {
                if (expire_token) {
                    String refreshToken = pf.getRefresh_token_client();
                    RefreshAccessTokenClient(refreshToken, false, "info_more");
                } else {
                    listener.onGetInfoFailed(message);

                    AAATracking tracking = new AAATracking(ga, listener);
                    tracking.event("Get_Profile_More", false);
                }
            }

            @Override
            public void onSuccess(String profile, int member_status) {
                listener.onGetInfoSuccess(profile, member_status);

                AAATracking tracking = new AAATracking(ga, listener);
                tracking.event("Get_Profile_More", true);
            }
        });

        if (!(task instanceof AsyncTask)) {
            task.execute();
        } else {
            AsyncTaskInstrumentation.execute((AsyncTask) task, new Void[0]);
        }
    }

    /**
     * A valid JWT starts a server logout and clears the local session later. An invalid or failed
     * JWT clears it at once with the failure message. Both paths end in onLogoutRespond(true,
     * ...).
     */
    public void logout() {
        boolean connect = Utils.hasInternetAccess();
        if (!connect) {
            UtilsSDK.openInternetDialog(activity, pf.getLanguage());
        } else {
            TaskJWTValid task = new TaskJWTValid(activity);
            task.setOnJWTListener(new TaskJWTValid.OnJWTListener() {
                @Override
                public void onSucceed(String auth) {
                    // The server logout has no callback in this class, so the delay below is a
                    // fixed wait and does not depend on the server's reply.
                    callServerLogout(pf);

                    // clear the session 1.5 seconds after the server logout
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clearSession(ClearSession.LOGOUT, null);
                        }
                    }, 1500);
                }

                @Override
                public void onFailed(String message, boolean expire_token) {
                    Logcat.w(TAG, "jwt logout failed : " + message);
                    clearSession(ClearSession.LOGOUT, message);
                }
            });

            if (!(task instanceof AsyncTask)) {
                task.execute();
            } else {
                AsyncTaskInstrumentation.execute((AsyncTask) task, new String[0]);
            }
        }
    }

    /**
     * The task receives five positional strings in this order: client access token, IP address,
     * client id, device model, location. The task has no result listener, so any failure in it
     * goes unreported here.
     */
    private void callServerLogout(PreferencesTrueID pf) {
        String access_token_client = pf.getAccess_token_client();
        String ip_address = pf.getIp_address();
        String client_id = pf.getClient_id();
        String android_model = pf.getAndroid_model();
        String os_location = pf.getLocation();

        TaskLogout task = new TaskLogout(service);
        if (!(task instanceof AsyncTask)) {
            task.execute(access_token_client, ip_address, client_id, android_model, os_location);
        } else {
            AsyncTaskInstrumentation.execute((AsyncTask) task, new String[]{access_token_client, ip_address, client_id, android_model, os_location});
        }
    }

    /**
     * refresh_root_token selects which token kind the task refreshes. action tells the router
     * which flow to resume after success or failure. Without connectivity the internet dialog is
     * shown and nothing resumes.
     */
    private void RefreshAccessTokenClient(final String refreshToken, final boolean refresh_root_token, final String action) {
        boolean connect = Utils.hasInternetAccess();
        if (!connect) {
            UtilsSDK.openInternetDialog(activity, pf.getLanguage());
        } else {
            TaskRefreshToken task = new TaskRefreshToken(activity.getApplicationContext(), refreshToken, refresh_root_token);
            task.setOnTaskRefreshToken(new TaskRefreshToken.RefreshListener() {
                @Override
                public void onSucceed() {
                    AAATracking tracking = new AAATracking(ga, listener);
                    tracking.event("Refresh_Token", true);

                    // Actions without a case of their own, namely "info", "old_version",
                    // "single_sign_on" and "reset_password", use the default route: report the
                    // refreshed token, then fetch login info with finish_flow true.
                    switch (action) {
                        case "logout":
                            logout();
                            break;
                        case "expire":
                            listener.onRefreshAccessToken(true);
                            // An "expire" refresh started from onResume reports success and ends
                            // the flow without fetching the profile.
                            callActionListenerOnFinish(true);
                            break;
                        case "info_more":
                            getAccessInfoServer();
                            break;
                        case "get_access_token":
                            if (verifyListener != null) {
                                verifyListener.onVerifySuccess(pf.getAccess_token_client());
                            }
                            break;
                        case "credential":
                            getCredential();
                            break;
                        default:
                            listener.onRefreshAccessToken(true);
                            getLoginInfo(true);
                    }
                }

                @Override
                public void onFailed(String message, boolean revoke_already) {
                    AAATracking tracking = new AAATracking(ga, listener);
                    tracking.event("Refresh_Token", false);

                    // A token that was already revoked clears the session under every action. That
                    // also calls onFinish(true) and onRevokeAlready.
                    if (revoke_already) {
                        clearSession(ClearSession.REVOKE, null);
                    } else {
                        // Profile and self-verify failures go only to their own callbacks and do
                        // not end an action flow. Every other action reports a refresh failure and
                        // calls onFinish(false).
                        switch (action) {
                            case "info_more":
                                listener.onGetInfoFailed(message);
                                break;
                            case "get_access_token":
                                if (verifyListener != null) {
                                    verifyListener.onVerifyFailed(message);
                                }
                                break;
                            default:
                                listener.onRefreshAccessTokenFailed(message);
                                callActionListenerOnFinish(false);
                        }
                    }
                }
            });

            if (!(task instanceof AsyncTask)) {
                task.execute();
            } else {
                AsyncTaskInstrumentation.execute((AsyncTask) task, new String[0]);
            }
        }
    }

    /**
     * Gets a root-token credential for the referring app. The JWT is validated first, and an
     * expired token is refreshed with the "credential" action, which runs getCredential again.
     */
    public void getRootTokenCredential() {
        boolean connect = Utils.hasInternetAccess();
        if (!connect) {
            UtilsSDK.openInternetDialog(activity, pf.getLanguage());
        } else {
            TaskJWTValid task = new TaskJWTValid(activity);
            task.setOnJWTListener(new TaskJWTValid.OnJWTListener() {
                @Override
                public void onSucceed(String auth) {
                    getCredential();
                }

                @Override
                public void onFailed(String message, boolean expire_token) {
                    Logcat.w(TAG, "jwt root token credential failed : " + message);
                    if (expire_token) {
                        String refreshToken = pf.getRefresh_token_client();
                        RefreshAccessTokenClient(refreshToken, false, "credential");
                    } else {
                        listener.onRefreshAccessTokenFailed(message);
                    }
                }
            });

            if (!(task instanceof AsyncTask)) {
                task.execute();
            } else {
                AsyncTaskInstrumentation.execute((AsyncTask) task, new String[0]);
            }
        }
    }

    /**
     * Repeated expiry goes back through the refresh router with "credential", so the refresh and
     * the credential request alternate until one of them returns a final result.
     */
    private void getCredential() {
        TaskCredentialToken task = new TaskCredentialToken(activity, service, pf);
        task.setOnTaskCredentialToken(new TaskCredentialToken.OnTaskCredentialToken() {
            @Override
            public void onFailed(String message, boolean expire_token) {
                Logcat.d(TAG, "get root token credential failed : " + message);
                if (expire_token) {
                    String refreshToken = pf.getRefresh_token_client();
                    RefreshAccessTokenClient(refreshToken, false, "credential");
                } else {
                    listener.onRefreshAccessTokenFailed(message);
                }
            }

            @Override
            public void onSuccess(String root_token_credential) {
                // The success callback ignores its argument and reads the credential from pf,
                // which assumes the task has already saved it there. The referral scheme and root
                // refresh token are read from pf as well.
                String scheme_for_app = pf.getReferral_app();
                String credential_token = pf.getRoot_token_credential();
                String refresh_token = pf.getRefresh_token_root();
                Utils.goToAppWithScheme(activity, scheme_for_app, credential_token, refresh_token, false);
            }
        });

        if (!(task instanceof AsyncTask)) {
            task.execute();
        } else {
            AsyncTaskInstrumentation.execute((AsyncTask) task, new Void[0]);
        }
    }

    /**
     * The callback goes into the field only for the refresh path. The direct JWT result uses the
     * parameter. A later selfVerify call replaces the stored callback.
     */
    public void selfVerify(final VerifyListener verifyCallback) {
        verifyListener = verifyCallback;

        boolean connect = Utils.hasInternetAccess();
        if (!connect) {
            UtilsSDK.openInternetDialog(activity, pf.getLanguage());
        } else {
            TaskJWTValid task = new TaskJWTValid(activity);
            task.setOnJWTListener(new TaskJWTValid.OnJWTListener() {
                @Override
                public void onSucceed(String auth) {
                    // On success the caller receives the stored client access token, not the auth
                    // value from the JWT check.
                    verifyCallback.onVerifySuccess(pf.getAccess_token_client());
                }

                @Override
                public void onFailed(String message, boolean expire_token) {
                    Logcat.w(TAG, "access token client jwt is failed : " + message);
                    if (expire_token) {
                        String refreshToken = pf.getRefresh_token_client();
                        RefreshAccessTokenClient(refreshToken, false, "get_access_token");
                    } else {
                        verifyCallback.onVerifyFailed(message);
                    }
                }
            });

            if (!(task instanceof AsyncTask)) {
                task.execute();
            } else {
                AsyncTaskInstrumentation.execute((AsyncTask) task, new String[0]);
            }
        }
    }

    /**
     * Brings this app's tokens in line with the shared root-token file that other apps may write.
     * The file may show that another app logged in, changed user, logged out, or that the local
     * cache timestamp has passed.
     */
    public void onResume() {
        String access_token_root = pf.getAccess_token_root();
        String refresh_token_root = pf.getRefresh_token_root();
        String access_token_client = pf.getAccess_token_client();
        String refresh_token_client = pf.getRefresh_token_client();
        String client_package_name = pf.getPackage_name();
        long timestamp = pf.getCache_timestamp();
        boolean isFirstInstall = pf.getIsFirstInstall();

        // These are the per-package marker files under the shared directory. An empty list means
        // no app currently holds a marker.
        ArrayList<String> filesList = FileSDK.getFilesDirectory(activity, ".TrueID/package");
        File file_package = FileSDK.getFilePath(client_package_name, ".TrueID/package");
        File file_token = FileSDK.getFileToken(".TrueID/");

        // remove the shared root token file when it is left over from removed applications
        if (!isFirstInstall && file_package.exists() && file_token.exists() || !isFirstInstall && !file_package.exists() && file_token.exists() && filesList.size() == 0) {
            Logcat.e(TAG, (client_package_name + " deleted file root token") + ". because all application deleted");
            FileSDK.deleteFile(file_token);
        }

        // write package for first install only this application
        if (!isFirstInstall && UtilsSDK.isWriteExternalPermission(activity)) {
            pf.setIsFirstInstall(true);
            FileSDK.writeFile(activity, file_package);
        }

        // case this application goto refresh token
        // -> because update from SDK version 3
        boolean isOldVersion = !access_token_root.isEmpty() && (!access_token_root.contains(".") || access_token_root.contains("aHY0dGs"));
        if (isOldVersion) {
            Logcat.i(TAG, "case : this application goto refresh token" + ". because update from SDK version 3");
            pf.setAccess_token_root("");
            RefreshAccessTokenClient(refresh_token_root, true, "old_version");
        } else {
            if (file_token.exists()) {
                try {
                    long currentTime = UtilsSDK.getBestCurrentTime(activity);
                    // The file must be JSON with a "root_refresh_token" key. If the key is missing
                    // or parsing fails, the exception is only printed, and no listener or onFinish
                    // call happens.
                    JSONObject json = JSONObjectInstrumentation.init(FileSDK.readFile(file_token));
                    String root_refresh_token_from_other = json.getString("root_refresh_token");
                    // The checks run in order. An empty client token means another app has logged
                    // in. A different root refresh token means the account changed. Only when both
                    // match is the cache timestamp compared.
                    if (access_token_client.isEmpty()) {
                        // AUTO REFRESH ROOT_TOKEN (UPDATE).
                        Logcat.i(TAG, "case : this " + client_package_name + " auto refresh token" + " because. other application is login");
                        RefreshAccessTokenClient(root_refresh_token_from_other, true, "single_sign_on");
                    } else if (!root_refresh_token_from_other.equals(refresh_token_root)) {
                        // AUTO REFRESH ROOT_TOKEN (UPDATE).
                        Logcat.i(TAG, "case : this " + client_package_name + " refresh token with case other application forgot password or change user");
                        RefreshAccessTokenClient(root_refresh_token_from_other, true, "reset_password");
                    } else if (currentTime > timestamp) {
                        // AUTO REFRESH ROOT_TOKEN (NO UPDATE).
                        Logcat.i(TAG, "case : this " + client_package_name + " has been auto refresh token with over timestamp");
                        RefreshAccessTokenClient(refresh_token_client, false, "expire");
                    } else {
                        Logcat.i(TAG, "case : this " + client_package_name + " token it have availability");
                        callActionListenerOnFinish(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Without a shared token file, a non-empty client token means another app logged
                // out, so this session is revoked. With no client token there is nothing to sync,
                // and the flow simply finishes.
                if (access_token_client.isEmpty()) {
                    Logcat.i(TAG, "case : this " + client_package_name + " access token client is empty");
                    callActionListenerOnFinish(true);
                } else {
                    // AUTO LOGOUT FINALLY
                    Logcat.i(TAG, "case : this " + client_package_name + " auto logout because other application logout");

                    AAATracking tracking = new AAATracking(ga, listener);
                    tracking.event("Logout", true);

                    clearSession(ClearSession.REVOKE, null);
                }
            }
        }
    }

    /**
     * Every session end passes through here: a Logout event is tracked, the stored session is
     * wiped, the listener callback for the given kind is called, and onFinish(true) always
     * follows, whatever the kind.
     */
    private void clearSession(ClearSession clearSession, String message) {
        AAATracking tracking = new AAATracking(ga, listener);
        tracking.event("Logout", true);

        UtilsSDK.clearSession(activity);

        switch (clearSession) {
            case LOGOUT:
                listener.onLogoutRespond(true, message);
                break;
            case REVOKE:
                listener.onRevokeAlready();
                break;
            case ERROR:
                listener.onLoginError(message);
                break;
        }

        callActionListenerOnFinish(true);
    }

    /**
     * Every flow ending in this class goes through this method, so a missing action listener just
     * skips the notification.
     */
    private void callActionListenerOnFinish(boolean status) {
        if (actionListener == null)
            return;

        Logcat.d(TAG, "Action Listener > onFinish : " + status);
        actionListener.onFinish(status);
    }
}
