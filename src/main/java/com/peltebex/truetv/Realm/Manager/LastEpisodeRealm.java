/*
 * Stores and reads last-episode rows, using the helpers inherited from RealmController. A write
 * first turns a MovieLoungeRealmConverter into a LastEpisodeTable. A read by package code falls
 * back to the default episode held in the matching watch-later row, so a package that is only on
 * the watch-later list still yields an episode. A delete matches one key against one or more
 * values and always commits the transaction it opens.
 */
package com.peltebex.truetv.Realm.Manager;

import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.Realm.RealmController;
import com.peltebex.truetv.Realm.Table.LastEpisodeTable;
import com.peltebex.truetv.Realm.Table.MovieLoungeRealmConverter;
import com.peltebex.truetv.Realm.Table.WatchLaterTable;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class LastEpisodeRealm extends RealmController {

  public static final String KEY_PACKAGE_CODE = "package_code";

  private static LastEpisodeRealm mInstance;

  private final Class clazz = LastEpisodeTable.class;

  /**
   * Creates the single shared instance lazily on the first call, and every later call returns that
   * same object.
   */
  public static LastEpisodeRealm getInstance() {
    if (mInstance == null) mInstance = new LastEpisodeRealm();
    return mInstance;
  }

  /** ------------ WRITE --------------- */
  private boolean write(LastEpisodeTable lastEpisodeTable) {
    return saveObject(lastEpisodeTable);
  }

  /**
   * Unlike the watch-later write, no count limit is checked before saving.
   */
  public boolean write(MovieLoungeRealmConverter movieLoungeRealmConverter) {
    return write(MovieLoungeRealmConverter.createLastEpisodeTable(movieLoungeRealmConverter));
  }

  /** ------------ READ --------------- */
  public LastEpisodeTable readByPackageCode(String packageCode) {
    LastEpisodeTable lastEpisodeTable = readByKey(KEY_PACKAGE_CODE, packageCode);
    // 1. get from Watch later
    if (lastEpisodeTable == null) {
      WatchLaterTable watchLaterTable = WatchLaterRealm.getInstance()
          .readByPackageCode(packageCode);
      if (watchLaterTable != null) {
        // This method does not save the converted result; it only returns it to the caller.
        lastEpisodeTable = MovieLoungeRealmConverter
            .convertDefaultTable(watchLaterTable.getDefaultEpisodeTable());
      }
    }
    return lastEpisodeTable;
  }

  /**
   * Uses the same fallback as the String overload, but takes the watch-later row from the caller
   * instead of looking it up, so the argument must not be null.
   */
  public LastEpisodeTable readByPackageCode(WatchLaterTable watchLaterTable) {
    LastEpisodeTable lastEpisodeTable = readByKey(KEY_PACKAGE_CODE,
        watchLaterTable.getPackageCode());
    if (lastEpisodeTable == null) {
      lastEpisodeTable = MovieLoungeRealmConverter
          .convertDefaultTable(watchLaterTable.getDefaultEpisodeTable());
    }
    return lastEpisodeTable;
  }

  /**
   * Returns the first row whose key field equals value, or null when none matches. The query runs
   * inside a begin/commit pair on the shared Realm.
   */
  public LastEpisodeTable readByKey(String key, String value) {
    getRealm().beginTransaction();
    LastEpisodeTable lastEpisodeTable = (LastEpisodeTable) getRealm().where(clazz)
        .equalTo(key, value)
        .findFirst();
    getRealm().commitTransaction();
    return lastEpisodeTable;
  }

  public ArrayList<LastEpisodeTable> readAll(boolean isDesc) {
    RealmResults<LastEpisodeTable> results = queryAll(clazz);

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
      RealmQuery<LastEpisodeTable> query = getRealm().where(clazz);
      // Joins the values with OR, so ("A","B") gives equalTo(key,"A").or().equalTo(key,"B"). With
      // no values the query has no condition and matches every row.
      for (int queryIndex = 0; queryIndex < value.length; queryIndex++) {
        if (queryIndex > 0) query = query.or();
        query = query.equalTo(key, value[queryIndex]);
      }
      RealmResults<LastEpisodeTable> results = query.findAll();
      // Returns true only when at least one row was removed; a logged exception leaves the result
      // false.
      if (results.size() > 0) {
        results.deleteAllFromRealm();
        isSuccess = true;
      }
    } catch (Exception e) {
      logE(e.getMessage());
    }
    // Committed outside the try so that the transaction opened above is closed even when the query
    // or delete throws.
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

  private void logI(String tag, String message) {
    LogPlus.i("TAG_REALM_REALM_LAST_EPISODE_" + tag, message);
  }

  private void logE(String message) {
    LogPlus.e("TAG_REALM_REALM_LAST_EPISODE_", message);
  }

}
