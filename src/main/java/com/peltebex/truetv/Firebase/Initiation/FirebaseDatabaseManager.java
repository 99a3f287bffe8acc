package com.peltebex.truetv.Firebase.Initiation;

import com.google.firebase.database.FirebaseDatabase;

/**
 * Class FirebaseDatabaseManager
 */
public class FirebaseDatabaseManager {

    private final FirebaseDatabase mFirebaseDatabase;

    /**
     * Building the FirebaseDatabase in FirebaseManager
     */
    public FirebaseDatabaseManager() {
        // Uses the default Firebase app's shared database; every manager wraps the same instance.
        mFirebaseDatabase = FirebaseDatabase.getInstance();
    }

    /**
     * Once an object with the Database in FireBaseManager is invoked,
     * getting a FirebaseDatabase object
     *
     * @return a FirebaseDatabase object
     */
    public FirebaseDatabase build() {
        // Returns the same object on every call.
        return mFirebaseDatabase;
    }
}
