// Stand-in for Mux stats' JsonArray (Mux's repository is not reachable): the ordered list JsonPayload reads and fills.
package com.mux.stats.sdk.json;

import java.util.ArrayList;
import java.util.List;

public class JsonArray {
    private final List<Object> items = new ArrayList<>();

    public int size() {
        return items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }

    public void add(Object item) {
        items.add(item);
    }
}
