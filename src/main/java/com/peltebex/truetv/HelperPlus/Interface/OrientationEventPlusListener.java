/*
 * Turns raw device rotation angles into landscape and portrait events, with hysteresis.
 * onOrientationChanged sorts each angle into landscape (near 90 or 270 degrees) or portrait (near
 * 0). A single boolean remembers the last reported state, so each switch fires the registered
 * listener once. onConfigurationChanged sends STATE_DEFINE to the same listener. Nothing is
 * reported until setOnOrientationChangedListener is called.
 */
package com.peltebex.truetv.HelperPlus.Interface;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public class OrientationEventPlusListener extends OrientationEventListener {

    /**
     * Half-width in degrees of each landscape band, so 270 gives 240..300 and 90 gives 60..120.
     */
    private final int Landscape_ThresholdAngle = 30;
    /**
     * Half-width of the portrait band around 0, so portrait means below 30 or above 330.
     */
    private final int UNDEFIND_ThresholdAngle = 30;
    private final int Landscape_normal = 270;
    private final int Landscape_reverse = 90;
    private OnOrientationChangedListener onOrientationChangedListener;

    public enum OrientationSTATE {
        STATE_DEFINE,
        STATE_LANDSCAPE,
        STATE_PORTRAIT,
        STATE_FORCE_LANDSCAPE,
        STATE_FORCE_PORTRAIT,
    }

    public OrientationEventPlusListener(Context context) {
        super(context, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * True while the last reported or initial state is portrait; starting true makes the first
     * landscape angle report STATE_LANDSCAPE.
     */
    private boolean orientation_state = true;

    @Override
    public void onOrientationChanged(int orientation) {
        boolean landscape = false;
        boolean portrait = false;

        if ((orientation >= (Landscape_normal - Landscape_ThresholdAngle) && orientation <= (Landscape_normal + Landscape_ThresholdAngle))
                || (orientation >= (Landscape_reverse - Landscape_ThresholdAngle) && orientation <= (Landscape_reverse + Landscape_ThresholdAngle)))
            landscape = true;

        // portrait when within the threshold around 0 degrees
        if (!(orientation <= (360 - UNDEFIND_ThresholdAngle) && orientation >= UNDEFIND_ThresholdAngle))
            portrait = true;

        // ORIENTATION_UNKNOWN (-1) also passes the portrait test, so it is filtered here. Angles
        // between bands, such as 45, match neither and leave the state unchanged.
        if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            if (landscape && orientation_state) {
                orientation_state = false;
                if (onOrientationChangedListener != null) {
                    onOrientationChangedListener.onOrientationChanged(OrientationSTATE.STATE_LANDSCAPE);
                }
            } else if (portrait && !orientation_state) {
                orientation_state = true;
                if (onOrientationChangedListener != null) {
                    onOrientationChangedListener.onOrientationChanged(OrientationSTATE.STATE_PORTRAIT);
                }
            }
        }
    }

    public void setOnOrientationChangedListener(OnOrientationChangedListener onOrientationChangedListener) {
        this.onOrientationChangedListener = onOrientationChangedListener;
    }

    public interface OnOrientationChangedListener {
        void onOrientationChanged(OrientationSTATE state_id);
    }

    /**
     * Not called by the base class; the owner must forward configuration changes here.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (onOrientationChangedListener != null) {
            onOrientationChangedListener.onOrientationChanged(OrientationSTATE.STATE_DEFINE);
        }
    }
}
