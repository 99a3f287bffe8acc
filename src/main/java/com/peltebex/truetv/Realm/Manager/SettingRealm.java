/*
 * Holds app-wide preferences in a single SettingTable row whose index field is 0. Every getter and
 * setter goes through getSettingTable, which finds that row or, on first use, creates and saves
 * one seeded with a language and the default live bitrate. Setters open a transaction on the
 * shared Realm, change one field on the row and commit, so each change is stored on its own. Some
 * getters substitute a fallback for empty stored text: the VOD bitrate reads "default", the
 * subtitle "disable", and the audio falls back to the app language.
 */
package com.peltebex.truetv.Realm.Manager;

import android.text.TextUtils;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.RealmController;
import com.peltebex.truetv.Realm.Table.SettingTable;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Locale;

public class SettingRealm extends RealmController {

  public static final String LANGUAGE_TH = "th";
  public static final String LANGUAGE_EN = "en";

  public static final String DEFAULT_LANGUAGE = "en";

  /**
   * Loaded from app resources when the class is first initialised, so
   * CoreApplication.getCoreContext() must already return a context at that point.
   */
  public static final String[] adaptiveBitrate = CoreApplication.getCoreContext()
      .getResources()
      .getStringArray(R.array.array_adaptive_bitrate);
  public static final int DEFAULT_ADAPTIVE_BITRATE = 0;
  private static SettingRealm mInstance;
  private final Class clazz = SettingTable.class;
  /**
   * Index of the settings row; every accessor passes this value to getSettingTable.
   */
  private final int index = 0;

  //-------------------------------------- INTERNAL --------------------------------------
  public static SettingRealm getInstance() {
    if (mInstance == null) mInstance = new SettingRealm();
    return mInstance;
  }

  private SettingTable getSettingTable(int index) {
    SettingTable settingTable = (SettingTable) getRealm().where(clazz)
        .equalTo("index", index)
        .findFirst();
    // Runs only when no row with the requested index exists. The seed language is the device
    // language when it is th or en in any letter case, and en otherwise: a device set to "de"
    // starts with "en", and one set to "th" keeps "th". The seeded row is passed to write before
    // it is returned.
    if (settingTable == null) {
      settingTable = new SettingTable();
      String deviceLang = Locale.getDefault().getLanguage();
      String initLang = deviceLang;
      if (!(deviceLang.equalsIgnoreCase(LANGUAGE_TH) || deviceLang.equalsIgnoreCase(LANGUAGE_EN)))
        initLang = DEFAULT_LANGUAGE;
      settingTable.setIndex(index);
      settingTable.setLangApplication(initLang);
      settingTable.setAdaptiveBitrateLiveTv(DEFAULT_ADAPTIVE_BITRATE);
      write(settingTable);
    }
    return settingTable;
  }

  /** ------------ WRITE --------------- */
  public boolean write(SettingTable settingTable) {
    // Delegates to saveObject. getSettingTable also uses this method to store a newly seeded row.
    return saveObject(settingTable);
  }

  /** ------------ READ --------------- */
  public ArrayList<SettingTable> readAll(boolean isDesc) {
    RealmResults<SettingTable> results = queryAll(clazz);
    if (isDesc) results = results.sort("index", Sort.DESCENDING);
    return new ArrayList<>(results);
  }

  /**
   * Once the row is deleted, the next accessor call recreates it with seeded values through
   * getSettingTable.
   */
  public void clearAll() {
    executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        try {
          getRealm().delete(clazz);
        } catch (Exception e) {
          logE(e.getMessage());
        }
      }
    });
  }

  //-------------------------------------- APP LANG --------------------------------------
  public void setAppLanguage(String lang) {
    // The value is lowercased first, and only en or th is accepted. Any other value, such as "fr",
    // is ignored and leaves the stored language unchanged.
    lang = lang.toLowerCase();
    if (lang.equalsIgnoreCase(LANGUAGE_EN) || lang.equalsIgnoreCase(LANGUAGE_TH)) {
      // The row returned by getSettingTable is changed between beginTransaction and
      // commitTransaction; every setter below repeats this pattern.
      getRealm().beginTransaction();
      getSettingTable(index).setLangApplication(lang);
      getRealm().commitTransaction();
    }
  }

  public String getAppLanguage() {
    return getSettingTable(index).getLangApplication();
  }

  //-------------------------------------- ADAPTIVE BITRATE --------------------------------------

  public void setLiveAdaptiveBitRate(int liveAdaptiveBitrate) {
    // The value is stored as given; getStringLiveAdaptiveBitrate later uses it as an index into
    // adaptiveBitrate.
    getRealm().beginTransaction();
    getSettingTable(index).setAdaptiveBitrateLiveTv(liveAdaptiveBitrate);
    getRealm().commitTransaction();
  }

  public int getIntLiveAdaptiveBitRate() {
    return getSettingTable(index).getAdaptiveBitrateLiveTv();
  }

  public String getStringLiveAdaptiveBitrate() {
    // The stored integer is used directly as the array index, so it must lie between 0 and
    // adaptiveBitrate.length - 1. The default 0 picks the first entry.
    return SettingRealm.adaptiveBitrate[getIntLiveAdaptiveBitRate()];
  }

  public void setAdaptiveBitrateVod(String adaptiveBitrateVod) {
    getRealm().beginTransaction();
    getSettingTable(index).setAdaptiveBitrateVod(adaptiveBitrateVod);
    getRealm().commitTransaction();
  }

  public String getAdaptiveBitrateVod() {
    String adaptiveBitrateVod = getSettingTable(index).getAdaptiveBitrateVod();
    // TextUtils.isEmpty treats both null and "" as empty, so either one reads as "default".
    if (TextUtils.isEmpty(adaptiveBitrateVod)) adaptiveBitrateVod = "default";
    return adaptiveBitrateVod;
  }

  //--------------------------------------  AUDIO AND SUBTITLES  --------------------------------------
  public String getAudio() {
    String audio = getSettingTable(index).getAudio();
    // An empty audio choice follows the app language: with no saved audio and the language set to
    // th, this returns "th".
    if (TextUtils.isEmpty(audio)) audio = getAppLanguage();
    return audio;
  }

  public void setAudio(String audio) {
    getRealm().beginTransaction();
    getSettingTable(index).setAudio(audio);
    getRealm().commitTransaction();
  }

  public String getSubtitle() {
    String subtitle = getSettingTable(index).getLangSubtitle();
    if (TextUtils.isEmpty(subtitle)) subtitle = "disable";
    return subtitle;
  }

  public void setSubtitle(String subtitle) {
    getRealm().beginTransaction();
    getSettingTable(index).setLangSubtitle(subtitle);
    getRealm().commitTransaction();
  }

  //--------------------------------------  ON BOARDING  --------------------------------------
  public boolean isOnBoardingPassed() {
    return getSettingTable(index).isOnBoardingPassed();
  }

  public void setOnBoardingPassed(boolean isOnBoardingPassed) {
    getRealm().beginTransaction();
    getSettingTable(index).setOnBoardingPassed(isOnBoardingPassed);
    getRealm().commitTransaction();
  }

  //--------------------------------------  CHECK UPDATE  --------------------------------------
  public long getCheckUpdateTimestamp() {
    return getSettingTable(index).getCheckUpdateTimestamp();
  }

  public void setCheckUpdateTimestamp(long checkUpdateTimestamp) {
    getRealm().beginTransaction();
    getSettingTable(index).setCheckUpdateTimestamp(checkUpdateTimestamp);
    getRealm().commitTransaction();
  }

  //--------------------------------------  Logger  --------------------------------------

  private void logI(String tag, String message) {
    LogPlus.i("TAG_REALM_SETTING_" + tag, message);
  }

  private void logE(String message) {
    LogPlus.e("TAG_REALM_SETTING_", message);
  }

  public boolean isMovieFullScreen() {
    return getSettingTable(index).isMovieFullscreen();
  }

  public void setMovieFullScreen(boolean modeFullScreen) {
    getRealm().beginTransaction();
    getSettingTable(index).setIsMovieFullscreen(modeFullScreen);
    getRealm().commitTransaction();
  }

  public boolean isLiveFullScreen() {
    return getSettingTable(index).isLiveFullscreen();
  }

  public void setLiveFullScreen(boolean modeFullScreen) {
    getRealm().beginTransaction();
    getSettingTable(index).setIsLiveFullscreen(modeFullScreen);
    getRealm().commitTransaction();
  }

  public boolean isNotificationOff() {
    return getSettingTable(index).isNotificationOff();
  }

  public void setIsNotificationOff(boolean isNoti) {
    getRealm().beginTransaction();
    getSettingTable(index).setIsNotificationOff(isNoti);
    getRealm().commitTransaction();
  }

  public boolean isFirstRun() {
    return getSettingTable(index).isFirstRun();
  }

  public void setIsFirstRun(boolean isFirstRun) {
    getRealm().beginTransaction();
    getSettingTable(index).setIsFirstRun(isFirstRun);
    getRealm().commitTransaction();
  }

  public boolean isFeedbackSended() {
    return getSettingTable(index).isFeedbacksended();
  }

  public void setIsFeedbackSended(boolean isfeedbacksended) {
    getRealm().beginTransaction();
    getSettingTable(index).setFeedbacksended(isfeedbacksended);
    getRealm().commitTransaction();
  }

  public int getFeedbackCounter() {
    return getSettingTable(index).getFeedbackcounter();
  }

  public void countFeedBack() {
    // Reads and then writes in two separate transactions; for example, a stored 4 becomes 5.
    int feedbackcounter = getFeedbackCounter();
    setFeedbackCounter(feedbackcounter + 1);
  }

  public void setFeedbackCounter(int feedbackcounter) {
    getRealm().beginTransaction();
    getSettingTable(index).setFeedbackcounter(feedbackcounter);
    getRealm().commitTransaction();
  }

  public boolean isLater() {
    return getSettingTable(index).islater();
  }

  public void setLater(boolean islater) {
    getRealm().beginTransaction();
    getSettingTable(index).setIslater(islater);
    getRealm().commitTransaction();
  }

  public String getEplFilterTeam() {
    return getSettingTable(index).getEpl_filter_team();
  }

  public void setEplFilterTeam(String epl_filter_team) {
    getRealm().beginTransaction();
    getSettingTable(index).setEpl_filter_team(epl_filter_team);
    getRealm().commitTransaction();
  }

  public void setVersionWhatNew(String whatNewVersion) {
    getRealm().beginTransaction();
    getSettingTable(index).setVersionWhatNew(whatNewVersion);
    getRealm().commitTransaction();
  }

  public String getVersionWhatNew() {
    return getSettingTable(index).getVersionWhatNew();
  }
}
