/*
 * Keeps a downloaded avatar image in the app cache directory under its file name. It also records,
 * in private shared preferences, the time of the last successful download. cacheImageFromFirebase
 * fetches the file from the Firebase Storage of the app registered as "universe", writes it there,
 * stamps the time and notifies a listener. getCacheImage returns the local file only when both the
 * timestamp check and the existence check pass, and invalidateCache deletes the file. Reading,
 * downloading and deleting all use the path from getFileLocation.
 */
package com.vellelia.universesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.vellelia.universesdk.views.UniverseCropProfileActivity;

import java.io.File;

public class AvatarCacheManager {
    private static final long CACHE_DURATION = 0;
    private static final String PREF_NAME_AVATAR_VERSION = "universe.avatar.version";
    private static final String PREF_KEY_AVATAR_VERSION_EXPIRATION = "universe.avatar.version.expiration";

    @Nullable
    public static File getCacheImage(Context context, String fileName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME_AVATAR_VERSION, Context.MODE_PRIVATE);
        long expirationDate = sharedPreferences.getLong(PREF_KEY_AVATAR_VERSION_EXPIRATION, 0);
        // Returns null whenever the current time is later than the stored time. When nothing is
        // stored, the default 0 makes every call miss: for example, now=1000 and stored=0 gives
        // 1000 > 0.
        if (System.currentTimeMillis() - expirationDate > 0) {
            return null;
        }
        File fileLoc = getFileLocation(context, fileName);
        if (!fileLoc.exists()) {
            return null;
        }
        return fileLoc;
    }

    public static void cacheImage(Context context, String fileName, Bitmap bitmap) {
    }

    public static void cacheImageFromFirebase(final Context context, final String fileName, final IAvatarCacheResultListener listener) {
        // FirebaseApp.getInstance throws IllegalStateException if no app named "universe" has been
        // initialized, so the host must set that app up before any avatar is loaded.
        FirebaseStorage storage = FirebaseStorage.getInstance(FirebaseApp.getInstance("universe"));
        // Each retry limit is 7000 ms, so a failing download reports failure after about that long
        // instead of retrying for the default period.
        storage.setMaxUploadRetryTimeMillis(7000);
        storage.setMaxDownloadRetryTimeMillis(7000);
        storage.setMaxOperationRetryTimeMillis(7000);
        StorageReference imageReference = storage.getReference().child(UniverseCropProfileActivity.PATH_IMAGE_PROFILE + fileName + UniverseCropProfileActivity.TYPE_IMAGE_PROFILE);
        imageReference.getFile(getFileLocation(context, fileName))
                .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME_AVATAR_VERSION, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // The stored value is the download time, which getCacheImage compares
                        // against the current time.
                        editor.putLong(PREF_KEY_AVATAR_VERSION_EXPIRATION, System.currentTimeMillis());
                        editor.commit();
                        // Hands back the same path the download was written to.
                        listener.completed(getFileLocation(context, fileName));
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        listener.failure();
                    }
                });
    }

    public static void invalidateCache(Context context, String fileName) {
        File file = getFileLocation(context, fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    private static File getFileLocation(Context context, String fileName) {
        return new File(context.getCacheDir(), fileName);
    }


    interface IAvatarCacheResultListener {
        void completed(File file);

        void failure();
    }
}
