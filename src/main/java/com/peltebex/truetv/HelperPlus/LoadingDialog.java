/*
 * Shows a full-screen dialog with a centred progress bar over a coloured backdrop. The views are
 * built in the constructor, but the progress bar is attached and the content set only in onCreate.
 * The stored isCancelable flag is reapplied there, and it also decides whether a back press
 * dismisses the dialog. show catches exceptions, so a failed show is printed rather than thrown.
 */
package com.peltebex.truetv.HelperPlus;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.peltebex.truetv.CustomResources.ProgressBarPlus;
import com.peltebex.truetv.R;

public class LoadingDialog extends Dialog {

    private final FrameLayout frameLayout;
    private final ProgressBarPlus progress;
    private boolean isCancelable = true;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);

        frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams frameParamas = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(frameParamas);
        frameLayout.setBackgroundColor(getContext().getResources().getColor(R.color.color_dialog_loading_background));
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        progressParams.gravity= Gravity.CENTER;
        progress = new ProgressBarPlus(context);
        progress.setLayoutParams(progressParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setCancelable(isCancelable);
        frameLayout.addView(progress);
        setContentView(frameLayout);
    }

    public void setLoadingCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        setCancelable(isCancelable);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isCancelable) {
            dismiss();
        }
    }

    /**
     * Takes a colour resource id and resolves it before applying; a raw ARGB value passed here
     * would be looked up as an id.
     */
    public void setBackgroundColor(@ColorRes int color) {
        frameLayout.setBackgroundColor(getContext().getResources().getColor(color));
    }

    public void setTransparency(boolean transparency) {
        // true selects the dim transparency colour; false restores the default loading background.
        setBackgroundColor(transparency ? R.color.color_dialog_loading_dim_transparency : R.color.color_dialog_loading_background);
    }

    @Override
    public void show() {
        try {
            super.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
