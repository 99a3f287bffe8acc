/*
 * Declares a single-method listener that receives a MovieDueInfoEntity whenever it is notified.
 */
package com.peltebex.truetv.Dialog.Interface;

import com.peltebex.truetv.Model.Subscription.MovieDueInfoEntity;

public interface MovieDueInfoChangeListener {
    void onMovieDueInfoChangeListener(MovieDueInfoEntity movieDue);
}
