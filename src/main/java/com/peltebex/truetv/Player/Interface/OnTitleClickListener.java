/*
 * Reports a click on a title, passing the clicked view and its text.
 */
package com.peltebex.truetv.Player.Interface;

import android.view.View;

public interface OnTitleClickListener {
    void onTitleClicked(View view,
                        String title);
}
