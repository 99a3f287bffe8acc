// Stand-in for Realm's io.realm.RealmQuery: filters the rows of one class in the in-memory RealmStore.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final RealmStore.ClassInfo info;
    private final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
        this.info = RealmStore.info(clazz);
        alternatives.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = field(fieldName, false);
        return add(row -> {
            Object stored = RealmStore.value(field, row);
            return value == null ? stored == null : value.equals(stored);
        });
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalTo(fieldName, value == null ? null : Long.valueOf(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        Field field = field(fieldName, true);
        return add(row -> {
            Object stored = RealmStore.value(field, row);
            return value == null ? stored == null : stored != null && ((Number) stored).longValue() == value;
        });
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        Field field = field(fieldName, true);
        return add(row -> {
            Object stored = RealmStore.value(field, row);
            return stored != null && ((Number) stored).longValue() < value;
        });
    }

    public RealmQuery<E> or() {
        if (alternatives.get(alternatives.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        alternatives.add(new ArrayList<>());
        return this;
    }

    /**
     * The results are a snapshot, so later writes leave them unchanged; Realm's RealmResults are
     * live and follow those writes.
     */
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (E row : store.rows(clazz)) {
            if (matches(row)) matches.add(row);
        }
        return new RealmResults<>(store, clazz, matches);
    }

    public E findFirst() {
        for (E row : store.rows(clazz)) {
            if (matches(row)) return row;
        }
        return null;
    }

    public long count() {
        return findAll().size();
    }

    public Number max(String fieldName) {
        return aggregate(fieldName, true);
    }

    public Number min(String fieldName) {
        return aggregate(fieldName, false);
    }

    private Number aggregate(String fieldName, boolean max) {
        Field field = info.field(fieldName);
        Class<?> type = field.getType();
        boolean integral = isIntegral(type);
        if (!integral && type != float.class && type != double.class && type != Float.class && type != Double.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a number.");
        }
        Number result = null;
        for (E row : findAll()) {
            Number value = (Number) RealmStore.value(field, row);
            if (value == null) continue;
            if (integral) {
                long v = value.longValue();
                if (result == null || (max ? v > result.longValue() : v < result.longValue())) result = v;
            } else {
                double v = value.doubleValue();
                if (result == null || (max ? v > result.doubleValue() : v < result.doubleValue())) result = v;
            }
        }
        return result;
    }

    private boolean matches(Object row) {
        for (List<Predicate<Object>> conditions : alternatives) {
            boolean all = true;
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(row)) {
                    all = false;
                    break;
                }
            }
            if (all) return true;
        }
        return false;
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    private Field field(String fieldName, boolean numeric) {
        Field field = info.field(fieldName);
        if (numeric ? !isIntegral(field.getType()) : field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of class '" + clazz.getSimpleName()
                    + "' is of type " + field.getType().getSimpleName() + ".");
        }
        return field;
    }

    private static boolean isIntegral(Class<?> type) {
        return type == long.class || type == int.class || type == short.class || type == byte.class
                || type == Long.class || type == Integer.class || type == Short.class || type == Byte.class;
    }
}
