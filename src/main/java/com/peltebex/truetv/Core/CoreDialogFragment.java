package com.peltebex.truetv.Core;

import android.support.v4.app.DialogFragment;

public class CoreDialogFragment extends DialogFragment {
}
