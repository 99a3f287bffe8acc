/*
 * Abstract base adding subscription, action and show or dismiss callbacks to UniverseListener,
 * whose methods stay abstract here.
 */
package com.vellelia.universesdk.views;

import android.support.annotation.NonNull;

import com.vellelia.universesdk.models.UniverseAction;

import java.util.List;

abstract public class UniverseActionListener implements UniverseListener {

    abstract public void onSubscriptionDismissPopUp();

    abstract public void onSubscriptionPackageReceived(String packageCode);

    abstract public boolean onActionPerform(UniverseAction action, int position);

    abstract public void onDismissUniverse();

    abstract public void onShowUniverse();

    /**
     * By default the list is returned unchanged; an override may filter or reorder actions but
     * must not return null.
     */
    @NonNull
    public List<UniverseAction> onActionListReceived(List<UniverseAction> actionList, int position) {
        return actionList;
    }
}
