// Stand-in for Realm's io.realm.RealmSchema: the in-memory store takes its columns from the model classes, so a migration has no table to alter.
package io.realm;

public class RealmSchema {
    RealmSchema() {
    }

    /**
     * Never null here; Realm returns null for a class that is not in the schema.
     */
    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema();
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema();
    }
}
