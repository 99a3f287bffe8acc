/*
 * Declares callbacks that set up, fill and remove a shelf item holder's view, filling it either
 * from a JSON wrapper column or from a ShelfItemEntity with a reference object.
 */
package com.peltebex.truetv.Shelf;

import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.Shelf.Item.ShelfItemHolder;

public interface ShelfContentDelegate {
    void updateContent(ShelfItemHolder holder, int position, JSONWrapper json, String columnName);
    void setupView(ShelfItemHolder holder);
    void removeView(ShelfItemHolder holder);

    void updateContentWith(ShelfItemHolder holder, int position, Object dataRef, ShelfItemEntity data);
}
