// Stand-in for firebase-database (not served): one in-memory database per FirebaseApp, read from a JSON file (system property firebase.database.file, default stubs/firebase-database.json).
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.IdentityHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<FirebaseApp, FirebaseDatabase> INSTANCES = new IdentityHashMap<>();

    private final FirebaseApp app;
    final DataTree tree;

    private FirebaseDatabase(FirebaseApp app, DataTree tree) {
        this.app = app;
        this.tree = tree;
    }

    public static FirebaseDatabase getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    /**
     * Each app gets its own copy of the file's tree, so writes through one app are not seen by
     * another.
     */
    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        FirebaseDatabase database = INSTANCES.get(app);
        if (database == null) {
            database = new FirebaseDatabase(app, DataTree.load());
            INSTANCES.put(app, database);
        }
        return database;
    }

    public FirebaseApp getApp() {
        return app;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        // An invalid path gives IllegalArgumentException here, not the SDK's DatabaseException.
        return new DatabaseReference(this, DataTree.normalize(path));
    }
}
