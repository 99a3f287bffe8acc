/*
 * Notifies that a category was clicked; the call carries no data.
 */
package com.peltebex.truetv.Player.Interface;

public interface OnCategoryClickListener {
    void onCategoryClicked();
}
