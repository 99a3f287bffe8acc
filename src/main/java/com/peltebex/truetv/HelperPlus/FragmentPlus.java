package com.peltebex.truetv.HelperPlus;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentPlus {
    /**
     * This function will clear the stack of the previous [FragmentStack] by container's id only if current showing fragment is matched to the condition
     * @param fragmentManager
     * @param appearingFragment
     * @param containerId
     * @param previousStack
     */
    public static void removePreviousStack(FragmentManager fragmentManager, Fragment appearingFragment, int containerId, Class previousStack) {

        // Removes the fragment in the container only when it is an instance of previousStack. The
        // back stack is untouched, and commit applies asynchronously.
        Fragment currentFragment = fragmentManager.findFragmentById(containerId);

        if (currentFragment != null && previousStack.isInstance(currentFragment)) {
            // Remove the fragment currently in the container
            FragmentTransaction transaction = fragmentManager.beginTransaction().remove(fragmentManager.findFragmentById(containerId));
            transaction.commit();
        }
    }

}
