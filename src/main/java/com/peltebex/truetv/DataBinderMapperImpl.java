package com.peltebex.truetv;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.peltebex.truetv.databinding.ActivityWebviewBinding;
import com.peltebex.truetv.databinding.AllChannelPanelBinding;
import com.peltebex.truetv.databinding.AppBarBinding;
import com.peltebex.truetv.databinding.AppBarMainBinding;
import com.peltebex.truetv.databinding.BarTvsConnectBinding;
import com.peltebex.truetv.databinding.DevelopActivityBinding;
import com.peltebex.truetv.databinding.DevelopFragmentRealmAnalyticBinding;
import com.peltebex.truetv.databinding.DevelopType1Binding;
import com.peltebex.truetv.databinding.DevelopType2Binding;
import com.peltebex.truetv.databinding.DialogGestureTutorialBinding;
import com.peltebex.truetv.databinding.DialogHintDiscoverBinding;
import com.peltebex.truetv.databinding.DialogItemSelectBinding;
import com.peltebex.truetv.databinding.DialogItemSocialShareBinding;
import com.peltebex.truetv.databinding.DialogMaintenanceBinding;
import com.peltebex.truetv.databinding.DialogMovieDueConfirmBinding;
import com.peltebex.truetv.databinding.DialogNoPackageOppaBinding;
import com.peltebex.truetv.databinding.DialogPlayerSettingBinding;
import com.peltebex.truetv.databinding.DialogSelectionWithTitleBinding;
import com.peltebex.truetv.databinding.DialogSocialShareBinding;
import com.peltebex.truetv.databinding.DialogWarningBinding;
import com.peltebex.truetv.databinding.DialogWarningLoginTrueidBinding;
import com.peltebex.truetv.databinding.DialogWebviewBinding;
import com.peltebex.truetv.databinding.EplCountdownBinding;
import com.peltebex.truetv.databinding.FragmentAllChannelBinding;
import com.peltebex.truetv.databinding.FragmentCatchupVideoListBinding;
import com.peltebex.truetv.databinding.FragmentFootballMatchVideoListBinding;
import com.peltebex.truetv.databinding.FragmentFootballVideoListBinding;
import com.peltebex.truetv.databinding.FragmentLiveVideoListBinding;
import com.peltebex.truetv.databinding.FragmentNewEpgBinding;
import com.peltebex.truetv.databinding.FragmentPlayerOldBinding;
import com.peltebex.truetv.databinding.FragmentSettingBinding;
import com.peltebex.truetv.databinding.FragmentUpcomingBinding;
import com.peltebex.truetv.databinding.FragmentVodVideoListBinding;
import com.peltebex.truetv.databinding.FragmentWebviewBinding;
import com.peltebex.truetv.databinding.ItemAllChannelHeaderBinding;
import com.peltebex.truetv.databinding.ItemAllChannelListBinding;
import com.peltebex.truetv.databinding.ItemChannelScheduleBinding;
import com.peltebex.truetv.databinding.ItemEndResultBinding;
import com.peltebex.truetv.databinding.ItemFootballResultFixtureBinding;
import com.peltebex.truetv.databinding.ItemFootballResultFixtureHeaderBinding;
import com.peltebex.truetv.databinding.ItemGridChannelBinding;
import com.peltebex.truetv.databinding.ItemListTruePointProfileBinding;
import com.peltebex.truetv.databinding.LockScreenBinding;
import com.peltebex.truetv.databinding.PagerTruePointProfileBinding;
import com.peltebex.truetv.databinding.PlayerCastBinding;
import com.peltebex.truetv.databinding.PlayerCatchupControlBinding;
import com.peltebex.truetv.databinding.PlayerEplControlBinding;
import com.peltebex.truetv.databinding.PlayerGestureBinding;
import com.peltebex.truetv.databinding.PlayerItemAddMylistBinding;
import com.peltebex.truetv.databinding.PlayerItemCatchupBinding;
import com.peltebex.truetv.databinding.PlayerItemCatchupRecommendBinding;
import com.peltebex.truetv.databinding.PlayerItemEpCountBinding;
import com.peltebex.truetv.databinding.PlayerItemEpgBinding;
import com.peltebex.truetv.databinding.PlayerItemEplBinding;
import com.peltebex.truetv.databinding.PlayerItemEplStatsBinding;
import com.peltebex.truetv.databinding.PlayerItemEplTimelineBinding;
import com.peltebex.truetv.databinding.PlayerItemHeaderBinding;
import com.peltebex.truetv.databinding.PlayerItemLiveBinding;
import com.peltebex.truetv.databinding.PlayerItemMovieBinding;
import com.peltebex.truetv.databinding.PlayerItemNoScheduleBinding;
import com.peltebex.truetv.databinding.PlayerItemSupportBinding;
import com.peltebex.truetv.databinding.PlayerItemTabBinding;
import com.peltebex.truetv.databinding.PlayerItemTabLandBinding;
import com.peltebex.truetv.databinding.PlayerItemTitleBinding;
import com.peltebex.truetv.databinding.PlayerItemVodBinding;
import com.peltebex.truetv.databinding.PlayerLiveControlBinding;
import com.peltebex.truetv.databinding.PlayerVodControlBinding;
import com.peltebex.truetv.databinding.PointCounterBinding;
import com.peltebex.truetv.databinding.SearchItemSuggestBinding;
import com.peltebex.truetv.databinding.SettingItemEmptyBinding;
import com.peltebex.truetv.databinding.SettingItemGeneralBinding;
import com.peltebex.truetv.databinding.SettingItemHeaderAboutBinding;
import com.peltebex.truetv.databinding.SettingItemHeaderBinding;
import com.peltebex.truetv.databinding.SettingItemToggleBinding;
import com.peltebex.truetv.databinding.SettingItemTrueidBinding;
import com.peltebex.truetv.databinding.SettingItemTruevisionBinding;
import com.peltebex.truetv.databinding.ShelfListItemPortraitBinding;
import com.peltebex.truetv.databinding.TruevisionsItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layouts listed here to their binding classes. A layout is handled only if it appears in
 * four places kept in step: a LAYOUT_ constant, INTERNAL_LAYOUT_ID_LOOKUP, a case in one of the
 * two switch methods, and InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 and have no gaps. 0 must stay unused because SparseIntArray.get
     * returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of this mapper". The
     * number also chooses the switch method: 1 to 50 go to the first and 51 to 78 to the second.
     */
    private static final int LAYOUT_ACTIVITYWEBVIEW = 1;
    private static final int LAYOUT_ALLCHANNELPANEL = 2;
    private static final int LAYOUT_APPBAR = 3;
    private static final int LAYOUT_APPBARMAIN = 4;
    private static final int LAYOUT_BARTVSCONNECT = 5;
    private static final int LAYOUT_DEVELOPACTIVITY = 6;
    private static final int LAYOUT_DEVELOPFRAGMENTREALMANALYTIC = 7;
    private static final int LAYOUT_DEVELOPTYPE1 = 8;
    private static final int LAYOUT_DEVELOPTYPE2 = 9;
    private static final int LAYOUT_DIALOGGESTURETUTORIAL = 10;
    private static final int LAYOUT_DIALOGHINTDISCOVER = 11;
    private static final int LAYOUT_DIALOGITEMSELECT = 12;
    private static final int LAYOUT_DIALOGITEMSOCIALSHARE = 13;
    private static final int LAYOUT_DIALOGMAINTENANCE = 14;
    private static final int LAYOUT_DIALOGMOVIEDUECONFIRM = 15;
    private static final int LAYOUT_DIALOGNOPACKAGEOPPA = 16;
    private static final int LAYOUT_DIALOGPLAYERSETTING = 17;
    private static final int LAYOUT_DIALOGSELECTIONWITHTITLE = 18;
    private static final int LAYOUT_DIALOGSOCIALSHARE = 19;
    private static final int LAYOUT_DIALOGWARNING = 20;
    private static final int LAYOUT_DIALOGWARNINGLOGINTRUEID = 21;
    private static final int LAYOUT_DIALOGWEBVIEW = 22;
    private static final int LAYOUT_EPLCOUNTDOWN = 23;
    private static final int LAYOUT_FRAGMENTALLCHANNEL = 24;
    private static final int LAYOUT_FRAGMENTCATCHUPVIDEOLIST = 25;
    private static final int LAYOUT_FRAGMENTFOOTBALLMATCHVIDEOLIST = 26;
    private static final int LAYOUT_FRAGMENTFOOTBALLVIDEOLIST = 27;
    private static final int LAYOUT_FRAGMENTLIVEVIDEOLIST = 28;
    private static final int LAYOUT_FRAGMENTNEWEPG = 29;
    private static final int LAYOUT_FRAGMENTPLAYEROLD = 30;
    private static final int LAYOUT_FRAGMENTSETTING = 31;
    private static final int LAYOUT_FRAGMENTUPCOMING = 32;
    private static final int LAYOUT_FRAGMENTVODVIDEOLIST = 33;
    private static final int LAYOUT_FRAGMENTWEBVIEW = 34;
    private static final int LAYOUT_ITEMALLCHANNELHEADER = 35;
    private static final int LAYOUT_ITEMALLCHANNELLIST = 36;
    private static final int LAYOUT_ITEMCHANNELSCHEDULE = 37;
    private static final int LAYOUT_ITEMENDRESULT = 38;
    private static final int LAYOUT_ITEMFOOTBALLRESULTFIXTURE = 39;
    private static final int LAYOUT_ITEMFOOTBALLRESULTFIXTUREHEADER = 40;
    private static final int LAYOUT_ITEMGRIDCHANNEL = 41;
    private static final int LAYOUT_ITEMLISTTRUEPOINTPROFILE = 42;
    private static final int LAYOUT_LOCKSCREEN = 43;
    private static final int LAYOUT_PAGERTRUEPOINTPROFILE = 44;
    private static final int LAYOUT_PLAYERCAST = 45;
    private static final int LAYOUT_PLAYERCATCHUPCONTROL = 46;
    private static final int LAYOUT_PLAYEREPLCONTROL = 47;
    private static final int LAYOUT_PLAYERGESTURE = 48;
    private static final int LAYOUT_PLAYERITEMADDMYLIST = 49;
    private static final int LAYOUT_PLAYERITEMCATCHUP = 50;
    private static final int LAYOUT_PLAYERITEMCATCHUPRECOMMEND = 51;
    private static final int LAYOUT_PLAYERITEMEPCOUNT = 52;
    private static final int LAYOUT_PLAYERITEMEPG = 53;
    private static final int LAYOUT_PLAYERITEMEPL = 54;
    private static final int LAYOUT_PLAYERITEMEPLSTATS = 55;
    private static final int LAYOUT_PLAYERITEMEPLTIMELINE = 56;
    private static final int LAYOUT_PLAYERITEMHEADER = 57;
    private static final int LAYOUT_PLAYERITEMLIVE = 58;
    private static final int LAYOUT_PLAYERITEMMOVIE = 59;
    private static final int LAYOUT_PLAYERITEMNOSCHEDULE = 60;
    private static final int LAYOUT_PLAYERITEMSUPPORT = 61;
    private static final int LAYOUT_PLAYERITEMTAB = 62;
    private static final int LAYOUT_PLAYERITEMTABLAND = 63;
    private static final int LAYOUT_PLAYERITEMTITLE = 64;
    private static final int LAYOUT_PLAYERITEMVOD = 65;
    private static final int LAYOUT_PLAYERLIVECONTROL = 66;
    private static final int LAYOUT_PLAYERVODCONTROL = 67;
    private static final int LAYOUT_POINTCOUNTER = 68;
    private static final int LAYOUT_SEARCHITEMSUGGEST = 69;
    private static final int LAYOUT_SETTINGITEMEMPTY = 70;
    private static final int LAYOUT_SETTINGITEMGENERAL = 71;
    private static final int LAYOUT_SETTINGITEMHEADER = 72;
    private static final int LAYOUT_SETTINGITEMHEADERABOUT = 73;
    private static final int LAYOUT_SETTINGITEMTOGGLE = 74;
    private static final int LAYOUT_SETTINGITEMTRUEID = 75;
    private static final int LAYOUT_SETTINGITEMTRUEVISION = 76;
    private static final int LAYOUT_SHELFLISTITEMPORTRAIT = 77;
    private static final int LAYOUT_TRUEVISIONSITEM = 78;

    /**
     * The capacity of 78 equals the number of entries below. It only presizes the array; more
     * entries would still fit.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(78);

    static {
        // The key is the resource id from R.layout and the value is the local number used by the
        // switch methods. Each resource id may appear only once, or a later put replaces the
        // earlier one.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_channel_panel, LAYOUT_ALLCHANNELPANEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar, LAYOUT_APPBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bar_tvs_connect, LAYOUT_BARTVSCONNECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.develop_activity, LAYOUT_DEVELOPACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.develop_fragment_realm_analytic, LAYOUT_DEVELOPFRAGMENTREALMANALYTIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.develop_type1, LAYOUT_DEVELOPTYPE1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.develop_type2, LAYOUT_DEVELOPTYPE2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gesture_tutorial, LAYOUT_DIALOGGESTURETUTORIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hint_discover, LAYOUT_DIALOGHINTDISCOVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_item_select, LAYOUT_DIALOGITEMSELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_item_social_share, LAYOUT_DIALOGITEMSOCIALSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_maintenance, LAYOUT_DIALOGMAINTENANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_movie_due_confirm, LAYOUT_DIALOGMOVIEDUECONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_no_package_oppa, LAYOUT_DIALOGNOPACKAGEOPPA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_player_setting, LAYOUT_DIALOGPLAYERSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_selection_with_title, LAYOUT_DIALOGSELECTIONWITHTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_social_share, LAYOUT_DIALOGSOCIALSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_warning, LAYOUT_DIALOGWARNING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_warning_login_trueid, LAYOUT_DIALOGWARNINGLOGINTRUEID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_webview, LAYOUT_DIALOGWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epl_countdown, LAYOUT_EPLCOUNTDOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_channel, LAYOUT_FRAGMENTALLCHANNEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_catchup_video_list, LAYOUT_FRAGMENTCATCHUPVIDEOLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_football_match_video_list, LAYOUT_FRAGMENTFOOTBALLMATCHVIDEOLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_football_video_list, LAYOUT_FRAGMENTFOOTBALLVIDEOLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_video_list, LAYOUT_FRAGMENTLIVEVIDEOLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_epg, LAYOUT_FRAGMENTNEWEPG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player_old, LAYOUT_FRAGMENTPLAYEROLD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upcoming, LAYOUT_FRAGMENTUPCOMING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vod_video_list, LAYOUT_FRAGMENTVODVIDEOLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_channel_header, LAYOUT_ITEMALLCHANNELHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_channel_list, LAYOUT_ITEMALLCHANNELLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel_schedule, LAYOUT_ITEMCHANNELSCHEDULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_end_result, LAYOUT_ITEMENDRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_football_result_fixture, LAYOUT_ITEMFOOTBALLRESULTFIXTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_football_result_fixture_header, LAYOUT_ITEMFOOTBALLRESULTFIXTUREHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_channel, LAYOUT_ITEMGRIDCHANNEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_true_point_profile, LAYOUT_ITEMLISTTRUEPOINTPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lock_screen, LAYOUT_LOCKSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_true_point_profile, LAYOUT_PAGERTRUEPOINTPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_cast, LAYOUT_PLAYERCAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_catchup_control, LAYOUT_PLAYERCATCHUPCONTROL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_epl_control, LAYOUT_PLAYEREPLCONTROL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_gesture, LAYOUT_PLAYERGESTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_item_add_mylist, LAYOUT_PLAYERITEMADDMYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_item_catchup, LAYOUT_PLAYERITEMCATCHUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_item_catchup_recommend, LAYOUT_PLAYERITEMCATCHUPRECOMMEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_item_ep_count, LAYOUT_PLAYERITEMEPCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_item_epg, LAYOUT_PLAYERITEMEPG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_item_epl, LAYOUT_PLAYERITEMEPL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_item_epl_stats, LAYOUT_PLAYERITEMEPLSTATS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_item_epl_timeline, LAYOUT_PLAYERITEMEPLTIMELINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_item_header, LAYOUT_PLAYERITEMHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_item_live, LAYOUT_PLAYERITEMLIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_item_movie, LAYOUT_PLAYERITEMMOVIE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_item_no_schedule, LAYOUT_PLAYERITEMNOSCHEDULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_item_support, LAYOUT_PLAYERITEMSUPPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_item_tab, LAYOUT_PLAYERITEMTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_item_tab_land, LAYOUT_PLAYERITEMTABLAND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_item_title, LAYOUT_PLAYERITEMTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_item_vod, LAYOUT_PLAYERITEMVOD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_live_control, LAYOUT_PLAYERLIVECONTROL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_vod_control, LAYOUT_PLAYERVODCONTROL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_counter, LAYOUT_POINTCOUNTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_suggest, LAYOUT_SEARCHITEMSUGGEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item_empty, LAYOUT_SETTINGITEMEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item_general, LAYOUT_SETTINGITEMGENERAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item_header, LAYOUT_SETTINGITEMHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item_header_about, LAYOUT_SETTINGITEMHEADERABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item_toggle, LAYOUT_SETTINGITEMTOGGLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item_trueid, LAYOUT_SETTINGITEMTRUEID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item_truevision, LAYOUT_SETTINGITEMTRUEVISION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shelf_list_item_portrait, LAYOUT_SHELFLISTITEMPORTRAIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.truevisions_item, LAYOUT_TRUEVISIONSITEM);
    }

    /**
     * Covers local numbers 1 to 50. A number without a case here falls through to null.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
        switch (internalId) {
            // The view's tag must equal this exact string. Any other non-null tag throws
            // IllegalArgumentException naming the layout and the tag received. Every case below
            // follows the same rule with its own layout name.
            case LAYOUT_ACTIVITYWEBVIEW: {
                if ("layout/activity_webview_0".equals(tag)) {
                    return new ActivityWebviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
            }
            case LAYOUT_ALLCHANNELPANEL: {
                if ("layout/all_channel_panel_0".equals(tag)) {
                    return new AllChannelPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for all_channel_panel is invalid. Received: " + tag);
            }
            case LAYOUT_APPBAR: {
                if ("layout/app_bar_0".equals(tag)) {
                    return new AppBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar is invalid. Received: " + tag);
            }
            case LAYOUT_APPBARMAIN: {
                if ("layout/app_bar_main_0".equals(tag)) {
                    return new AppBarMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
            }
            case LAYOUT_BARTVSCONNECT: {
                if ("layout/bar_tvs_connect_0".equals(tag)) {
                    return new BarTvsConnectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bar_tvs_connect is invalid. Received: " + tag);
            }
            case LAYOUT_DEVELOPACTIVITY: {
                if ("layout/develop_activity_0".equals(tag)) {
                    return new DevelopActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for develop_activity is invalid. Received: " + tag);
            }
            case LAYOUT_DEVELOPFRAGMENTREALMANALYTIC: {
                if ("layout/develop_fragment_realm_analytic_0".equals(tag)) {
                    return new DevelopFragmentRealmAnalyticBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for develop_fragment_realm_analytic is invalid. Received: " + tag);
            }
            case LAYOUT_DEVELOPTYPE1: {
                if ("layout/develop_type1_0".equals(tag)) {
                    return new DevelopType1Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for develop_type1 is invalid. Received: " + tag);
            }
            case LAYOUT_DEVELOPTYPE2: {
                if ("layout/develop_type2_0".equals(tag)) {
                    return new DevelopType2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for develop_type2 is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGGESTURETUTORIAL: {
                if ("layout/dialog_gesture_tutorial_0".equals(tag)) {
                    return new DialogGestureTutorialBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_gesture_tutorial is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGHINTDISCOVER: {
                if ("layout/dialog_hint_discover_0".equals(tag)) {
                    return new DialogHintDiscoverBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_hint_discover is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGITEMSELECT: {
                if ("layout/dialog_item_select_0".equals(tag)) {
                    return new DialogItemSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_item_select is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGITEMSOCIALSHARE: {
                if ("layout/dialog_item_social_share_0".equals(tag)) {
                    return new DialogItemSocialShareBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_item_social_share is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGMAINTENANCE: {
                if ("layout/dialog_maintenance_0".equals(tag)) {
                    return new DialogMaintenanceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_maintenance is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGMOVIEDUECONFIRM: {
                if ("layout/dialog_movie_due_confirm_0".equals(tag)) {
                    return new DialogMovieDueConfirmBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_movie_due_confirm is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGNOPACKAGEOPPA: {
                if ("layout/dialog_no_package_oppa_0".equals(tag)) {
                    return new DialogNoPackageOppaBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_no_package_oppa is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGPLAYERSETTING: {
                if ("layout/dialog_player_setting_0".equals(tag)) {
                    return new DialogPlayerSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_player_setting is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGSELECTIONWITHTITLE: {
                if ("layout/dialog_selection_with_title_0".equals(tag)) {
                    return new DialogSelectionWithTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_selection_with_title is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGSOCIALSHARE: {
                if ("layout/dialog_social_share_0".equals(tag)) {
                    return new DialogSocialShareBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_social_share is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGWARNING: {
                if ("layout/dialog_warning_0".equals(tag)) {
                    return new DialogWarningBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_warning is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGWARNINGLOGINTRUEID: {
                if ("layout/dialog_warning_login_trueid_0".equals(tag)) {
                    return new DialogWarningLoginTrueidBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_warning_login_trueid is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGWEBVIEW: {
                if ("layout/dialog_webview_0".equals(tag)) {
                    return new DialogWebviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_webview is invalid. Received: " + tag);
            }
            case LAYOUT_EPLCOUNTDOWN: {
                if ("layout/epl_countdown_0".equals(tag)) {
                    return new EplCountdownBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for epl_countdown is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTALLCHANNEL: {
                if ("layout/fragment_all_channel_0".equals(tag)) {
                    return new FragmentAllChannelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_all_channel is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCATCHUPVIDEOLIST: {
                if ("layout/fragment_catchup_video_list_0".equals(tag)) {
                    return new FragmentCatchupVideoListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_catchup_video_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFOOTBALLMATCHVIDEOLIST: {
                if ("layout/fragment_football_match_video_list_0".equals(tag)) {
                    return new FragmentFootballMatchVideoListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_football_match_video_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFOOTBALLVIDEOLIST: {
                if ("layout/fragment_football_video_list_0".equals(tag)) {
                    return new FragmentFootballVideoListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_football_video_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTLIVEVIDEOLIST: {
                if ("layout/fragment_live_video_list_0".equals(tag)) {
                    return new FragmentLiveVideoListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_live_video_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTNEWEPG: {
                if ("layout/fragment_new_epg_0".equals(tag)) {
                    return new FragmentNewEpgBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_new_epg is invalid. Received: " + tag);
            }
            // Same tag rule. The binding class and tag string must name the same layout as the
            // constant, or the wrong binding is built for the view.
            case LAYOUT_FRAGMENTPLAYEROLD: {
                if ("layout/fragment_player_old_0".equals(tag)) {
                    return new FragmentPlayerOldBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_player_old is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSETTING: {
                if ("layout/fragment_setting_0".equals(tag)) {
                    return new FragmentSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTUPCOMING: {
                if ("layout/fragment_upcoming_0".equals(tag)) {
                    return new FragmentUpcomingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_upcoming is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTVODVIDEOLIST: {
                if ("layout/fragment_vod_video_list_0".equals(tag)) {
                    return new FragmentVodVideoListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vod_video_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTWEBVIEW: {
                if ("layout/fragment_webview_0".equals(tag)) {
                    return new FragmentWebviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMALLCHANNELHEADER: {
                if ("layout/item_all_channel_header_0".equals(tag)) {
                    return new ItemAllChannelHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_all_channel_header is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMALLCHANNELLIST: {
                if ("layout/item_all_channel_list_0".equals(tag)) {
                    return new ItemAllChannelListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_all_channel_list is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCHANNELSCHEDULE: {
                if ("layout/item_channel_schedule_0".equals(tag)) {
                    return new ItemChannelScheduleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_channel_schedule is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMENDRESULT: {
                if ("layout/item_end_result_0".equals(tag)) {
                    return new ItemEndResultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_end_result is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMFOOTBALLRESULTFIXTURE: {
                if ("layout/item_football_result_fixture_0".equals(tag)) {
                    return new ItemFootballResultFixtureBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_football_result_fixture is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMFOOTBALLRESULTFIXTUREHEADER: {
                if ("layout/item_football_result_fixture_header_0".equals(tag)) {
                    return new ItemFootballResultFixtureHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_football_result_fixture_header is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMGRIDCHANNEL: {
                if ("layout/item_grid_channel_0".equals(tag)) {
                    return new ItemGridChannelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_grid_channel is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMLISTTRUEPOINTPROFILE: {
                if ("layout/item_list_true_point_profile_0".equals(tag)) {
                    return new ItemListTruePointProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_list_true_point_profile is invalid. Received: " + tag);
            }
            case LAYOUT_LOCKSCREEN: {
                if ("layout/lock_screen_0".equals(tag)) {
                    return new LockScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lock_screen is invalid. Received: " + tag);
            }
            case LAYOUT_PAGERTRUEPOINTPROFILE: {
                if ("layout/pager_true_point_profile_0".equals(tag)) {
                    return new PagerTruePointProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for pager_true_point_profile is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERCAST: {
                if ("layout/player_cast_0".equals(tag)) {
                    return new PlayerCastBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_cast is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERCATCHUPCONTROL: {
                if ("layout/player_catchup_control_0".equals(tag)) {
                    return new PlayerCatchupControlBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_catchup_control is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYEREPLCONTROL: {
                if ("layout/player_epl_control_0".equals(tag)) {
                    return new PlayerEplControlBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_epl_control is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERGESTURE: {
                if ("layout/player_gesture_0".equals(tag)) {
                    return new PlayerGestureBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_gesture is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERITEMADDMYLIST: {
                if ("layout/player_item_add_mylist_0".equals(tag)) {
                    return new PlayerItemAddMylistBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_item_add_mylist is invalid. Received: " + tag);
            }
            // Number 50, the last for this method; (50 - 1) / 50 = 0. Number 51 and above are in
            // internalGetViewDataBinding1.
            case LAYOUT_PLAYERITEMCATCHUP: {
                if ("layout/player_item_catchup_0".equals(tag)) {
                    return new PlayerItemCatchupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_item_catchup is invalid. Received: " + tag);
            }
        }
        // Reached only for a number with no case above.
        return null;
    }

    /**
     * Covers local numbers 51 to 78. A layout added as 79 would also belong here, since (79 - 1) /
     * 50 = 1. Number 101 would give index 2, which has no method and returns null.
     */
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
        switch (internalId) {
            // Number 51, the first for this method; (51 - 1) / 50 = 1.
            case LAYOUT_PLAYERITEMCATCHUPRECOMMEND: {
                if ("layout/player_item_catchup_recommend_0".equals(tag)) {
                    return new PlayerItemCatchupRecommendBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_item_catchup_recommend is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERITEMEPCOUNT: {
                if ("layout/player_item_ep_count_0".equals(tag)) {
                    return new PlayerItemEpCountBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_item_ep_count is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERITEMEPG: {
                if ("layout/player_item_epg_0".equals(tag)) {
                    return new PlayerItemEpgBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_item_epg is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERITEMEPL: {
                if ("layout/player_item_epl_0".equals(tag)) {
                    return new PlayerItemEplBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_item_epl is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERITEMEPLSTATS: {
                if ("layout/player_item_epl_stats_0".equals(tag)) {
                    return new PlayerItemEplStatsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_item_epl_stats is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERITEMEPLTIMELINE: {
                if ("layout/player_item_epl_timeline_0".equals(tag)) {
                    return new PlayerItemEplTimelineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_item_epl_timeline is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERITEMHEADER: {
                if ("layout/player_item_header_0".equals(tag)) {
                    return new PlayerItemHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_item_header is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERITEMLIVE: {
                if ("layout/player_item_live_0".equals(tag)) {
                    return new PlayerItemLiveBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_item_live is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERITEMMOVIE: {
                if ("layout/player_item_movie_0".equals(tag)) {
                    return new PlayerItemMovieBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_item_movie is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERITEMNOSCHEDULE: {
                if ("layout/player_item_no_schedule_0".equals(tag)) {
                    return new PlayerItemNoScheduleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_item_no_schedule is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERITEMSUPPORT: {
                if ("layout/player_item_support_0".equals(tag)) {
                    return new PlayerItemSupportBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_item_support is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERITEMTAB: {
                if ("layout/player_item_tab_0".equals(tag)) {
                    return new PlayerItemTabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_item_tab is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERITEMTABLAND: {
                if ("layout/player_item_tab_land_0".equals(tag)) {
                    return new PlayerItemTabLandBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_item_tab_land is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERITEMTITLE: {
                if ("layout/player_item_title_0".equals(tag)) {
                    return new PlayerItemTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_item_title is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERITEMVOD: {
                if ("layout/player_item_vod_0".equals(tag)) {
                    return new PlayerItemVodBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_item_vod is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERLIVECONTROL: {
                if ("layout/player_live_control_0".equals(tag)) {
                    return new PlayerLiveControlBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_live_control is invalid. Received: " + tag);
            }
            case LAYOUT_PLAYERVODCONTROL: {
                if ("layout/player_vod_control_0".equals(tag)) {
                    return new PlayerVodControlBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for player_vod_control is invalid. Received: " + tag);
            }
            case LAYOUT_POINTCOUNTER: {
                if ("layout/point_counter_0".equals(tag)) {
                    return new PointCounterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for point_counter is invalid. Received: " + tag);
            }
            case LAYOUT_SEARCHITEMSUGGEST: {
                if ("layout/search_item_suggest_0".equals(tag)) {
                    return new SearchItemSuggestBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_item_suggest is invalid. Received: " + tag);
            }
            case LAYOUT_SETTINGITEMEMPTY: {
                if ("layout/setting_item_empty_0".equals(tag)) {
                    return new SettingItemEmptyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_item_empty is invalid. Received: " + tag);
            }
            case LAYOUT_SETTINGITEMGENERAL: {
                if ("layout/setting_item_general_0".equals(tag)) {
                    return new SettingItemGeneralBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_item_general is invalid. Received: " + tag);
            }
            case LAYOUT_SETTINGITEMHEADER: {
                if ("layout/setting_item_header_0".equals(tag)) {
                    return new SettingItemHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_item_header is invalid. Received: " + tag);
            }
            case LAYOUT_SETTINGITEMHEADERABOUT: {
                if ("layout/setting_item_header_about_0".equals(tag)) {
                    return new SettingItemHeaderAboutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_item_header_about is invalid. Received: " + tag);
            }
            case LAYOUT_SETTINGITEMTOGGLE: {
                if ("layout/setting_item_toggle_0".equals(tag)) {
                    return new SettingItemToggleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_item_toggle is invalid. Received: " + tag);
            }
            case LAYOUT_SETTINGITEMTRUEID: {
                if ("layout/setting_item_trueid_0".equals(tag)) {
                    return new SettingItemTrueidBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_item_trueid is invalid. Received: " + tag);
            }
            case LAYOUT_SETTINGITEMTRUEVISION: {
                if ("layout/setting_item_truevision_0".equals(tag)) {
                    return new SettingItemTruevisionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_item_truevision is invalid. Received: " + tag);
            }
            case LAYOUT_SHELFLISTITEMPORTRAIT: {
                if ("layout/shelf_list_item_portrait_0".equals(tag)) {
                    return new ShelfListItemPortraitBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shelf_list_item_portrait is invalid. Received: " + tag);
            }
            // Number 78, the highest. It must match the table sizes and the last entries of both
            // lookups.
            case LAYOUT_TRUEVISIONSITEM: {
                if ("layout/truevisions_item_0".equals(tag)) {
                    return new TruevisionsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for truevisions_item is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout not listed here gives 0, which skips everything and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is required before any binding is chosen. A null tag throws RuntimeException
            // here, while a wrong non-null tag throws inside the switch methods.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Splits the numbers into blocks of 50: 1 to 50 give 0 and 51 to 100 give 1. For
            // example, 51 gives (51 - 1) / 50 = 1, and 50 gives 49 / 50 = 0.
            int methodIndex = (localizedLayoutId - 1) / 50;
            switch (methodIndex) {
                case 0: {
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Null for an unknown layout or a block index with no case.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty input returns null before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked, and it must not be null. None of the layouts
            // in these tables gets a binding from this form; every path ends in null.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same as an unknown tag. 0 is never a valid resource id, so
        // callers can test for it.
        if (tag == null) {
            return 0;
        }
        // Keys are the whole tag strings, matching the ones the switch cases compare against.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that was never put, so unknown ids give null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list and a new mapper instance on each call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Mappers listed here are consulted as well, so layouts of that library are not in this
        // class's tables.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Only BR._all is registered, so only that id can be turned back into a name.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(BR._all, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * 78 keys, the same layouts as the switch cases. A tag listed here without a matching case
         * resolves to an id for which no binding is built.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(78);

        static {
            // The key must be exactly the string the matching case compares the tag with, and the
            // value its R.layout id.
            sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
            sKeys.put("layout/all_channel_panel_0", R.layout.all_channel_panel);
            sKeys.put("layout/app_bar_0", R.layout.app_bar);
            sKeys.put("layout/app_bar_main_0", R.layout.app_bar_main);
            sKeys.put("layout/bar_tvs_connect_0", R.layout.bar_tvs_connect);
            sKeys.put("layout/develop_activity_0", R.layout.develop_activity);
            sKeys.put("layout/develop_fragment_realm_analytic_0", R.layout.develop_fragment_realm_analytic);
            sKeys.put("layout/develop_type1_0", R.layout.develop_type1);
            sKeys.put("layout/develop_type2_0", R.layout.develop_type2);
            sKeys.put("layout/dialog_gesture_tutorial_0", R.layout.dialog_gesture_tutorial);
            sKeys.put("layout/dialog_hint_discover_0", R.layout.dialog_hint_discover);
            sKeys.put("layout/dialog_item_select_0", R.layout.dialog_item_select);
            sKeys.put("layout/dialog_item_social_share_0", R.layout.dialog_item_social_share);
            sKeys.put("layout/dialog_maintenance_0", R.layout.dialog_maintenance);
            sKeys.put("layout/dialog_movie_due_confirm_0", R.layout.dialog_movie_due_confirm);
            sKeys.put("layout/dialog_no_package_oppa_0", R.layout.dialog_no_package_oppa);
            sKeys.put("layout/dialog_player_setting_0", R.layout.dialog_player_setting);
            sKeys.put("layout/dialog_selection_with_title_0", R.layout.dialog_selection_with_title);
            sKeys.put("layout/dialog_social_share_0", R.layout.dialog_social_share);
            sKeys.put("layout/dialog_warning_0", R.layout.dialog_warning);
            sKeys.put("layout/dialog_warning_login_trueid_0", R.layout.dialog_warning_login_trueid);
            sKeys.put("layout/dialog_webview_0", R.layout.dialog_webview);
            sKeys.put("layout/epl_countdown_0", R.layout.epl_countdown);
            sKeys.put("layout/fragment_all_channel_0", R.layout.fragment_all_channel);
            sKeys.put("layout/fragment_catchup_video_list_0", R.layout.fragment_catchup_video_list);
            sKeys.put("layout/fragment_football_match_video_list_0", R.layout.fragment_football_match_video_list);
            sKeys.put("layout/fragment_football_video_list_0", R.layout.fragment_football_video_list);
            sKeys.put("layout/fragment_live_video_list_0", R.layout.fragment_live_video_list);
            sKeys.put("layout/fragment_new_epg_0", R.layout.fragment_new_epg);
            sKeys.put("layout/fragment_player_old_0", R.layout.fragment_player_old);
            sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
            sKeys.put("layout/fragment_upcoming_0", R.layout.fragment_upcoming);
            sKeys.put("layout/fragment_vod_video_list_0", R.layout.fragment_vod_video_list);
            sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
            sKeys.put("layout/item_all_channel_header_0", R.layout.item_all_channel_header);
            sKeys.put("layout/item_all_channel_list_0", R.layout.item_all_channel_list);
            sKeys.put("layout/item_channel_schedule_0", R.layout.item_channel_schedule);
            sKeys.put("layout/item_end_result_0", R.layout.item_end_result);
            sKeys.put("layout/item_football_result_fixture_0", R.layout.item_football_result_fixture);
            sKeys.put("layout/item_football_result_fixture_header_0", R.layout.item_football_result_fixture_header);
            sKeys.put("layout/item_grid_channel_0", R.layout.item_grid_channel);
            sKeys.put("layout/item_list_true_point_profile_0", R.layout.item_list_true_point_profile);
            sKeys.put("layout/lock_screen_0", R.layout.lock_screen);
            sKeys.put("layout/pager_true_point_profile_0", R.layout.pager_true_point_profile);
            sKeys.put("layout/player_cast_0", R.layout.player_cast);
            sKeys.put("layout/player_catchup_control_0", R.layout.player_catchup_control);
            sKeys.put("layout/player_epl_control_0", R.layout.player_epl_control);
            sKeys.put("layout/player_gesture_0", R.layout.player_gesture);
            sKeys.put("layout/player_item_add_mylist_0", R.layout.player_item_add_mylist);
            sKeys.put("layout/player_item_catchup_0", R.layout.player_item_catchup);
            sKeys.put("layout/player_item_catchup_recommend_0", R.layout.player_item_catchup_recommend);
            sKeys.put("layout/player_item_ep_count_0", R.layout.player_item_ep_count);
            sKeys.put("layout/player_item_epg_0", R.layout.player_item_epg);
            sKeys.put("layout/player_item_epl_0", R.layout.player_item_epl);
            sKeys.put("layout/player_item_epl_stats_0", R.layout.player_item_epl_stats);
            sKeys.put("layout/player_item_epl_timeline_0", R.layout.player_item_epl_timeline);
            sKeys.put("layout/player_item_header_0", R.layout.player_item_header);
            sKeys.put("layout/player_item_live_0", R.layout.player_item_live);
            sKeys.put("layout/player_item_movie_0", R.layout.player_item_movie);
            sKeys.put("layout/player_item_no_schedule_0", R.layout.player_item_no_schedule);
            sKeys.put("layout/player_item_support_0", R.layout.player_item_support);
            sKeys.put("layout/player_item_tab_0", R.layout.player_item_tab);
            sKeys.put("layout/player_item_tab_land_0", R.layout.player_item_tab_land);
            sKeys.put("layout/player_item_title_0", R.layout.player_item_title);
            sKeys.put("layout/player_item_vod_0", R.layout.player_item_vod);
            sKeys.put("layout/player_live_control_0", R.layout.player_live_control);
            sKeys.put("layout/player_vod_control_0", R.layout.player_vod_control);
            sKeys.put("layout/point_counter_0", R.layout.point_counter);
            sKeys.put("layout/search_item_suggest_0", R.layout.search_item_suggest);
            sKeys.put("layout/setting_item_empty_0", R.layout.setting_item_empty);
            sKeys.put("layout/setting_item_general_0", R.layout.setting_item_general);
            sKeys.put("layout/setting_item_header_0", R.layout.setting_item_header);
            sKeys.put("layout/setting_item_header_about_0", R.layout.setting_item_header_about);
            sKeys.put("layout/setting_item_toggle_0", R.layout.setting_item_toggle);
            sKeys.put("layout/setting_item_trueid_0", R.layout.setting_item_trueid);
            sKeys.put("layout/setting_item_truevision_0", R.layout.setting_item_truevision);
            sKeys.put("layout/shelf_list_item_portrait_0", R.layout.shelf_list_item_portrait);
            sKeys.put("layout/truevisions_item_0", R.layout.truevisions_item);
        }
    }
}
