/*
 * Central navigation helper whose static methods build Intents for the app's screens, attach
 * arguments as Intent extras, through PassKt.putModel on the Intent, or through Pass.put calls,
 * and start them. goNextScreen and goNextScreenForResult read the static nextScene field, so
 * setNextScene must run first; the overloads that take a class do both in that order. It also
 * builds Base64 JSON playback signatures from '|'-joined values, the remove-confirmation dialog
 * and a feedback email.
 */
package com.peltebex.truetv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.View;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.Dialog.FullDatabaseWarningDialog;
import com.peltebex.truetv.Dialog.WarningDialog;
import com.peltebex.truetv.FrontEndApi.Model.Alacarte.AlacarteEntity;
import com.peltebex.truetv.HelperPlus.Pass;
import com.peltebex.truetv.Model.DataTransfer.AllContentEnvelope;
import com.peltebex.truetv.Model.DataTransfer.CatchupPlayerEnvelope;
import com.peltebex.truetv.Model.DataTransfer.FootballMatchEnvelope;
import com.peltebex.truetv.Model.DataTransfer.VodPlayerEnvelope;
import com.peltebex.truetv.Model.DataTransfer.WebViewEnvelope;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity;
import com.peltebex.truetv.Shelf.ShelfConfig;
import com.peltebex.truetv.activity.AllContentActivity;
import com.peltebex.truetv.activity.AllMyListActivity;
import com.peltebex.truetv.activity.AllReminderActivity;
import com.peltebex.truetv.activity.CouponActivity;
import com.peltebex.truetv.activity.LoginActivity;
import com.peltebex.truetv.activity.PlayerActivity;
import com.peltebex.truetv.activity.TruePointProfileActivity;
import com.peltebex.truetv.activity.WebViewActivity;
import com.peltebex.truetv.extensions.PassKt;

import org.json.JSONObject;

public class ActivityUtils {

    /**
     * Static target for the overloads that take no class; it is not cleared after a launch, so a
     * later call without a class reuses the last one.
     */
    public static Class<?> nextScene;
    public static void setNextScene(Class<?> obj) {
        nextScene = obj;
    }

    public static void goNextScreen(Context context, Class<?> obj, Boolean isTransparent) {
        setNextScene(obj);
        goNextScreen(context, isTransparent);
    }

    public static void goNextScreenForResult(Activity context, Class<?> obj, Boolean isTransparent, int reqCode) {
        setNextScene(obj);
        goNextScreenForResult(context, isTransparent, reqCode);
    }

    public static void goNextScreen(Context context, Boolean isTransparent) {
        Intent intent = new Intent(context, nextScene);
        // LoginActivity launches get the boolean extra "truetv" set to true in both launch paths.
        if (nextScene == LoginActivity.class) { intent.putExtra("truetv", true); }
        // NEW_TASK is set in both cases, which lets a non-Activity Context start the screen;
        // non-transparent launches also add CLEAR_TASK, which removes the task's existing
        // activities so the new screen becomes its root.
        if (isTransparent)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        else
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startIntent(context, intent);
    }

    public static void goNextScreenForResult(Activity context, Boolean isTransparent, int reqCode) {
        Intent intent = new Intent(context, nextScene);
        if (nextScene == LoginActivity.class) { intent.putExtra("truetv", true); }
        // No task flags are added on this path, so the screen opens in the caller's task and its
        // result returns under reqCode.
        startIntentForResult(context, intent, reqCode);
    }

    /**
     * Any Throwable from the launch, such as no matching activity, is printed and dropped, so
     * callers get no signal that the screen failed to open.
     */
    public static void startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void startIntentForResult(Activity context, Intent intent, int reqCode) {
        try {
            context.startActivityForResult(intent, reqCode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Catch-up arguments travel through Pass keys, not Intent extras, so they must be stored
     * before either the restart or the launch below.
     */
    public static void openPlayerActivityWithCatchUp(Context context, String channelCode, String titleId, String thumbnail, boolean isLandscape, String alertTime, boolean autoPlay){
        Pass.put("CATCHUP_TITLE_ID" , titleId);
        Pass.put("CATCHUP_CHANNEL_CODE" , channelCode);
        Pass.put("CATCHUP_THUMBNAIL" , thumbnail);
        Pass.put("CATCHUP_THUMBNAIL_LANDSCAPE", isLandscape);
        Pass.put("CATCHUP_AUTO_PLAY_DATE" , alertTime);
        Pass.put("AUTO_PLAY" , autoPlay);

        // When a PlayerActivity instance already exists, it is restarted and no new Intent is
        // sent, so the Pass values written above are the only input in this case.
        if (PlayerActivity.playerInstance != null){
            PlayerActivity.playerInstance.restartActivity();
            return;
        }

        goNextScreen(context, PlayerActivity.class, true);
    }


    /**
     * Live playback passes the channel id as the CHANNEL_ID extra rather than through Pass.
     */
    public static void openLivePlayer(Context context, String contentId) {
        Intent live = new Intent(context, PlayerActivity.class);
        live.putExtra("CHANNEL_ID", contentId);
        live.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(context, live);
    }


    /**
     * The VOD, football clip and football match launchers all target PlayerActivity with NEW_TASK
     * and differ only in the key under which the envelope is attached.
     */
    public static void openVodPlayer(Context context, VodPlayerEnvelope envelope){
        Intent vodPlayer = new Intent(context, PlayerActivity.class);
        PassKt.putModel(vodPlayer, "KEY_MODEL_MoviePlayerFragment",
                envelope);

        vodPlayer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(context, vodPlayer);
    }

    public static void openCatchupPlayer(Context context, CatchupPlayerEnvelope envelope) {
        // Delegates to the Pass-based catch-up path, so this may restart an existing player
        // instead of starting a new one.
        openPlayerActivityWithCatchUp(context, envelope.getChannelCode(),envelope.getTitleId(), envelope.getThumbnail(), envelope.isLandscape(), envelope.getAutoPlayDateTime(),envelope.isAutoPlay());
    }

    public static void openFootballClipPlayer(Context context, FootballMatchEnvelope envelope) {
        Intent footballPlayer = new Intent(context, PlayerActivity.class);
        PassKt.putModel(footballPlayer, "KEY_MODEL_FootballPlayerFragment",
                envelope);
        footballPlayer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(context, footballPlayer);
    }

    public static void openFootballMatchPlayer(Context context, FootballMatchEnvelope envelope) {
        Intent footballPlayer = new Intent(context, PlayerActivity.class);
        PassKt.putModel(footballPlayer, "KEY_MODEL_FootballMatchPlayerFragment",
                envelope);
        footballPlayer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(context, footballPlayer);
    }

    /**
     * Each my-list shortcut reads its shelf category string from ShelfConfig.getMock(); watch
     * later, favorite and history pass true for the editable flag.
     */
    public static void openAllWatchLater(Context context, boolean editMode) {
        ShelfConfig.MockData mockList = ShelfConfig.getMock();
        openAllMyListActivity(context, mockList.shelf_mylist_cat_watchlater, editMode, true);
    }

    public static void openAllFavorite(Context context, boolean editMode) {
        ShelfConfig.MockData mockList = ShelfConfig.getMock();
        openAllMyListActivity(context, mockList.shelf_mylist_cat_favorite, editMode, true);
    }

    public static void openAllReminderActivity(Context context) {
        goNextScreen(context, AllReminderActivity.class, true);
    }

    public static void openAllHistory(Context context, boolean editMode) {
        ShelfConfig.MockData mockList = ShelfConfig.getMock();
        openAllMyListActivity(context, mockList.shelf_mylist_cat_history, editMode, true);
    }

    public static void openAllSubscriptionMovie(Context context, boolean editMode) {
        ShelfConfig.MockData mockList = ShelfConfig.getMock();
        // The subscription movie list is the only my-list shortcut that passes false for the
        // editable flag.
        openAllMyListActivity(context, mockList.shelf_mylist_cat_subscription_movie, editMode, false);
    }

    public static void openAllContent(Context context, AllContentEnvelope envelope) {
        Intent allContentIntent = new Intent(context, AllContentActivity.class);

        // The envelope is attached under the fixed key "KEY_MODEL_AllContentActivity" with
        // PassKt.putModel, not through Pass.
        PassKt.putModel(allContentIntent, "KEY_MODEL_AllContentActivity" , envelope);
        allContentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(context, allContentIntent);
    }

    /**
     * The argument mapping is crosswise to the names: isEdittabEnabled is stored as
     * ALL_MYLIST_EDITABLE and editMode as ALL_MYLIST_EDITONLY.
     */
    private static void openAllMyListActivity(Context context, String shelfType, boolean editMode, boolean isEdittabEnabled) {
        Pass.put("ALL_MYLIST_SHELF", shelfType);
        Pass.put("ALL_MYLIST_EDITABLE", isEdittabEnabled);
        Pass.put("ALL_MYLIST_EDITONLY", editMode);
        goNextScreen(context, AllMyListActivity.class, true);
    }

    /**
     * Unlike most launchers here, this calls context.startActivity directly with no flags and no
     * catch, so launch exceptions reach the caller.
     */
    public static void openAllMovieActivity(Context context, ShelfSubItemEntity item, String parentTitle) {
        Pass.put("ALL_MOVIE_PARENT", parentTitle);
        Pass.put("ALL_MOVIE_ITEM", item);

        Intent intent = new Intent(context, AllContentActivity.class);
        // Only the title travels as an extra; the item and parent title go through Pass.
        intent.putExtra("title", item.getName());

        context.startActivity(intent);
    }

    public static void openWebViewActivity(Context context, WebViewEnvelope envelope) {
        Intent webViewIntent = new Intent(context, WebViewActivity.class);
        // The extra key comes from the NAME in WebViewEnvelope's companion, so the key is defined
        // alongside the envelope type.
        PassKt.putModel(webViewIntent, WebViewEnvelope.Companion.getNAME(),
                envelope);
        webViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(context, webViewIntent);
    }

    public static void openTruePointActivity(Context context) {
        goNextScreen(context, TruePointProfileActivity.class, true);
    }

    /**
     * Launches CouponActivity for a result under reqCode with the entity attached as
     * ALACARTE_MODEL and no task flags.
     */
    public static void openCouponActivity(Activity context, AlacarteEntity entity, int reqCode) {
        Intent intent = new Intent(context, CouponActivity.class);
        PassKt.putModel(intent, "ALACARTE_MODEL", entity);
        startIntentForResult(context, intent, reqCode);
    }


    /**
     * Puts the delimiter only between values: makeToken("|", "a", "b", "c") gives "a|b|c", a
     * single value comes back unchanged, and no values give an empty string.
     */
    public static String makeToken(String delement, String... arrData) {
        String result = "";
        if(arrData.length > 0)
            result = arrData[0];

        for (int i = 1; i < arrData.length; i++) {
            result += delement + arrData[i];
        }
        return result;
    }

    // HMAC-SHA1 over the "|"-joined values
    private static String _genSignature(String... arrData) {
        final String SEED = "YOUR_SIGNATURE_SEED";
        // The order of arrData fixes the signed string, so reordering a caller's array changes
        // every signature.
        return CryptoUtils.hmacSha1(SEED, makeToken("|", arrData));
    }

    public static String getSignatureWithoutUrlEncode(long timestamp, String user_id, String channelCode, String lang
            , String bitrate, String movieCode, String episodeCode, String mediaCode, String timecode
            , String playerCode, String os, String utmCode) {

        // The signed token lists the eleven strings in parameter order with the timestamp last;
        // this order, not the JSON key order, is what the signature covers.
        String arrData[] = {user_id, channelCode, lang, bitrate, movieCode, episodeCode, mediaCode, timecode
                , playerCode, os, utmCode, Long.toString(timestamp)};

        try {
            String s = _genSignature(arrData);

            // The JSON repeats each signed value under its own key, for example bitrate as
            // quality, mediaCode as start_time and timecode as end_time, plus the lowercased
            // signature as s, and the whole object is then Base64-encoded.
            JSONObject json = new JSONObject();
            json.put("user_id", user_id);
            json.put("channel", channelCode);
            json.put("lang", lang);
            json.put("quality", bitrate);
            json.put("title_id", movieCode);
            json.put("episode_id", episodeCode);
            json.put("start_time", mediaCode);
            json.put("end_time", timecode);
            json.put("player_id", playerCode);
            json.put("os", os);
            json.put("app", utmCode);
            json.put("timestamp", timestamp);
            json.put("s", s.toLowerCase());
            return CryptoUtils.b64Encode(json.toString());

        } catch (Exception e) {
            // Any failure while signing or building the JSON yields an empty string instead of an
            // exception.
            return "";
        }
    }

    /**
     * Only constructs the dialog; unlike showRemoveWarningDialog, showing it is left to the
     * caller.
     */
    public static FullDatabaseWarningDialog createFullDatabaseDialog(Context context, int type) {
        FullDatabaseWarningDialog dialog = new FullDatabaseWarningDialog(context, type);
        return dialog;
    }

    /**
     * Builds and shows a two-button warning whose confirm label switches between the remove-all
     * and single-remove strings; the last argument is null, and the dialog is returned so callers
     * can dismiss it.
     */
    public static Dialog showRemoveWarningDialog(Context context, boolean removeAll, View.OnClickListener ok) {
        WarningDialog removeWarning = new WarningDialog(context, context.getString(R.string.mylistRemoveWarningTitle)
                , context.getString(R.string.mylistRemoveWarningMessage)
                , context.getString(removeAll ? R.string.mylistRemoveWarningOkRemoveAllTitle : R.string.mylistRemoveWarningOkRemoveTitle)
                , ok
                , context.getString(R.string.mylistRemoveWarningCancelTitle)
                , null);
        if (!removeWarning.isShowing())
            removeWarning.show();

        return removeWarning;
    }

    /**
     * Composes an HTML body with the device model, Android release and SDK level, app version and
     * the user's SSO id, then opens a chooser for a mailto: intent addressed to
     * ConfigManager.email_feedback.
     */
    public static void openFeedbackEmail(Context context) {
        String device_name = DeviceUtils.getDeviceName();
        String system_name = "Android";
        // For example, release "13" with SDK 33 gives "13 (33)".
        String system_version = String.format("%s (%d)", Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
        String subline = String.format("Send Feedback for %s v%s (%s)", context.getResources().getString(R.string.app_name), CoreApplication.getAppVersionName(), CoreApplication.getAppVersionCode());
        String content_data = "";
        content_data = content_data + "<html>";
        content_data = content_data + "<br>";
        content_data = content_data + context.getResources().getString(R.string.feedback_back_email);
        content_data = content_data + "<br><br><br>-----------------------------------<br>";
        content_data = content_data + "[Device Information]<br>";
        content_data = content_data + "- Device Model: "+device_name+"<br>";
        content_data = content_data + "- System Name: "+system_name+"<br>";
        content_data = content_data + "- System Version: "+system_version+"<br>";
        content_data = content_data + "- ref: "+ UserManager.getInstance().getSsoId()+"<br>";
        content_data = content_data + "</html>";

        String email_feedback = ConfigManager.email_feedback;
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+email_feedback));
        email.putExtra(Intent.EXTRA_SUBJECT, subline);
        // Html.fromHtml turns the markup into styled text, so the <br> tags become line breaks in
        // EXTRA_TEXT.
        email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content_data));
        context.startActivity(Intent.createChooser(email, context.getResources().getString(R.string.txt_label_setting_contactus) ));
    }
}
