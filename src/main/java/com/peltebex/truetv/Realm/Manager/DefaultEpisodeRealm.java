/*
 * Reads and deletes DefaultEpisodeTable rows through the Realm held by RealmController: single
 * lookups by episode id or any field, a full listing optionally newest-first by running number, an
 * OR-based bulk delete and a full clear. Unlike the history managers, deleting here touches no
 * other table.
 */
package com.peltebex.truetv.Realm.Manager;

import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.Realm.RealmController;
import com.peltebex.truetv.Realm.Table.DefaultEpisodeTable;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class DefaultEpisodeRealm extends RealmController {
    public static final String KEY_EPISODE_ID = "episode_id";
    private static DefaultEpisodeRealm mInstance;
    private final Class clazz = DefaultEpisodeTable.class;

    public static DefaultEpisodeRealm getInstance() {
        if (mInstance == null)
            mInstance = new DefaultEpisodeRealm();
        return mInstance;
    }

    public DefaultEpisodeTable readByEpisodeId(String key) {
        return readByKey(KEY_EPISODE_ID, key);
    }

    /**
     * Wraps the query in a begin/commit pair and returns the first live match, or null when none
     * matches.
     */
    public DefaultEpisodeTable readByKey(String keyName, String keyValue) {
        getRealm().beginTransaction();
        DefaultEpisodeTable defaultEpisodeTable = (DefaultEpisodeTable) getRealm().where(clazz).equalTo(keyName, keyValue).findFirst();
        getRealm().commitTransaction();
        return defaultEpisodeTable;
    }

    /**
     * Descending running_number puts the highest numbers first; the ArrayList holds the
     * Realm-backed objects.
     */
    public ArrayList<DefaultEpisodeTable> readAll(boolean sort) {
        RealmResults<DefaultEpisodeTable> results = (RealmResults<DefaultEpisodeTable>) queryAll(clazz);
        if (sort) {
            results = results.sort("running_number", Sort.DESCENDING);
        }
        return new ArrayList<>(results);
    }

    public long getCount() {
        return countAll(clazz);
    }

    /**
     * One equality per value joined with or(), e.g. values a and b match field == a or field == b;
     * no values means no condition, so every row matches and is removed. Errors are logged and the
     * transaction still commits; true only when something was deleted.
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
        return flag;
    }


    /**
     * The exception is caught inside the transaction body, so executeTransaction commits rather
     * than cancels.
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

    private void logI(String key, String msg) {
        LogPlus.i("TAG_REALM_DEFAULT_EPISODE_" + key, msg);
    }

    private void logE(String msg) {
        LogPlus.e("TAG_REALM_DEFAULT_EPISODE_", msg);
    }
}
