// Stand-in for firebase-storage (not served): a bucket per FirebaseApp kept as local files (system property firebase.storage.dir, default stubs/firebase-storage; apps other than the default one in a sub-folder named after the app).
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.IdentityHashMap;
import java.util.Map;

public class FirebaseStorage {
    static final String DIR_PROPERTY = "firebase.storage.dir";
    private static final String DEFAULT_DIR = "stubs/firebase-storage";
    private static final Map<FirebaseApp, FirebaseStorage> INSTANCES = new IdentityHashMap<>();

    private final File bucket;
    private long maxUploadRetryTimeMillis = 600000;
    private long maxDownloadRetryTimeMillis = 600000;
    private long maxOperationRetryTimeMillis = 120000;

    private FirebaseStorage(File bucket) {
        this.bucket = bucket;
    }

    public static FirebaseStorage getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseStorage getInstance(FirebaseApp app) {
        FirebaseStorage storage = INSTANCES.get(app);
        if (storage == null) {
            File root = new File(System.getProperty(DIR_PROPERTY, DEFAULT_DIR));
            storage = new FirebaseStorage(app.isDefaultApp() ? root : new File(root, app.getName()));
            INSTANCES.put(app, storage);
        }
        return storage;
    }

    public StorageReference getReference() {
        return new StorageReference(bucket, "");
    }

    /**
     * The retry limits are kept; local files need no retries.
     */
    public void setMaxUploadRetryTimeMillis(long maxTransferRetryMillis) {
        maxUploadRetryTimeMillis = maxTransferRetryMillis;
    }

    public void setMaxDownloadRetryTimeMillis(long maxTransferRetryMillis) {
        maxDownloadRetryTimeMillis = maxTransferRetryMillis;
    }

    public void setMaxOperationRetryTimeMillis(long maxTransferRetryMillis) {
        maxOperationRetryTimeMillis = maxTransferRetryMillis;
    }
}
