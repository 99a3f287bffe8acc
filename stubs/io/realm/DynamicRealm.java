// Stand-in for Realm's io.realm.DynamicRealm: hands a migration the schema of the in-memory store.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
