// Stand-in for Realm's io.realm.Sort: the direction RealmResults.sort orders rows in.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
