/*
 * Stores video-timer rows looked up by episode_id, with the same read, count and delete helpers as
 * the other managers built on RealmController. readByEpisodeId is a shortcut for readByKey on the
 * episode_id field. delete removes every row that matches any of the given values inside one
 * transaction, and clearAll empties the table.
 */
package com.peltebex.truetv.Realm.Manager;

import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.Realm.RealmController;
import com.peltebex.truetv.Realm.Table.VideoTimerTable;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class VideoTimerRealm extends RealmController {

  public static final String KEY_EPISODE_ID = "episode_id";

  private static VideoTimerRealm mInstance;

  private final Class clazz = VideoTimerTable.class;

  public static VideoTimerRealm getInstance() {
    if (mInstance == null) mInstance = new VideoTimerRealm();
    return mInstance;
  }

  /** ------------ READ --------------- */
  public VideoTimerTable readByEpisodeId(String episodeId) {
    return readByKey(KEY_EPISODE_ID, episodeId);
  }

  /**
   * Returns the first row whose key field equals the given value, or null if none matches.
   */
  public VideoTimerTable readByKey(String key, String epsiodeId) {
    getRealm().beginTransaction();
    VideoTimerTable settingTable = (VideoTimerTable) getRealm().where(clazz)
        .equalTo(key, epsiodeId)
        .findFirst();
    getRealm().commitTransaction();
    return settingTable;
  }

  public ArrayList<VideoTimerTable> readAll(boolean isDesc) {
    RealmResults<VideoTimerTable> results = queryAll(clazz);
    // Ordered by running_number, highest first; when isDesc is false, the rows keep queryAll's
    // order.
    if (isDesc) results = results.sort("running_number", Sort.DESCENDING);
    return new ArrayList<>(results);
  }

  /** ------------ MISC --------------- */
  public long getCount() {
    return countAll(clazz);
  }

  /** ------------ DELETE --------------- */
  public boolean delete(String key, String... value) {
    boolean isSuccess = false;
    getRealm().beginTransaction();
    try {
      RealmQuery<VideoTimerTable> query = getRealm().where(clazz);
      // Values are joined with OR, so delete(KEY_EPISODE_ID, "e1", "e2") removes the rows of both
      // episodes. With no values, every row matches.
      for (int queryIndex = 0; queryIndex < value.length; queryIndex++) {
        if (queryIndex > 0) query = query.or();
        query = query.equalTo(key, value[queryIndex]);
      }
      RealmResults<VideoTimerTable> results = query.findAll();
      if (results.size() > 0) {
        results.deleteAllFromRealm();
        isSuccess = true;
      }
    } catch (Exception e) {
      logE(e.getMessage());
    }
    // Committed outside the try so that the transaction is closed even after an exception, in
    // which case the result stays false.
    getRealm().commitTransaction();
    return isSuccess;
  }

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

  //--------------------------------------  Logger  --------------------------------------

  private void logI(String tag, String message) {
    LogPlus.i("TAG_REALM_VIDEO_TIMER_" + tag, message);
  }

  private void logE(String message) {
    LogPlus.e("TAG_REALM_VIDEO_TIMER_", message);
  }
}
