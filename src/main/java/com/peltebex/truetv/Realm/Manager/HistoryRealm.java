/*
 * Manages video watch history in Realm, one row per package code, capped by a configured limit
 * with the same add, replace or evict-oldest rule as channel history. A write from a
 * MovieLoungeRealmConverter stores the history row and the matching LastEpisodeRealm entry;
 * deletes reach into LastEpisodeRealm, and expiry and clearAll also into VideoTimerRealm.
 * getContinueWatching joins history with last-episode progress to pick partly watched titles.
 * Expiry combines a local age cutoff with per-package expire times from the cached movie shelf
 * Firebase snapshot.
 */
package com.peltebex.truetv.Realm.Manager;

import android.text.TextUtils;

import com.google.firebase.database.DataSnapshot;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.Realm.RealmController;
import com.peltebex.truetv.Realm.Table.HistoryTable;
import com.peltebex.truetv.Realm.Table.LastEpisodeTable;
import com.peltebex.truetv.Realm.Table.MovieLoungeRealmConverter;
import com.peltebex.truetv.constant.RealmConfigConstant;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class HistoryRealm extends RealmController {
    public static final String KEY_PACKAGE_CODE = "package_code";
    private static HistoryRealm mInstance;
    private static final String KEY_RUNNING_NUMBER = "running_number";
    private final Class clazz = HistoryTable.class;

    public static HistoryRealm getInstance() {
        if (mInstance == null)
            mInstance = new HistoryRealm();
        return mInstance;
    }

    /**
     * Removes an existing row for the package, which also clears its LastEpisodeRealm entry,
     * before upserting the new one.
     */
    private boolean addData(HistoryTable table) {
        String key = table.getPackageCode();
        if (isContain(key)) {
            delete(KEY_PACKAGE_CODE, key);
        }
        return saveObject(table);
    }

    /**
     * At the limit a package already stored is replaced in place; a new one first evicts the
     * lowest running number. Example: limit 50, 50 rows, unseen package: autoDelete then addData.
     */
    public boolean write(HistoryTable table) {
        String key = table.getPackageCode();
        return canWrite() ?
                addData(table) :
                isContain(key) ? addData(table) : autoDelete() ? addData(table) : false;
    }

    /**
     * Running number and timestamp are set before the capped write. The non-short-circuit & runs
     * the LastEpisodeRealm write too, and the result is true only when both succeed.
     */
    public boolean write(MovieLoungeRealmConverter converter) {
        HistoryTable historyTable = MovieLoungeRealmConverter.createHistoryTable(converter);
        historyTable.setRunningNumber(nextRunningNumber(clazz, KEY_RUNNING_NUMBER));
        historyTable.setDateTimeStamp(CoreApplication.getAppCurrentTimeStamp());
        boolean flag = write(historyTable);
        return flag & LastEpisodeRealm.getInstance().write(converter);
    }

    /**
     * Evicts the oldest row by smallest running number; an empty table makes the lookup throw,
     * which is logged, and false is returned after the commit.
     */
    public boolean autoDelete() {
        getRealm().beginTransaction();
        boolean flag = false;
        try {
            long minRunningNumber = getRealm().where(clazz).min(KEY_RUNNING_NUMBER).longValue();
            HistoryTable table = (HistoryTable) getRealm().where(clazz).equalTo(KEY_RUNNING_NUMBER, minRunningNumber).findFirst();
            table.getPackageCode();
            table.deleteFromRealm();
            flag = true;
        } catch (Exception e) {
            logE(e.getMessage());
        }
        getRealm().commitTransaction();
        return flag;
    }

    /**
     * OR query over the values, e.g. with field package_code, values p1 and p2 match either code;
     * with no values every row matches. True only if rows were removed here and LastEpisodeRealm
     * also deleted by package_code.
     */
    public boolean delete(String field, String... key) {
        getRealm().beginTransaction();
        boolean flag = false;
        try {
            RealmQuery query = getRealm().where(clazz);
            for (int i = 0; i < key.length; i++) {
                if (i > 0) {
                    query = query.or();
                }
                query = query.equalTo(field, key[i]);

            }
            RealmResults results = query.findAll();

            if (results.size() > 0) {
                results.deleteAllFromRealm();
                flag = true;
            }
        } catch (Exception e) {
            logE(e.getMessage());
        }
        getRealm().commitTransaction();
        return flag & LastEpisodeRealm.getInstance().delete(KEY_PACKAGE_CODE, key);
    }

    public boolean isContain(String key, String value) {
        return getRealm().where(clazz).equalTo(key, value).findFirst() != null;
    }

    public boolean isContain(String key) {
        return isContain(KEY_PACKAGE_CODE, key);
    }

    public HistoryTable readByPackageCode(String key) {
        return readByKey(KEY_PACKAGE_CODE, key);
    }

    public HistoryTable readByKey(String keyName, String keyValue) {
        getRealm().beginTransaction();
        HistoryTable historyTable = (HistoryTable) getRealm().where(clazz).equalTo(keyName, keyValue).findFirst();
        getRealm().commitTransaction();
        return historyTable;
    }

    public ArrayList<HistoryTable> readAll(boolean sort) {
        RealmResults<HistoryTable> results = (RealmResults<HistoryTable>) queryAll(clazz);
        if (sort) {
            results = results.sort(KEY_RUNNING_NUMBER, Sort.DESCENDING);
        }
        return new ArrayList<>(results);
    }

    /**
     * Entries need a break point of at least one minute and more time left than a
     * duration-dependent margin: 1 minute under 30 minutes, 3 under an hour, otherwise 5. Example:
     * a 45-minute video stopped at 10 minutes has 35 left, above 3, so it is kept; a 20-minute
     * video at 19.5 minutes has 30 seconds left and is dropped. At most 10 entries are returned.
     */
    public ArrayList<HistoryTable> getContinueWatching(boolean sort) {
        ArrayList<HistoryTable> list = readAll(sort);
        ArrayList<HistoryTable> resultList = new ArrayList<>();
        for (HistoryTable history : list) {
            LastEpisodeTable lastEpisode = LastEpisodeRealm.getInstance().readByPackageCode(history.getPackageCode());
            long breakPoint = lastEpisode.getBreakPoint();
            long duration = lastEpisode.getDuration();
            long timeLeft = duration - breakPoint;
            long limit = 5 * 60 * 1000; // 5 min
            if (duration < 30 * 60 * 1000) {
                limit = 60 * 1000; // 1 min
            } else if (duration < 60 * 60 * 1000) {
                limit = 3 * 60 * 1000; // 3 min
            }
            if (breakPoint >= 1000 * 60 && timeLeft > limit) {
                resultList.add(history);
            }
            if (resultList.size() >= 10) break;
        }
        return resultList;
    }

    public long getCount() {
        return countAll(clazz);
    }

    /**
     * Zero or below means no cap; otherwise writes are allowed while the count is under the limit.
     */
    public boolean canWrite() {
        long limit = RealmConfigConstant.getLimitVideoHistory();
        return limit <= 0 || getCount() < RealmConfigConstant.getLimitVideoHistory();
    }

    /**
     * Runs the local age cutoff first, then the Firebase-based package expiry.
     */
    public void deleteExpireData(){
        deleteExpireLocalData();
        deleteExpireDataFromFirebase();
    }

    /**
     * Cutoff is app time minus the configured expiry span, and rows with an earlier date_timestamp
     * are removed; e.g. time 1,000,000 and span 100,000 remove rows stamped before 900,000.
     */
    public void deleteExpireLocalData() {
        long limitTimeStamp = CoreApplication.getAppCurrentTimeStamp() - RealmConfigConstant.getHistoryExpireDate();
        executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults results = getRealm().where(clazz).lessThan("date_timestamp", limitTimeStamp).findAll();
                if (results.size() > 0) {
                    results.deleteAllFromRealm();
                }
            }
        });
    }

    /**
     * Walks premium/sub_items in the cached movie shelf snapshot and collects package codes whose
     * expire_datetime is at or before the current app time; nothing happens when the snapshot is
     * null, and any failure is logged.
     */
    public void deleteExpireDataFromFirebase() {
        try {
            DataSnapshot movieShelfSnapshot = CoreApplication.getMovieShelfRawData();
            if (movieShelfSnapshot != null) {
                long currentTimeStamp = CoreApplication.getAppCurrentTimeStamp();
                DataSnapshot premiumSnapshot = movieShelfSnapshot.child("premium").child("sub_items");
                ArrayList<String> expireList = new ArrayList<>();
                for (DataSnapshot snapshot : premiumSnapshot.getChildren()) {
                    String expireDateTime = snapshot.child("expire_datetime").getValue(String.class);
                    String package_code = snapshot.child("package_code").getValue(String.class);
                    if (!TextUtils.isEmpty(expireDateTime)) {
                        // Values longer than ten characters are parsed with hours and minutes,
                        // shorter ones as a date only.
                        long expireDateTimeMilliSec = TimePlus.dateStringToMillis(expireDateTime, expireDateTime.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
                        if (currentTimeStamp >= expireDateTimeMilliSec) {
                            expireList.add(package_code);
                        }
                    }
                }
                if (expireList.size() > 0) {
                    String[] expireArray = new String[expireList.size()];
                    expireArray = expireList.toArray(expireArray);
                    // Removes the expired packages from history, which also clears
                    // LastEpisodeRealm, and from VideoTimerRealm.
                    delete(HistoryRealm.KEY_PACKAGE_CODE, expireArray);
                    VideoTimerRealm.getInstance().delete(KEY_PACKAGE_CODE, expireArray);
                }
            }
        } catch (Exception ex) {
            logE("Fail : " + ex.getMessage());
        }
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
        // After clearing this table it also clears LastEpisodeRealm and VideoTimerRealm, each
        // through its own call.
        LastEpisodeRealm.getInstance().clearAll();
        VideoTimerRealm.getInstance().clearAll();
    }

    private void logI(String key, String msg) {
        LogPlus.i("TAG_REALM_HISTORY_" + key, msg);
    }

    private void logE(String msg) {
        LogPlus.e("TAG_REALM_HISTORY_", msg);
    }
}
