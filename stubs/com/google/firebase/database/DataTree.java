// Stand-in for firebase-database (not served): the in-memory tree of one database, its writes and its listeners.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Nodes are TreeMaps in Firebase key order; leaves are String, Long, Double or Boolean. A write
 * copies the maps along its path, so a snapshot keeps the tree it was taken from.
 */
final class DataTree {
    static final String FILE_PROPERTY = "firebase.database.file";
    static final String DEFAULT_FILE = "stubs/firebase-database.json";

    /**
     * Keys that read as 32-bit integers come first, in numeric order, then the others in string
     * order.
     */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asIndex(a);
            Integer ib = asIndex(b);
            if (ia != null && ib != null) return ia.compareTo(ib);
            if (ia != null) return -1;
            if (ib != null) return 1;
            return a.compareTo(b);
        }
    };

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastPushRandom = new int[12];

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private Handler mainHandler;

    private static final class Registration {
        final String path;
        final ValueEventListener listener;
        final boolean once;

        Registration(String path, ValueEventListener listener, boolean once) {
            this.path = path;
            this.listener = listener;
            this.once = once;
        }
    }

    DataTree(Object root) {
        this.root = root;
    }

    static DataTree load() {
        String name = System.getProperty(FILE_PROPERTY);
        File file = new File(name != null ? name : DEFAULT_FILE);
        if (!file.isFile()) {
            if (name != null) throw new IllegalStateException("Firebase database file not found: " + file.getAbsolutePath());
            return new DataTree(null);
        }
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return new DataTree(fromJson(JsonParser.parseReader(reader)));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read Firebase database file " + file.getAbsolutePath(), e);
        }
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) return primitive.getAsBoolean();
            if (primitive.isNumber()) return normalizeNumber(primitive.getAsNumber());
            return primitive.getAsString();
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                Object child = fromJson(array.get(i));
                if (child != null) map.put(String.valueOf(i), child);
            }
        } else {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null) map.put(entry.getKey(), child);
            }
        }
        return map.isEmpty() ? null : Collections.unmodifiableMap(map);
    }

    /**
     * Whole numbers are kept as Long, so 5.0 reads back as 5; others as Double.
     */
    static Object normalizeNumber(Number number) {
        if (number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return number.longValue();
        }
        double value = number.doubleValue();
        if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 9.007199254740992E15) {
            return (long) value;
        }
        return value;
    }

    static Integer asIndex(String key) {
        if (key.isEmpty() || key.length() > 11) return null;
        if (!key.matches("-?(0|[1-9][0-9]*)") || key.equals("-0")) return null;
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    /**
     * "/a//b/" and "a/b" both give "a/b"; the root is "".
     */
    static String normalize(String path) {
        StringBuilder builder = new StringBuilder();
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            if (segment.matches(".*[.#$\\[\\]].*")) {
                // The Firebase SDK rejects such a path with DatabaseException; this stub throws
                // IllegalArgumentException instead.
                throw new IllegalArgumentException("Invalid Firebase Database path: " + path);
            }
            if (builder.length() > 0) builder.append('/');
            builder.append(segment);
        }
        return builder.toString();
    }

    static String join(String parent, String child) {
        String normalized = normalize(child);
        if (parent.isEmpty()) return normalized;
        return normalized.isEmpty() ? parent : parent + "/" + normalized;
    }

    static String lastSegment(String path) {
        if (path.isEmpty()) return null;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    static Object childOf(Object node, String path) {
        if (path.isEmpty()) return node;
        for (String segment : path.split("/")) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    synchronized Object get(String path) {
        return childOf(root, path);
    }

    /**
     * Stores the value (null removes the node) and tells every listener whose value changed.
     */
    void set(String path, Object value) {
        List<Object[]> events = new ArrayList<>();
        synchronized (this) {
            Object oldRoot = root;
            root = with(root, path.isEmpty() ? new String[0] : path.split("/"), 0, value);
            for (Registration registration : registrations) {
                Object before = childOf(oldRoot, registration.path);
                Object after = childOf(root, registration.path);
                if (!Objects.equals(before, after)) {
                    events.add(new Object[]{registration, after});
                }
            }
        }
        for (Object[] event : events) {
            post((Registration) event[0], event[1]);
        }
    }

    private static Object with(Object node, String[] segments, int index, Object value) {
        if (index == segments.length) return value;
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                map.put((String) entry.getKey(), entry.getValue());
            }
        }
        Object child = with(map.get(segments[index]), segments, index + 1, value);
        if (child == null) {
            map.remove(segments[index]);
        } else {
            map.put(segments[index], child);
        }
        return map.isEmpty() ? null : Collections.unmodifiableMap(map);
    }

    void addListener(String path, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(path, listener, once);
        Object value;
        synchronized (this) {
            registrations.add(registration);
            value = childOf(root, path);
        }
        post(registration, value);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener && registration.path.equals(path)) {
                registrations.remove(i);
            }
        }
    }

    private void post(final Registration registration, final Object value) {
        final DataSnapshot snapshot = new DataSnapshot(lastSegment(registration.path), value);
        handler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (DataTree.this) {
                    if (!registrations.contains(registration)) return;
                    if (registration.once) registrations.remove(registration);
                }
                registration.listener.onDataChange(snapshot);
            }
        });
    }

    private synchronized Handler handler() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    /**
     * 8 characters of time then 12 random ones, from an alphabet in ASCII order, so keys sort by
     * creation time; within one millisecond the random part counts up.
     */
    static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] time = new char[8];
        for (int i = 7; i >= 0; i--) {
            time[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) lastPushRandom[i] = RANDOM.nextInt(64);
        } else {
            int i = 11;
            while (i >= 0 && lastPushRandom[i] == 63) {
                lastPushRandom[i] = 0;
                i--;
            }
            if (i >= 0) lastPushRandom[i]++;
        }
        StringBuilder key = new StringBuilder(new String(time));
        for (int i = 0; i < 12; i++) key.append(PUSH_CHARS.charAt(lastPushRandom[i]));
        return key.toString();
    }
}
