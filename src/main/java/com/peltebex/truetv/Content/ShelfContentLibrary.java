/*
 * Lazily created process-wide singleton that keeps an in-memory map from shelf ID strings to shelf
 * objects of any type. Storing under an existing ID replaces the earlier entry, getShelf returns
 * null for unknown IDs, and nothing is persisted.
 */
package com.peltebex.truetv.Content;

import java.util.HashMap;

public class ShelfContentLibrary {
    private static ShelfContentLibrary instance;

    public static ShelfContentLibrary getInstance() {
        if (instance == null) {
            instance = new ShelfContentLibrary();
        }
        return instance;
    }

    private HashMap<String, Object> mapShelfIdToShelfInfo  = new HashMap<>();

    public void updateShelfWithEntity(String shelfID, Object shelfInfo) {
        this.mapShelfIdToShelfInfo.put(shelfID, shelfInfo);
    }

    public Object getShelf(String shelfID) {

        return this.mapShelfIdToShelfInfo.get(shelfID);
    }
}
