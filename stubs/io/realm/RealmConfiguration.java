// Stand-in for Realm's io.realm.RealmConfiguration: names the in-memory RealmStore by the file path Realm would use, and gives its schema version, key and migration.
package io.realm;

import java.io.File;

public class RealmConfiguration {
    private static final String DEFAULT_REALM_NAME = "default.realm";
    private static final int KEY_LENGTH = 64;

    final String path;
    final long schemaVersion;
    final byte[] encryptionKey;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        path = new File(Realm.applicationContext.getFilesDir(), DEFAULT_REALM_NAME).getPath();
        schemaVersion = builder.schemaVersion;
        encryptionKey = builder.encryptionKey;
        migration = builder.migration;
    }

    public static class Builder {
        private long schemaVersion;
        private byte[] encryptionKey;
        private RealmMigration migration;

        public Builder() {
            if (!Realm.isInitialized()) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public Builder encryptionKey(byte[] key) {
            if (key == null) {
                throw new IllegalArgumentException("A non-null key must be provided");
            }
            if (key.length != KEY_LENGTH) {
                throw new IllegalArgumentException("The provided key must be " + KEY_LENGTH + " bytes. Yours was: " + key.length);
            }
            this.encryptionKey = key.clone();
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
