// Stand-in for firebase-database (not served): a location that can be read, written and extended.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    /**
     * The path may hold several segments, e.g. "a/b".
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, DataTree.join(path, pathString));
    }

    /**
     * A child under a new key that sorts after every key pushed before it.
     */
    public DatabaseReference push() {
        return child(DataTree.nextPushKey());
    }

    /**
     * Stores strings, booleans, numbers, maps, lists and model objects (through their getters and
     * public fields); null removes the node. Listeners hear of the change before the task's
     * listeners run.
     */
    public Task<Void> setValue(Object value) {
        // The task is already complete; with the SDK it completes only once the server has
        // accepted the write.
        database.tree.set(path, ClassMapper.toTree(value));
        return Tasks.forResult(null);
    }
}
