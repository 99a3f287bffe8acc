package com.peltebex.truetv.Core;

import android.app.DialogFragment;

/**
 * Built on the platform android.app.DialogFragment, not the support-library Fragment that
 * CoreFragment uses, so it is shown through the platform FragmentManager.
 */
public class CoreDialogFragment extends DialogFragment {
}
