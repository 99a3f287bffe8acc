/*
 * Upgrades the Realm schema step by step: each version number from the stored old version up to
 * the constant new_version runs its matching schema change, so an old version 3 runs the steps for
 * 3, 4 and 5.
 */
package com.peltebex.truetv.Realm;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmSchema;

public class RealmMigration implements io.realm.RealmMigration {
    public static final long old_version = 5;
    public static final long new_version = 6;

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        // The upper bound is the new_version constant, not the newVersion argument; version 6 has
        // no step.
        for (long i = oldVersion; i <= new_version; i++) {
            if (i == 5) {
                schema.get("SettingTable")
                        .addField("version_what_new", String.class);
            } else if (i == 4) {
                schema.get("DeveloperTable")
                        .removeField("favoriteLimit")
                        .removeField("watchLaterLimit")
                        .removeField("historyLimit")
                        .removeField("expireDateLimit");
            } else if (i == 3) {
                schema.get("SettingTable").addField("epl_filter_team", String.class);
            } else if (i == 2) {
                // Creates the channel history table with channel_code as primary key, which the
                // upserts in RealmController depend on.
                schema.create("ChannelHistoryTable")
                        .addField("channel_code", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("date_timestamp", long.class)
                        .addField("running_number", long.class)
                ;
                schema.get("FavoriteChannelTable")
                        .removeField("data");
            }
        }
    }
}
