/*
 * Reports a click on a recommended shelf sub-item.
 */
package com.peltebex.truetv.Player.Interface;

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfSubItemEntity;

public interface VideoCatchUpRecommendEventListener {
    void onRecommendItemClicked(ShelfSubItemEntity item);
}
