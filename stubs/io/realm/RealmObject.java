// Stand-in for Realm's io.realm.RealmObject: base of the stored model classes, managed when it is a row of a RealmStore.
package io.realm;

public abstract class RealmObject {
    /**
     * Writes to managed fields go unchecked here; Realm throws outside a write transaction.
     */
    transient RealmStore realmStore;
    transient boolean realmDeleted;

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realmStore.delete(this);
    }
}
