/*
 * Declares a two-outcome callback: one method for the due case, one for failure.
 */
package com.peltebex.truetv.Dialog.Interface;

public interface ContentAlreadyDueCallBack {
    void onContentAlreadyDue();

    void onFailure();
}
