package com.selrebex.moments.storage;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps lists of parcelables as files in the app's private files directory.
 */
public final class LocalParcelStore {

    /**
     * Reads the stream to its end; a null stream gives no bytes.
     */
    public static byte[] readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A null stream gives an empty array rather than an exception.
        if (stream == null) return out.toByteArray();
        // Read in 1024-byte chunks: a 2500-byte file takes three reads of 1024, 1024 and 452
        // bytes.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = stream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    public static void save(Context context, String name, List<? extends Parcelable> values) {
        Parcel parcel = Parcel.obtain();
        try {
            // The count goes first so load knows how many entries follow.
            parcel.writeInt(values.size());
            for (Parcelable value : values) {
                // Records the class name with each value, so load needs a class loader that can
                // find those classes.
                parcel.writeParcelable(value, 0);
            }
            // Replaces any earlier file with the same name in the app's files directory.
            FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name));
            try {
                out.write(parcel.marshall());
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.w("LocalParcelStore", "cannot save " + name, e);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * @return what was saved under the name, or an empty list when nothing readable was.
     */
    public static <T extends Parcelable> List<T> load(Context context, String name, ClassLoader loader) {
        List<T> values = new ArrayList<T>();
        File file = new File(context.getFilesDir(), name);
        // A missing file gives an empty list without logging.
        if (!file.isFile()) return values;
        Parcel parcel = Parcel.obtain();
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] data;
            try {
                data = readAll(in);
            } finally {
                in.close();
            }
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            // The count comes from the file itself, and a count that does not fit the data fails
            // partway through the loop.
            int size = parcel.readInt();
            for (int index = 0; index < size; index++) {
                // An entry written as null comes back as null.
                T value = parcel.readParcelable(loader);
                values.add(value);
            }
        } catch (IOException | RuntimeException e) {
            Log.w("LocalParcelStore", "cannot load " + name, e);
            // Partial results are dropped: the caller gets either every entry or an empty list.
            values.clear();
        } finally {
            parcel.recycle();
        }
        return values;
    }

    private LocalParcelStore() {
    }
}
