package com.peltebex.truetv.HelperPlus;

import android.os.Handler;

/**
 * Countdown driven by a Handler on the creating thread's looper. Ticks and onFinish run on that
 * thread.
 */
public abstract class CountDownTimerPlus {

    private final long countDownTotal;
    private long countDownRemaining;
    private final long interval;
    private final Handler countDownHandler = new Handler();
    private final Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: total 1000, interval 300 gives ticks at 1000, 700 and 400. The next step
            // would be -200, so it finishes.
            long nextRemaining = countDownRemaining - interval;
            if (nextRemaining >= 0) {
                // The next tick is queued before onTick runs, so an onTick that calls stop()
                // cancels it.
                countDownHandler.postDelayed(countDownRunnable, interval);
                // The remaining time only advances when onTick accepts the tick.
                if (onTick(countDownRemaining)) {
                    countDownRemaining = nextRemaining;
                }
            } else {
                stop();
                onFinish();
            }
        }
    };

    public CountDownTimerPlus(long millisInFuture, long countDownInterval) {
        // The interval is clamped to the total. Total 200 with interval 1000 ticks at 200 and 0,
        // then finishes.
        long interval = (millisInFuture < countDownInterval) ? millisInFuture : countDownInterval;
        this.countDownTotal = millisInFuture;
        this.interval = interval;
    }

    public abstract void onFinish();

    /**
     * Every callback of this function will be skip if timer is stopped
     * @param millisRemaining format in millisecond
     * @return true to advance the countdown, false to repeat this tick without advancing
     */
    public abstract boolean onTick(long millisRemaining);

    public void start() {
        // Every start begins again from the full total.
        this.countDownRemaining = countDownTotal;
        countDownHandler.post(countDownRunnable);
    }

    public void restart() {
        this.stop();
        this.start();
    }

    public void stop() {
        countDownHandler.removeCallbacks(countDownRunnable);
        // Also drops any other message or callback posted to this handler.
        countDownHandler.removeCallbacksAndMessages(null);
    }
}
