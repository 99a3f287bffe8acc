/*
 * Holds one lazily created instance of each feature analytics helper and sends screen, event and
 * social hits through the application's default Google Analytics tracker. Each send method fills a
 * library hit builder and passes it to the shared DimensionAnalytic, which adds the custom
 * dimensions and remembers them for the log. It then builds the parameter map, sends it only when
 * sending is enabled, and logs it. In debug mode the log also keeps a history in Hawk storage for
 * each hit kind, holding up to 500 timestamped lines.
 */
package com.peltebex.truetv.Analytic;

import com.google.android.gms.analytics.HitBuilders;
import com.orhanobut.hawk.Hawk;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.Model.Analytic.CoreHitBuilders;
import com.peltebex.truetv.Model.Analytic.EventHitBuildersEntity;
import com.peltebex.truetv.Model.Analytic.ScreenHitBuildersEntity;
import com.peltebex.truetv.Model.Analytic.SocialHitBuildersEntity;
import com.peltebex.truetv.Model.DeveloperEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalyticManager {

    /**
     * Each field stays null until its getter first runs; from then on that getter returns the same
     * object for the life of the process.
     */
    private static AccountAnalytic mInstanceAccountAnalytic;
    private static EpgAnalytic mInstanceEpgAnalytic;
    private static DimensionAnalytic mInstanceDimensionAnalytic;
    private static ScreenAnalytic mInstanceScreenAnalytic;
    private static UserInteractionAnalytic mInstanceUserInteractionAnalytic;
    private static SocialShareAnalytic mInstanceSocialShareAnalytic;
    private static PlayerAnalytic mInstancePlayerAnalytic;
    private static UserBehaviorAnalytic mInstanceUserBehaviorAnalytic;
    private static FeedbackAnalytic mInstanceFeedbackAnalytic;
    private static TruePointAnalytic mInstanceTruePointAnalytic;
    private static MuxAnalytic mInstanceMuxAnalytic;
    private static EplAnalytic mInstanceEplAnalytic;

    /**
     * Same lazy pattern as every getter below: create on the first call, then reuse the stored
     * instance.
     */
    public static AccountAnalytic getAccountAnalyticInstance() {
        if (mInstanceAccountAnalytic == null) {
            mInstanceAccountAnalytic = new AccountAnalytic();
        }
        return mInstanceAccountAnalytic;
    }

    public static DimensionAnalytic getDimensionAnalyticInstance() {
        if (mInstanceDimensionAnalytic == null) {
            mInstanceDimensionAnalytic = new DimensionAnalytic();
        }
        return mInstanceDimensionAnalytic;
    }

    public static PlayerAnalytic getPlayerAnalyticInstance() {
        if (mInstancePlayerAnalytic == null) {
            mInstancePlayerAnalytic = new PlayerAnalytic();
        }
        return mInstancePlayerAnalytic;
    }

    public static MuxAnalytic getMuxAnalyticInstance() {
        if (mInstanceMuxAnalytic == null) {
            mInstanceMuxAnalytic = new MuxAnalytic();
        }
        return mInstanceMuxAnalytic;
    }

    public static UserBehaviorAnalytic getUserBehaviorAnalyticInstance() {
        if (mInstanceUserBehaviorAnalytic == null) {
            mInstanceUserBehaviorAnalytic = new UserBehaviorAnalytic();
        }
        return mInstanceUserBehaviorAnalytic;
    }

    public static ScreenAnalytic getScreenAnalyticInstance() {
        if (mInstanceScreenAnalytic == null) {
            mInstanceScreenAnalytic = new ScreenAnalytic();
        }
        return mInstanceScreenAnalytic;
    }

    public static UserInteractionAnalytic getUserInteractionAnalytic() {
        if (mInstanceUserInteractionAnalytic == null) {
            mInstanceUserInteractionAnalytic = new UserInteractionAnalytic();
        }
        return mInstanceUserInteractionAnalytic;
    }

    public static SocialShareAnalytic getSocialShareAnalytic() {
        if (mInstanceSocialShareAnalytic == null) {
            mInstanceSocialShareAnalytic = new SocialShareAnalytic();
        }
        return mInstanceSocialShareAnalytic;
    }

    public static EpgAnalytic getEpgAnalyticInstance() {
        if (mInstanceEpgAnalytic == null) {
            mInstanceEpgAnalytic = new EpgAnalytic();
        }
        return mInstanceEpgAnalytic;
    }

    public static FeedbackAnalytic getFeedbackAnalyticInstance() {
        if (mInstanceFeedbackAnalytic == null) {
            mInstanceFeedbackAnalytic = new FeedbackAnalytic();
        }
        return mInstanceFeedbackAnalytic;
    }

    public static TruePointAnalytic getTruePointAnalyticInstance() {
        if (mInstanceTruePointAnalytic == null) {
            mInstanceTruePointAnalytic = new TruePointAnalytic();
        }
        return mInstanceTruePointAnalytic;
    }

    /**
     * Named for football but returns the shared EplAnalytic instance, created on the first call
     * like the others.
     */
    public static EplAnalytic getFootballAnalyticInstance() {
        if(mInstanceEplAnalytic == null) {
            mInstanceEplAnalytic = new EplAnalytic();
        }

        return mInstanceEplAnalytic;
    }

    /**
     * Each key is both the logcat tag and the Hawk storage key, so every hit kind gets its own
     * stored history list.
     */
    private static final String TAG_ANALYTIC_SCREEN_NAME_ = "TAG_ANALYTIC_SCREEN_NAME_";
    private static final String TAG_ANALYTIC_EVENT_ = "TAG_ANALYTIC_EVENT_";
    private static final String TAG_ANALYTIC_SOCIAL_ = "TAG_ANALYTIC_SOCIAL_";

    /**
     * The screen name goes onto the shared tracker rather than onto the hit builder, so it applies
     * to this screen view and to later hits sent through the same tracker.
     */
    public static void sendScreenName(ScreenHitBuildersEntity screenHitBuildersEntity) {
        String screenName = screenHitBuildersEntity.getScreenName();
        CoreApplication.getDefaultTracker().setScreenName(screenName);
        // The map is built, with dimensions added, even when sending is disabled, so the debug log
        // below still shows the dimensions this hit would have carried.
        Map<String, String> map = getDimensionAnalyticInstance().addScreenDimension(new HitBuilders.ScreenViewBuilder()).build();
        if (isSendAnalyticEnable()) {
            CoreApplication.getDefaultTracker().send(map);
        }
        // getLogDimension holds the string recorded by the build just above; another build in
        // between would replace it, because the DimensionAnalytic instance is shared.
        log(TAG_ANALYTIC_SCREEN_NAME_, screenHitBuildersEntity, getDimensionAnalyticInstance());
    }

    /**
     * Category, action and label come straight from the entity; the dimensions are added after
     * them, then the map is sent and logged like a screen view.
     */
    public static void sendEvent(EventHitBuildersEntity eventHitBuildersEntity) {
        HitBuilders.EventBuilder builders = new HitBuilders.EventBuilder();
        builders.setCategory(eventHitBuildersEntity.getCategory());
        builders.setAction(eventHitBuildersEntity.getAction());
        builders.setLabel(eventHitBuildersEntity.getLabel());
        Map<String, String> map = getDimensionAnalyticInstance().addEventDimension(builders).build();
        if (isSendAnalyticEnable()) {
            CoreApplication.getDefaultTracker().send(map);
        }
        log(TAG_ANALYTIC_EVENT_, eventHitBuildersEntity, getDimensionAnalyticInstance());
    }

    /**
     * Network, action and target come from the entity; the build, send and log steps match
     * sendEvent.
     */
    public static void sendSocial(SocialHitBuildersEntity socialHitBuildersEntity) {
        HitBuilders.SocialBuilder builders = new HitBuilders.SocialBuilder();
        builders.setNetwork(socialHitBuildersEntity.getSocialNetwork());
        builders.setAction(socialHitBuildersEntity.getAction());
        builders.setTarget(socialHitBuildersEntity.getTarget());
        Map<String, String> map = getDimensionAnalyticInstance().addSocialDimension(builders).build();
        if (isSendAnalyticEnable()) {
            CoreApplication.getDefaultTracker().send(map);
        }
        log(TAG_ANALYTIC_SOCIAL_, socialHitBuildersEntity, getDimensionAnalyticInstance());
    }

    /**
     * Release builds always send. Debug builds send only when the developer setting turns
     * analytics on; for example, debug mode with the setting off returns false, and hits are only
     * logged.
     */
    private static boolean isSendAnalyticEnable() {
        return !CoreApplication.isDebugMode() || DeveloperEntity.getInstance().isAnalyticEnable();
    }

    /**
     * Does nothing outside debug mode. Otherwise it writes the hit plus its dimension string to
     * logcat and appends it to the stored list under TAG.
     */
    private static void log(String TAG, CoreHitBuilders coreHitBuilders, DimensionAnalytic dimensionAnalytic) {
        if (CoreApplication.isDebugMode()) {
            String value = coreHitBuilders.toLog() + dimensionAnalytic.getLogDimension();
            LogPlus.i(TAG, value);
            // Stores an empty list on first use so the Hawk.get below always finds a list for this
            // tag.
            if (!Hawk.contains(TAG)) {
                List<String> logList = new ArrayList<>();
                Hawk.put(TAG, logList);
            }
            List<String> logList = Hawk.get(TAG);
            // Keeps at most 500 entries: with 500 already stored, the oldest is dropped before the
            // new one is added, so the size stays at 500.
            if (logList.size() >= 500) {
                logList.remove(0);
            }
            // Each entry starts with the current time in the pattern yy/MM/dd HH:mm:ss, followed
            // by a "  |  " separator and then the logged text.
            logList.add(TimePlus.millisToDateString(TimePlus.getNowMillis(), "yy/MM/dd HH:mm:ss  |  ") + value);
            // The changed list is put back under the same key so the appended entry persists.
            Hawk.put(TAG, logList);
        }
    }


}
