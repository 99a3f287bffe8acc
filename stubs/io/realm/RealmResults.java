// Stand-in for Realm's io.realm.RealmResults: the rows a RealmQuery matched, in store order unless sorted.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(RealmStore store, Class<E> clazz, List<E> rows) {
        this.store = store;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Field field = RealmStore.info(clazz).field(fieldName);
        Class<?> type = field.getType();
        if (!type.isPrimitive() && !Comparable.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' cannot be used for sorting.");
        }
        Comparator<E> comparator = (a, b) -> {
            Comparable x = (Comparable) RealmStore.value(field, a);
            Comparable y = (Comparable) RealmStore.value(field, b);
            if (x == null || y == null) return x == y ? 0 : x == null ? -1 : 1;
            return x.compareTo(y);
        };
        List<E> sorted = new ArrayList<>(rows);
        sorted.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        return new RealmResults<>(store, clazz, sorted);
    }

    public boolean deleteAllFromRealm() {
        store.checkInTransaction();
        if (rows.isEmpty()) return false;
        for (E row : rows) {
            if (!row.realmDeleted) store.delete(row);
        }
        rows.clear();
        return true;
    }
}
