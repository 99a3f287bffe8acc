/*
 * Realm transaction that upserts its object field by primary key, logging any failure under this
 * class name instead of letting it cancel the transaction.
 */
package com.peltebex.truetv.Realm;

import com.peltebex.truetv.HelperPlus.LogPlus;

import io.realm.Realm;
import io.realm.RealmObject;

class SaveObjectTransaction implements Realm.Transaction {

    Object object;

    @Override
    public void execute(Realm realm) {
        try {
            realm.copyToRealmOrUpdate((RealmObject) object);
        } catch (Exception e) {
            LogPlus.e(this.getClass().getName(), e.getMessage());
        }
    }
}
