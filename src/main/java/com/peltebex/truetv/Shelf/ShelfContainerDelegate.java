/*
 * Gives shelf adapters their item count, per-position types and item data.
 */
package com.peltebex.truetv.Shelf;

public interface ShelfContainerDelegate {
    Object getShelfData();
    int getItemType(int position);
    int getItemCount();
    Object getItemData(int position);
}
