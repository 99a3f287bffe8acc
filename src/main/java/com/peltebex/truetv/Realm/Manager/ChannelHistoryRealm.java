/*
 * Keeps a capped list of watched channel codes in Realm, one row per code, ordered by a running
 * number. write(String) stamps a new row with the next running number and the app time;
 * write(ChannelHistoryTable) then adds it, replaces an existing row for that code, or evicts the
 * oldest row when the limit is reached. Deleting codes also deletes them from LastEpisodeRealm.
 */
package com.peltebex.truetv.Realm.Manager;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.Realm.RealmController;
import com.peltebex.truetv.Realm.Table.ChannelHistoryTable;
import com.peltebex.truetv.constant.RealmConfigConstant;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class ChannelHistoryRealm extends RealmController {
    public static final String KEY_CHANNEL_CODE = "channel_code";
    private static ChannelHistoryRealm mInstance;
    private static final String KEY_RUNNING_NUMBER = "running_number";
    private final Class clazz = ChannelHistoryTable.class;

    public static ChannelHistoryRealm getInstance() {
        if (mInstance == null)
            mInstance = new ChannelHistoryRealm();
        return mInstance;
    }

    /**
     * Drops any existing row for the same code first, which also clears it from LastEpisodeRealm,
     * then upserts in a separate transaction.
     */
    private boolean addData(ChannelHistoryTable table) {
        String key = table.getChannelCode();
        if (isContain(key)) {
            delete(KEY_CHANNEL_CODE, key);
        }
        return saveObject(table);
    }

    /**
     * Below the limit the row is added; at the limit an already-present code is replaced so the
     * count stays the same; otherwise the oldest row is evicted first. Example: limit 20, 20 rows,
     * new code: autoDelete runs, then addData.
     */
    public boolean write(ChannelHistoryTable table) {
        String key = table.getChannelCode();
        return canWrite() ?
                addData(table) :
                isContain(key) ? addData(table) : autoDelete() ? addData(table) : false;
    }

    /**
     * The running number is taken before writing, so a revisited code gets a higher number than
     * the row it replaces.
     */
    public boolean write(String channelCode) {
        ChannelHistoryTable table = new ChannelHistoryTable();
        table.setRunningNumber(nextRunningNumber(clazz, KEY_RUNNING_NUMBER));
        table.setChannelCode(channelCode);
        table.setDateTimeStamp(CoreApplication.getAppCurrentTimeStamp());
        return write(table);
    }

    /**
     * Cutoff is app time minus the configured expiry span; rows stamped strictly earlier go.
     * Example: time 1,000,000 and span 100,000 give cutoff 900,000, so a row at 899,999 is removed
     * and one at 900,000 kept.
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
     * Removes the row with the smallest running number. On an empty table the lookup throws, the
     * error is logged and false is returned; the transaction commits either way.
     */
    public boolean autoDelete() {
        getRealm().beginTransaction();
        boolean flag = false;
        try {
            long minRunningNumber = getRealm().where(clazz).min(KEY_RUNNING_NUMBER).longValue();
            ChannelHistoryTable table = (ChannelHistoryTable) getRealm().where(clazz).equalTo(KEY_RUNNING_NUMBER, minRunningNumber).findFirst();
            table.getChannelCode();
            table.deleteFromRealm();
            flag = true;
        } catch (Exception e) {
            logE(e.getMessage());
        }
        getRealm().commitTransaction();
        return flag;
    }

    /**
     * ORs one equality per value, e.g. keys a and b give field == a or field == b; with no keys
     * there is no condition and every row matches. True only if rows were removed here and
     * LastEpisodeRealm, queried by channel_code, also reported a deletion.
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
        // The non-short-circuit & makes the LastEpisodeRealm deletion run even when nothing
        // matched here.
        return flag & LastEpisodeRealm.getInstance().delete(KEY_CHANNEL_CODE, key);
    }

    public boolean isContain(String key, String value) {
        return getRealm().where(clazz).equalTo(key, value).findFirst() != null;
    }

    public boolean isContain(String key) {
        return isContain(KEY_CHANNEL_CODE, key);
    }

    public ChannelHistoryTable readByChannelCode(String key) {
        return readByKey(KEY_CHANNEL_CODE, key);
    }

    public ChannelHistoryTable readByKey(String keyName, String keyValue) {
        getRealm().beginTransaction();
        ChannelHistoryTable channelHistoryTable = (ChannelHistoryTable) getRealm().where(clazz).equalTo(keyName, keyValue).findFirst();
        getRealm().commitTransaction();
        return channelHistoryTable;
    }

    /**
     * Descending running number puts the latest writes first; the copy is a plain list of the
     * Realm-backed objects.
     */
    public ArrayList<ChannelHistoryTable> readAll(boolean sort) {
        RealmResults<ChannelHistoryTable> results = (RealmResults<ChannelHistoryTable>) queryAll(clazz);
        if (sort) {
            results = results.sort(KEY_RUNNING_NUMBER, Sort.DESCENDING);
        }
        return new ArrayList<>(results);
    }

    public long getCount() {
        return countAll(clazz);
    }

    /**
     * Zero or below means unlimited; with a limit of 30, 29 rows allow a write and 30 do not.
     */
    public boolean canWrite() {
        long limit = RealmConfigConstant.getLimitChannelHistory();
        return limit <= 0 || getCount() < RealmConfigConstant.getLimitChannelHistory();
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

    private void logI(String key, String msg) {
        LogPlus.i("TAG_REALM_CHANNEL_HISTORY_" + key, msg);
    }

    private void logE(String msg) {
        LogPlus.e("TAG_REALM_CHANNEL_HISTORY_", msg);
    }
}
