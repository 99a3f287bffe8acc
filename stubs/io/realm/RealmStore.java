// Stand-in for Realm's native storage engine: the in-memory tables of one RealmConfiguration, shared by its Realm instances.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, ClassInfo> INFOS = new ConcurrentHashMap<>();

    private final byte[] encryptionKey;
    private long schemaVersion;
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, List<RealmObject>> savedTables;
    private Map<RealmObject, Object[]> savedValues;

    private RealmStore(RealmConfiguration configuration) {
        encryptionKey = configuration.encryptionKey;
        schemaVersion = configuration.schemaVersion;
    }

    static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.path);
        if (store == null) {
            store = new RealmStore(configuration);
            STORES.put(configuration.path, store);
            return store;
        }
        if (!Arrays.equals(store.encryptionKey, configuration.encryptionKey)) {
            throw new IllegalArgumentException("Wrong encryption key for Realm '" + configuration.path + "'.");
        }
        if (configuration.schemaVersion < store.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                    + " is less than last set version " + store.schemaVersion + ".");
        }
        if (configuration.schemaVersion > store.schemaVersion) {
            if (configuration.migration != null) {
                configuration.migration.migrate(new DynamicRealm(new RealmSchema()), store.schemaVersion, configuration.schemaVersion);
            }
            store.schemaVersion = configuration.schemaVersion;
        }
        return store;
    }

    static ClassInfo info(Class<?> clazz) {
        return INFOS.computeIfAbsent(clazz, ClassInfo::new);
    }

    static Object value(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object row, Object value) {
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------ transactions ------------------------------------

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void begin() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (this) {
            savedTables = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                for (RealmObject row : entry.getValue()) {
                    savedValues.put(row, values(row));
                }
            }
        }
    }

    void commit() {
        checkInTransaction();
        end();
    }

    void cancel() {
        checkInTransaction();
        synchronized (this) {
            for (List<RealmObject> rows : tables.values()) {
                for (RealmObject row : rows) {
                    if (!savedValues.containsKey(row)) row.realmDeleted = true;
                }
            }
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<RealmObject, Object[]> entry : savedValues.entrySet()) {
                RealmObject row = entry.getKey();
                List<Field> fields = info(row.getClass()).fields;
                for (int i = 0; i < fields.size(); i++) {
                    set(fields.get(i), row, entry.getValue()[i]);
                }
                row.realmDeleted = false;
            }
        }
        end();
    }

    private void end() {
        synchronized (this) {
            savedTables = null;
            savedValues = null;
        }
        writeLock.unlock();
    }

    private Object[] values(RealmObject row) {
        List<Field> fields = info(row.getClass()).fields;
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = value(fields.get(i), row);
        }
        return values;
    }

    // ------------------------------------ rows ------------------------------------

    private List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> rows(Class<E> clazz) {
        return new ArrayList<>((List<E>) table(clazz));
    }

    synchronized boolean isEmpty() {
        for (List<RealmObject> rows : tables.values()) {
            if (!rows.isEmpty()) return false;
        }
        return true;
    }

    synchronized RealmObject copy(RealmObject object, boolean update, Map<RealmObject, RealmObject> copied) {
        if (object.realmStore == this) {
            if (object.realmDeleted) {
                throw new IllegalStateException("This object was deleted from the Realm and can no longer be copied.");
            }
            return object;
        }
        RealmObject target = copied.get(object);
        if (target != null) return target;
        Class<?> clazz = object.getClass();
        ClassInfo info = info(clazz);
        for (Field field : info.required) {
            if (value(field, object) == null) {
                throw new IllegalArgumentException("Field '" + field.getName() + "' of class '" + clazz.getSimpleName()
                        + "' is required and cannot be null.");
            }
        }
        if (info.primaryKey != null) {
            Object key = value(info.primaryKey, object);
            for (RealmObject row : table(clazz)) {
                if (info.same(value(info.primaryKey, row), key)) {
                    target = row;
                    break;
                }
            }
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + key + " in class '"
                        + clazz.getSimpleName() + "'.");
            }
        }
        boolean isNew = target == null;
        if (isNew) {
            target = info.newInstance();
            target.realmStore = this;
        }
        copied.put(object, target);
        for (Field field : info.fields) {
            Object value = value(field, object);
            if (value instanceof RealmObject) {
                value = copy((RealmObject) value, update, copied);
            }
            set(field, target, value);
        }
        if (isNew) table(clazz).add(target);
        return target;
    }

    synchronized void delete(RealmObject row) {
        checkInTransaction();
        if (row.realmDeleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        List<RealmObject> rows = table(row.getClass());
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) {
                rows.remove(i);
                break;
            }
        }
        row.realmDeleted = true;
    }

    synchronized void deleteAll(Class<?> clazz) {
        checkInTransaction();
        List<RealmObject> rows = table(clazz);
        for (RealmObject row : rows) {
            row.realmDeleted = true;
        }
        rows.clear();
    }

    static final class ClassInfo {
        final Class<?> clazz;
        final List<Field> fields = new ArrayList<>();
        final List<Field> required = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;

        private ClassInfo(Class<?> clazz) {
            if (!RealmObject.class.isAssignableFrom(clazz) || clazz == RealmObject.class) {
                throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
            }
            this.clazz = clazz;
            for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isAnnotationPresent(Ignore.class) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    byName.put(field.getName(), field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) primaryKey = field;
                    if (field.isAnnotationPresent(Required.class) && !field.getType().isPrimitive()) required.add(field);
                }
            }
        }

        Field field(String name) {
            Field field = byName.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Field '" + name + "' does not exist in class '" + clazz.getSimpleName() + "'.");
            }
            return field;
        }

        boolean same(Object a, Object b) {
            if (a instanceof Number && b instanceof Number) return ((Number) a).longValue() == ((Number) b).longValue();
            return a == null ? b == null : a.equals(b);
        }

        RealmObject newInstance() {
            try {
                java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create an instance of " + clazz.getName(), e);
            }
        }
    }
}
