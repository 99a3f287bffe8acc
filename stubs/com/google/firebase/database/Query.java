// Stand-in for firebase-database (not served): a location that listeners can watch.
package com.google.firebase.database;

public class Query {
    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Called at once with the current value, then after every write that changes it.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Never calls onCancelled, unlike the SDK on a denied read.
        database.tree.addListener(path, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.tree.addListener(path, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.tree.removeListener(path, listener);
    }
}
