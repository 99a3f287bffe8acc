/*
 * A FloatingActionButton that sizes itself by device type when attached, and can show itself
 * briefly: showAuto shows it and hides it 1.5 seconds after the last call.
 */
package com.peltebex.truetv.CustomResources;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peltebex.truetv.HelperPlus.SystemPlus;

public class FloatingActionButtonPlus extends FloatingActionButton {

    private int DELAY = 1500;

    /**
     * Created without a Looper, so it posts to the looper of the thread that builds the view.
     */
    private Handler handler = new Handler();

    public FloatingActionButtonPlus(Context context) {
        super(context);
    }

    public FloatingActionButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButtonPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Tablets get the normal size with a centred icon, phones the mini size.
        setSize(SystemPlus.isTablet() ? FloatingActionButton.SIZE_NORMAL : FloatingActionButton.SIZE_MINI);
        if(SystemPlus.isTablet())
            setScaleType(ImageView.ScaleType.CENTER);
    }

    public void showAuto(){
        // Cancelling the queued hide first means repeated calls push the hide to 1.5 s after the
        // latest one.
        handler.removeCallbacks(runnable);
        show();
        handler.postDelayed(runnable, DELAY);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
}
