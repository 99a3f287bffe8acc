/*
 * Manages the watch-later list, stored as WatchLaterTable rows keyed by package code and episode
 * id. Adding goes through write(MovieLoungeRealmConverter), which saves the watch-later row,
 * subject to a configured limit, and a matching last-episode row through LastEpisodeRealm. It
 * sends an analytics event only when both saves succeed. Removing goes through delete, which also
 * asks DefaultEpisodeRealm to delete with the same key and values and sends one analytics event
 * per removed package code. Reads return the first match, a containment check, or the whole list
 * sorted by running_number.
 */
package com.peltebex.truetv.Realm.Manager;

import com.peltebex.truetv.Analytic.AnalyticManager;
import com.peltebex.truetv.Realm.RealmController;
import com.peltebex.truetv.Realm.Table.DefaultEpisodeTable;
import com.peltebex.truetv.Realm.Table.MovieLoungeRealmConverter;
import com.peltebex.truetv.Realm.Table.WatchLaterTable;
import com.peltebex.truetv.constant.RealmConfigConstant;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class WatchLaterRealm extends RealmController {

  public static final boolean enableRealm = true;
  public static final String KEY_PACKAGE_CODE = "package_code";
  public static final String KEY_EPISODE_ID = "episode_id";

  private static WatchLaterRealm mInstance;
  private final Class clazz = WatchLaterTable.class;

  public static WatchLaterRealm getInstance() {
    if (mInstance == null) mInstance = new WatchLaterRealm();
    return mInstance;
  }

  /** ------------ WRITE --------------- */
  private boolean write(WatchLaterTable watchLaterTable) {
    // Returns false without saving when canWrite reports that the list is full.
    return canWrite() ? saveObject(watchLaterTable) : false;
  }

  public boolean write(MovieLoungeRealmConverter movieLoungeRealmConverter) {
    WatchLaterTable watchLaterTable = MovieLoungeRealmConverter.createWatchLaterTable(
        movieLoungeRealmConverter);
    watchLaterTable.setRunningNumber(nextRunningNumber(clazz, "running_number"));

    // Both writes run regardless of each other's outcome. A full watch-later list still lets the
    // last-episode row be saved, yet the call returns false and no analytics event is sent.
    boolean isOnFav = write(watchLaterTable);
    boolean isOnLastEpisode = LastEpisodeRealm.getInstance()
        .write(movieLoungeRealmConverter);
    boolean isSuccess = isOnFav & isOnLastEpisode;

    if (isSuccess) {
      // Analytic
      AnalyticManager.getUserBehaviorAnalyticInstance()
          .onWatchLaterTrigger(true, watchLaterTable.getPackageCode());
    }

    return isSuccess;
  }

  /** ------------ DELETE --------------- */
  public boolean delete(String key, String... value) {
    boolean isSuccess = false;
    List<WatchLaterTable> listDeletedWatchLater = new ArrayList<>();

    getRealm().beginTransaction();
    try {
      RealmQuery<WatchLaterTable> query = getRealm().where(clazz);
      for (int queryIndex = 0; queryIndex < value.length; queryIndex++) {
        if (queryIndex > 0) query = query.or();
        query = query.equalTo(key, value[queryIndex]);
      }
      RealmResults<WatchLaterTable> results = query.findAll();
      // Detached copies are taken before deleting because a Realm object can no longer be read
      // once it is removed; afterwards only their package codes are used.
      for (WatchLaterTable watchLaterTable : results) {
        listDeletedWatchLater.add(copyWatchLater(watchLaterTable));
      }

      // Success here does not require a matching row: zero matches still gives true, and an empty
      // value list matches every row.
      results.deleteAllFromRealm();
      isSuccess = true;
    } catch (Exception e) {
      logE(e.getMessage());
    }
    getRealm().commitTransaction();

    // delete defaultEpisodeRealm
    boolean isDeleteDefaultEpisode = DefaultEpisodeRealm.getInstance()
        .delete(key, value);
    isSuccess = isSuccess & isDeleteDefaultEpisode;

    if (isSuccess) {
      for (WatchLaterTable watchLaterTable : listDeletedWatchLater) {
        // Logging Analytic
        AnalyticManager.getUserBehaviorAnalyticInstance()
            .onWatchLaterTrigger(false, watchLaterTable.getPackageCode());
      }
    }

    return isSuccess;
  }

  /**
   * Builds unmanaged copies of the row and its default episode, with break point and duration
   * reset to 0. A row whose default episode is null makes this throw; delete catches that, so the
   * watch-later rows stay in place and the result is false.
   */
  private WatchLaterTable copyWatchLater(WatchLaterTable watchLaterTable) {
    WatchLaterTable newWatchLater = new WatchLaterTable();
    newWatchLater.setPackageCode(watchLaterTable.getPackageCode());
    // DefaultEpisodeTable
    DefaultEpisodeTable oldDefaultEpisodeTable = watchLaterTable.getDefaultEpisodeTable();
    DefaultEpisodeTable newDefaultEpisodeTable = new DefaultEpisodeTable();

    newDefaultEpisodeTable.setPackageCode(oldDefaultEpisodeTable.getPackageCode());
    newDefaultEpisodeTable.setEpisodeId(oldDefaultEpisodeTable.getEpisodeId());
    newDefaultEpisodeTable.setEpisodeName(oldDefaultEpisodeTable.getEpisodeName());
    newDefaultEpisodeTable.setPackageNameEn(oldDefaultEpisodeTable.getPackageNameTh());
    newDefaultEpisodeTable.setPackageNameTh(oldDefaultEpisodeTable.getPackageNameTh());
    newDefaultEpisodeTable.setProgramId(oldDefaultEpisodeTable.getProgramId());
    newDefaultEpisodeTable.setGenre(oldDefaultEpisodeTable.getGenre());
    newDefaultEpisodeTable.setThumbnail(oldDefaultEpisodeTable.getThumbnail());
    newDefaultEpisodeTable.setTrueIdLandscape(oldDefaultEpisodeTable.getTrueIdLandscape());
    newDefaultEpisodeTable.setMovie(oldDefaultEpisodeTable.isMovie());
    newDefaultEpisodeTable.setPremium(oldDefaultEpisodeTable.isPremium());
    newDefaultEpisodeTable.setBreakPoint(0L);
    newDefaultEpisodeTable.setDuration(0L);

    newWatchLater.setDefaultEpisodeTable(newDefaultEpisodeTable);
    return newWatchLater;
  }

  public boolean isContainPackageCode(String packageCode) {
    return isContain(KEY_PACKAGE_CODE, packageCode);
  }

  public boolean isContainEpisodeId(String episodeId) {
    return isContain(KEY_EPISODE_ID, episodeId);
  }

  /**
   * A plain read without a transaction; returns true when at least one row has the key field equal
   * to value.
   */
  public boolean isContain(String key, String value) {
    boolean isContain = false;
    WatchLaterTable favouriteTable = (WatchLaterTable) getRealm().where(clazz)
        .equalTo(key, value)
        .findFirst();
    if (favouriteTable != null) isContain = true;
    return isContain;
  }

  public WatchLaterTable readByPackageCode(String packageCode) {
    return readByKey(KEY_PACKAGE_CODE, packageCode);
  }

  public WatchLaterTable readByKey(String key, String value) {
    getRealm().beginTransaction();
    WatchLaterTable watchLaterTable = (WatchLaterTable) getRealm().where(clazz)
        .equalTo(key, value)
        .findFirst();
    getRealm().commitTransaction();
    return watchLaterTable;
  }

  public ArrayList<WatchLaterTable> readAll(boolean isDesc) {
    RealmResults<WatchLaterTable> results = queryAll(clazz);
    if (isDesc) results = results.sort("running_number", Sort.DESCENDING);
    return new ArrayList<>(results);
  }

  public long getCount() {
    return countAll(clazz);
  }

  public boolean canWrite() {
    // A limit of zero or less means unlimited. With a limit of 20 and 20 rows, for example, this
    // returns false and write refuses new entries.
    return RealmConfigConstant.getLimitVideoWatchLater() <= 0 || getCount() < RealmConfigConstant.getLimitVideoWatchLater();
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
  }

  private void logE(String message) {
  }

}
