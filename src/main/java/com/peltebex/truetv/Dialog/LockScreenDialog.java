/*
 * Shows a full-screen translucent lock overlay that forces sensor landscape while it is shown and
 * cannot be cancelled with back. Tapping the frame toggles a close button, which hides itself 3.5
 * seconds after it appears. In debug mode the same show and hide steps also display a clock that
 * updates every second. On dismiss, orientation goes back to full sensor if the system auto-rotate
 * setting is on, otherwise it stays sensor landscape.
 */
package com.peltebex.truetv.Dialog;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.LockScreenBinding;

public class LockScreenDialog extends CoreDialog {
    private final String FORMAT_DATE = "EEE dd yyyy";
    private final String FORMAT_TIME = "H:mm a";

    private Context context;
    private LockScreenBinding binding;

    /**
     * The context must be a CoreActivity, since show() and dismiss() cast it to set the
     * orientation.
     */
    public LockScreenDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);

        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.lock_screen, null, false);
        setContentView(binding.getRoot());

        // Back and touches outside do not close the dialog; only the close button dismisses it.
        setCancelable(false);
        binding.closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.frame.setOnClickListener(getClickListener());
    }

    @Override
    public void show() {
        super.show();

        // The close button shows as soon as the overlay appears and hides after the usual delay.
        showLockIcon(true, 0);

        SystemPlus.forceOrientation((CoreActivity) context, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // A failure to hide the system keys is only logged, so the overlay still shows.
        try {
            SystemPlus.setHideSoftKey(this, true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A missing auto-rotate setting reads as 0, so the screen stays in sensor landscape.
        if (android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            SystemPlus.forceOrientation((CoreActivity) context, ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } else {
            SystemPlus.forceOrientation((CoreActivity) context, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public View.OnClickListener getClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag holds the last requested state, so a tap while the button is visible
                // hides it now, and a tap after the timer has hidden it shows it again.
                showLockIcon(!lockControlRunnable.show, 0);
            }
        };
    }

    private Handler lockIconHandler = new Handler();
    private LockControlRunnable lockControlRunnable = new LockControlRunnable();
    /**
     * Cancels any pending hide before acting, so repeated taps restart the 3.5 second timer and do
     * not stack hides; a delay of 0 or less acts now on the calling thread.
     */
    public void showLockIcon(boolean show, int delay){

        lockIconHandler.removeCallbacks(lockControlRunnable);
        lockControlRunnable.show = show;
        if(delay<=0)
            lockControlRunnable.run();
        else
            lockIconHandler.postDelayed(lockControlRunnable, delay);
    }

    @Override
    public void onBackPressed() {
        // The dialog is not cancelable, so super does not close it; the back key only shows the
        // close button again.
        super.onBackPressed();
        showLockIcon(true, 0);
    }

    private class LockControlRunnable implements Runnable{
        public boolean show = false;
        @Override
        public void run() {
            if(show){
                startClock();
                binding.closeDialog.setVisibility(View.VISIBLE);
                // Schedules the same runnable to hide again; the hide run stops the clock and
                // reschedules nothing.
                showLockIcon(false, 3500);
            }
            else {
                stopClock();
                binding.closeDialog.setVisibility(View.GONE);
            }
        }
    }


    private Handler clockHandler = new Handler();
    private ClockRunnable clockRunnable = new ClockRunnable();

    /**
     * Clearing pending posts first keeps a single clock loop running when the close button is
     * shown again before it has hidden.
     */
    private void startClock(){
        if(!CoreApplication.isDebugMode())
            return;
        binding.tvTime.setVisibility(View.VISIBLE);
        binding.gradientBg.setVisibility(View.VISIBLE);
        clockHandler.removeCallbacks(clockRunnable);
        clockHandler.post(clockRunnable);
    }

    private void stopClock(){
        if(!CoreApplication.isDebugMode())
            return;
        binding.tvTime.setVisibility(View.GONE);
        binding.gradientBg.setVisibility(View.GONE);
        clockHandler.removeCallbacks(clockRunnable);
    }

    private class ClockRunnable implements Runnable{
        @Override
        public void run() {
            String time = TimePlus.getNowString(FORMAT_TIME);
            binding.tvTime.setText(time);
            // Reposts itself every second until stopClock removes it.
            clockHandler.postDelayed(clockRunnable, 1000);
        }
    }
}
