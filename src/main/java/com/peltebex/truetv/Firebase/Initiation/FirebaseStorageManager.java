package com.peltebex.truetv.Firebase.Initiation;

import com.google.firebase.storage.FirebaseStorage;

/**
 * Class FirebaseStorageManager
 */
public class FirebaseStorageManager {

    private final FirebaseStorage mFirebaseStorage;

    /**
     * Building the FirebaseStorage in FirebaseManager
     */
    public FirebaseStorageManager() {
        // Wraps the default Firebase app's shared storage instance.
        mFirebaseStorage = FirebaseStorage.getInstance();
    }

    /**
     * Once an object with the FirebaseStorage in FireBaseManager is invoked,
     * getting a FirebaseStorage object
     *
     * @return a FirebaseStorage object
     */
    public FirebaseStorage build() {
        // Returns the same object on every call.
        return mFirebaseStorage;
    }
}
