/*
 * Shows a dialog fragment at most once per second across the whole process, first removing any
 * fragment tagged "UniverseFragment".
 */
package com.vellelia.universesdk.utils;

import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtil {
    private static long mLastClickTime = 0;

    public static void showWithAnimation(FragmentManager fragmentManager, DialogFragment dialogFragment, String tag) {
        // Prevent double click
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // Remove old dialog
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("UniverseFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        // Lets the removal run even after the activity has saved its state, at the risk of the
        // removal being lost on restore.
        ft.commitAllowingStateLoss();
        // Show new dialog
        dialogFragment.show(fragmentManager, tag);
    }
}
