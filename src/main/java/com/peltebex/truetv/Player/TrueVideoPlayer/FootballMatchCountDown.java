/*
 * Counts down to a match start, showing days, hours and minutes with singular or plural labels.
 * Callers set a reference timestamp, whose gap from the device clock corrects local clock error,
 * and a target timestamp, then call start. The runnable then reruns update once a second. At zero
 * the optional listener is notified and the loop stops.
 */
package com.peltebex.truetv.Player.TrueVideoPlayer;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.EplCountdownBinding;

public class FootballMatchCountDown extends FrameLayout {

    public interface Event {
        void onCountDownComplete();
    }

    private Event listener;

    private EplCountdownBinding binding;

    /**
     * diffTimeMistake is the device clock minus the reference clock at the moment the reference
     * was set; update subtracts it from device time to estimate the reference clock now.
     */
    private long referenceTimestamp, targetTimestamp, diffTimeMistake;
    private String dayName, hrName, minName;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, so each
     * update runs and touches views on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Each run schedules itself again one second later and then updates the text, so the stop()
     * in update() at zero removes that next run.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(runnable,1000);
            update();
        }
    };

    public FootballMatchCountDown(@NonNull Context context) {
        super(context);
        initInflate();
    }

    public FootballMatchCountDown(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initInflate();
    }

    public FootballMatchCountDown(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInflate();
    }

    public void initInflate() {
        // Layout editor previews skip inflation, which leaves binding null.
        if(isInEditMode())
            return;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = EplCountdownBinding.inflate(inflater, this, true);
    }

    /**
     * Set this before start, because the clock offset is captured only here.
     */
    public void setReferenceTimestamp(long timestamp) {
        this.referenceTimestamp = timestamp;
        this.diffTimeMistake = TimePlus.getNowMillis() - timestamp;
    }

    public void setTargetTimeStamp(long timestamp) {
        this.targetTimestamp = timestamp;
    }

    public void setOnCountDownCompleteListener(Event l) {
        this.listener = l;
    }

    public void update() {
        long timestampNow = TimePlus.getNowMillis();
        // This simplifies to target - (now - diffTimeMistake). E.g. a reference of 1000 set when
        // the device read 1500 gives an offset of 500; at device time 2500 the reference clock
        // reads 2000, so a target of 62000 leaves 60000 ms.
        long timeLeft = targetTimestamp -
                referenceTimestamp - (
                timestampNow
                        -referenceTimestamp
                        -diffTimeMistake);

        if(timeLeft > 0) {
            // One minute is added before the time is split into day, hour and minute fields.
            TimePlus timePlus = TimePlus.getTimePlus(timeLeft + 60*1000);
            long dayLong = timePlus.day, hrLong = timePlus.hr, minLong = timePlus.min;

            // Each label takes the singular form for values of 0 or 1 and the plural form above
            // that.
            dayName = getContext().getResources().getString(
                    dayLong <= 1 ? R.string.txt_countdown_format_day
                            : R.string.txt_countdown_format_days);
            binding.tvCoundownDayName.setText(dayName);
            hrName = getContext().getResources().getString(
                    hrLong <= 1 ? R.string.txt_countdown_format_hr
                            : R.string.txt_countdown_format_hrs);
            binding.tvCoundownHourName.setText(hrName);
            minName = getContext().getResources().getString(
                    minLong <= 1 ? R.string.txt_countdown_format_min
                            : R.string.txt_countdown_format_mins);
            binding.tvCoundownMinName.setText(minName);

            binding.tvCoundownDay.setText(String.valueOf(timePlus.day));
            binding.tvCoundownHour.setText(String.valueOf(timePlus.hr));
            binding.tvCoundownMin.setText(String.valueOf(timePlus.min));
        }
        else {
            // The listener is optional; stop then removes the run that the current run() already
            // scheduled, which ends the loop.
            if(listener != null)
                listener.onCountDownComplete();
            stop();
        }
    }

    public void start() {
        // Posts the first run immediately. A second start while running adds another chain, though
        // stop removes every pending post of this runnable.
        handler.post(runnable);
    }

    public void stop() {
        handler.removeCallbacks(runnable);
    }
}
