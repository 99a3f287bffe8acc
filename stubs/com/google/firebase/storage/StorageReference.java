// Stand-in for firebase-storage (not served): one object path in the local bucket folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StorageReference {
    private static final Executor IO = Executors.newSingleThreadExecutor();

    private final File bucket;
    private final String path;

    StorageReference(File bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    /**
     * Leading, trailing and doubled slashes are dropped, so "/Banner/x.png" is "Banner/x.png".
     */
    public StorageReference child(String pathString) {
        StringBuilder builder = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            if (builder.length() > 0) builder.append('/');
            builder.append(segment);
        }
        return new StorageReference(bucket, builder.toString());
    }

    /**
     * A file: Uri of the stored object; fails when there is none.
     */
    public Task<Uri> getDownloadUrl() {
        return Tasks.call(IO, new Callable<Uri>() {
            @Override
            public Uri call() throws Exception {
                return Uri.fromFile(existingObject());
            }
        });
    }

    /**
     * Copies the stored object into the file, replacing it.
     */
    public FileDownloadTask getFile(final File destinationFile) {
        return new FileDownloadTask(Tasks.call(IO, new Callable<FileDownloadTask.TaskSnapshot>() {
            @Override
            public FileDownloadTask.TaskSnapshot call() throws Exception {
                File source = existingObject();
                Files.copy(source.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return new FileDownloadTask.TaskSnapshot(source.length());
            }
        }));
    }

    /**
     * Stores the bytes as the object, replacing it.
     */
    public Task<Void> putBytes(final byte[] bytes) {
        // Returns a plain Task; Firebase returns an UploadTask.
        return Tasks.call(IO, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                File file = new File(bucket, path);
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), bytes);
                return null;
            }
        });
    }

    /**
     * Removes the object; fails when there is none.
     */
    public Task<Void> delete() {
        return Tasks.call(IO, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Files.delete(existingObject().toPath());
                return null;
            }
        });
    }

    private File existingObject() throws FileNotFoundException {
        File file = new File(bucket, path);
        if (path.isEmpty() || !file.isFile()) {
            // Firebase fails here with a StorageException instead.
            throw new FileNotFoundException("Object does not exist at location: " + path);
        }
        return file;
    }
}
