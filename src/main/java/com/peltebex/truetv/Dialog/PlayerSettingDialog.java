/*
 * Presents a menu of up to three player options: sound, subtitle and quality. Each option row is
 * shown or hidden by a flag fixed at construction. The binding is inflated in the constructor, so
 * the display-name setters can fill the labels before the dialog is first shown. Tapping an option
 * passes the tapped view to the PlaySettingEventListener and then dismisses the menu; the close
 * button only dismisses.
 */
package com.peltebex.truetv.Dialog;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogPlayerSettingBinding;

public class PlayerSettingDialog extends CoreDialog {

    private DialogPlayerSettingBinding binding;
    /**
     * Must be non-null whenever an option row can be tapped, since each row's click calls it
     * directly.
     */
    private final PlaySettingEventListener listener;
    private final boolean enableSound;
    private final boolean enableSubtitle;
    private final boolean enableQuality;


    public PlayerSettingDialog(Activity activity
            , PlaySettingEventListener listener
            , boolean enableSound
            , boolean enableSubtitle
            , boolean enableQuality) {
        super(activity);
        this.listener = listener;
        this.enableSound = enableSound;
        this.enableSubtitle = enableSubtitle;
        this.enableQuality = enableQuality;
        // Inflated here rather than in onCreate so that setSoundDisplayName and the other setters
        // work before show.
        binding = DataBindingUtil.inflate((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                , R.layout.dialog_player_setting, null, false);
    }

    public void setSoundDisplayName(String displayName) {
        // A null or empty name sets the label to an empty string.
        binding.tvSound.setText(TextUtils.isEmpty(displayName) ? "" : displayName);
    }

    public void setSubtitleDisplayName(String displayName) {
        binding.tvSubtitle.setText(TextUtils.isEmpty(displayName) ? "" : displayName);
    }

    public void setQualityDisplayName(String displayName) {
        binding.tvQuality.setText(TextUtils.isEmpty(displayName) ? "" : displayName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iniLayout();
        iniUi();
        iniListener();
    }

    private void iniLayout() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);
        this.setCancelable(true);
        // Reuses the binding inflated in the constructor instead of inflating again.
        setContentView(binding.getRoot());
    }

    private void iniUi() {
        // A false flag sets the row to GONE, which removes it from the layout instead of leaving a
        // blank gap.
        setSoundMenuEnable(enableSound);
        setSubTitleMenuEnable(enableSubtitle);
        setQualityMenuEnable(enableQuality);
    }

    private void iniListener() {
        binding.btnClose.setOnClickListener(getOnBackClickListener());
        binding.soundContainer.setOnClickListener(getOnSoundClickListener());
        binding.subtitleContainer.setOnClickListener(getOnSubTitleClickListener());
        binding.qualityContainer.setOnClickListener(getOnQualityClickListener());
    }

    @NonNull
    private View.OnClickListener getOnBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerSettingDialog.this.dismiss();
            }
        };
    }

    @NonNull
    private View.OnClickListener getOnSoundClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called first, and the menu then closes regardless of what the
                // listener does.
                listener.onSoundClickListener(v);
                dismiss();
            }
        };
    }

    @NonNull
    private View.OnClickListener getOnSubTitleClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubTitleClickListener(v);
                dismiss();
            }
        };
    }

    @NonNull
    private View.OnClickListener getOnQualityClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onQualityClickListener(v);
                dismiss();
            }
        };
    }

    /**
     * The three setters differ only in which container they toggle; each is called once, from
     * iniUi.
     */
    private void setSoundMenuEnable(boolean isEnable) {
        binding.soundContainer.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    private void setSubTitleMenuEnable(boolean isEnable) {
        binding.subtitleContainer.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    private void setQualityMenuEnable(boolean isEnable) {
        binding.qualityContainer.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    /**
     * Callbacks for the three option rows. Each receives the tapped row's view.
     */
    public interface PlaySettingEventListener {
        void onSoundClickListener(View view);

        void onSubTitleClickListener(View view);

        void onQualityClickListener(View view);
    }
}
