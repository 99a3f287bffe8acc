// Stand-in for Realm's io.realm.RealmObjectSchema: field edits of a migration; the in-memory rows keep the model classes' fields.
package io.realm;

public class RealmObjectSchema {
    RealmObjectSchema() {
    }

    /**
     * Does nothing here; Realm adds the column and throws if the field already exists.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        return this;
    }
}
