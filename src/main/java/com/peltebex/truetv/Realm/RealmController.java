/*
 * Base for the Realm table managers: it captures the app's Realm once at construction and offers
 * shared helpers for upserts, full queries, counts and the next running number, all on that single
 * instance.
 */
package com.peltebex.truetv.Realm;

import com.peltebex.truetv.Application.CoreApplication;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

public class RealmController {
    private final Realm realm;

    protected RealmController() {
        realm = CoreApplication.getRealm();
    }

    public Realm getRealm() {
        return realm;
    }

    protected void executeTransaction(Realm.Transaction mTransaction) {
        realm.executeTransaction(mTransaction);
    }

    /**
     * Upserts by primary key; errors are swallowed and false is returned, but the transaction
     * still commits.
     */
    protected synchronized boolean saveObject(Object object) {
        getRealm().beginTransaction();
        boolean result = false;
        try {
            realm.copyToRealmOrUpdate((RealmObject) object);
            result = true;
        } catch (Exception e) {
        }
        getRealm().commitTransaction();
        return result;
    }

    protected RealmResults<? extends RealmObject> queryAll(Class<? extends RealmObject> clazz) {
        return getRealm().where(clazz).findAll();
    }

    protected long countAll(Class<? extends RealmObject> clazz) {
        return getRealm().where(clazz).count();
    }

    protected long nextRunningNumber(Class<? extends RealmObject> clazz,
                                     String key) {
        try {
            // Returns max + 1, e.g. 7 gives 8; 0 when the whole Realm is empty, or when the query
            // throws, as it does when this class has no rows and max yields null.
            return realm.isEmpty() ? 0 : (getRealm().where(clazz).max(key).longValue() + 1);
        } catch (Exception e) {
            return 0;
        }

    }
}
