/*
 * Shows a full-screen overlay of gesture hints for the player, with images chosen by the app's
 * language. onCreate inflates the tutorial layout, hides the seek hint for live playback, sets the
 * three hint backgrounds and wires the close button.
 */
package com.peltebex.truetv.Dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogGestureTutorialBinding;

public class GesturePlayerTutorialDialog extends CoreDialog {
    private DialogGestureTutorialBinding binding;
    private boolean isLive;
    private Context context;

    public GesturePlayerTutorialDialog(Context context, boolean isLive) {
        // Uses the platform full-screen, no-title theme, so the overlay covers the whole screen.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.isLive = isLive;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.dialog_gesture_tutorial,
                null,
                false);
        if (isLive) {
            // INVISIBLE keeps the seek hint's space in the layout, so the other hints do not shift
            // for live content.
            binding.seekTimer.setVisibility(View.INVISIBLE);
        }
        // Drawables are found by name with CoreApplication.getLanguage() appended; if it returned
        // en, the first name would be hint_brightness_en. getIdentifier returns 0 for a missing
        // name, and setBackgroundResource(0) then clears the background instead of failing.
        int adjustBrightness = context.getResources().getIdentifier("hint_brightness_" + CoreApplication.getLanguage(), "drawable", context.getPackageName());
        int seekTimer = context.getResources().getIdentifier("hint_swip_left_right_" + CoreApplication.getLanguage(), "drawable", context.getPackageName());
        int adjustVolume = context.getResources().getIdentifier("hint_adjust_volume_" + CoreApplication.getLanguage(), "drawable", context.getPackageName());

        binding.adjustBrightness.setBackgroundResource(adjustBrightness);
        binding.seekTimer.setBackgroundResource(seekTimer);
        binding.adjustVolume.setBackgroundResource(adjustVolume);
        binding.closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(binding.getRoot());
    }
}
