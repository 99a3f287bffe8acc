// Stand-in for Realm's io.realm.RealmMigration: run by RealmStore when a configuration raises the schema version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
