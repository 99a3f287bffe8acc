// Stand-in for firebase-database (not served): an unchanging copy of the data at one location.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return node != null;
    }

    public DataSnapshot child(String path) {
        String normalized = DataTree.normalize(path);
        return new DataSnapshot(normalized.isEmpty() ? key : DataTree.lastSegment(normalized), DataTree.childOf(node, normalized));
    }

    /**
     * Children in Firebase key order: integer keys first, then the others.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    /**
     * String, Boolean, Long, Double, a HashMap for an object node, an ArrayList for an array-like
     * one, or null when nothing is stored here.
     */
    public Object getValue() {
        return ClassMapper.toPlain(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return ClassMapper.convert(ClassMapper.toPlain(node), valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }
}
