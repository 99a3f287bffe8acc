/*
 * Implements press-twice-to-exit. The first isConfirm call shows a toast and returns false; a
 * second call within 2500 ms returns true. Otherwise a posted reset clears the pending state.
 */
package com.peltebex.truetv.HelperPlus;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.peltebex.truetv.R;

public class ExitApplicationChecker {
    private final int DELAY = 2500;
    private boolean isConfirm = false;
    private Context context;
    private final Handler handler;
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isConfirm = false;
        }
    };

    public ExitApplicationChecker(Context context) {
        this.context = context;
        handler = new Handler();
    }

    public boolean isConfirm(){
        // Any queued reset is cancelled first, so it cannot undo a state set by this press.
        handler.removeCallbacks(runnable);
        if (!isConfirm) {
            isConfirm = true;
            handler.postDelayed(runnable, DELAY);
            Toast.makeText(context, context.getResources().getString(R.string.txt_message_exit_confirm), Toast.LENGTH_SHORT).show();
        } else {
            isConfirm = false;
        }
        return !isConfirm;
    }
}
