package com.peltebex.truetv.activity;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * Full-screen remote of a cast session, opened by the Cast framework from its notification and
 * mini controller (CastOptionsProvider names it).
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
