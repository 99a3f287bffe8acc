/*
 * Lists track choices for one player setting in a titled dialog, with the list itself driven by
 * PlayerSettingSelectAdapter. The mode picks the title here and is passed to the adapter together
 * with the tracks. The listener and selected position may be set before or after onCreate. Each is
 * kept in a field and also pushed to the adapter once it exists, and onCreate pushes the stored
 * values when it builds the adapter.
 */
package com.peltebex.truetv.Dialog;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.Dialog.Adapter.PlayerSettingSelectAdapter;
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.Model.TrackEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogSelectionWithTitleBinding;

import java.util.List;

public class PlayerSettingSelectDialog extends CoreDialog {

    private final int mode;
    private OnItemClickListener<TrackEntity> listener;
    /**
     * Defaults to 0, the first row, until setSelectedPosition is called.
     */
    private int selectedPosition = 0;
    private DialogSelectionWithTitleBinding binding;
    private List<TrackEntity> trackEntities;
    private PlayerSettingSelectAdapter adapter;

    public PlayerSettingSelectDialog(Activity activity, int mode, List<TrackEntity> trackEntities) {
        super(activity);
        this.trackEntities = trackEntities;
        this.mode = mode;
    }

    public PlayerSettingSelectDialog(Activity activity, int mode, List<TrackEntity> trackEntities, OnItemClickListener<TrackEntity> listener) {
        super(activity);
        this.trackEntities = trackEntities;
        this.listener = listener;
        this.mode = mode;
    }

    /**
     * Before onCreate, only the field is set; onCreate then hands it to the new adapter.
     */
    public void setListener(OnItemClickListener<TrackEntity> listener) {
        this.listener = listener;
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);
        this.setCancelable(true);
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                , R.layout.dialog_selection_with_title, null, false);
        // Modes outside 0 to 3 leave the title empty.
        String title = "";
        // modes 0 and 3 list audio tracks, 1 subtitles, 2 bitrates
        if (mode == 0
                || mode == 3) {
            title = getContext().getResources().getString(R.string.txt_label_setting_audio);
        } else if (mode == 1) {
            title = getContext().getResources().getString(R.string.txt_label_setting_subtitle);
        } else if (mode == 2) {
            title = getContext().getResources().getString(R.string.txt_label_setting_adaptive_bitrate);
        }
        binding.tvTitle.setText(title);
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerSettingSelectDialog.this.dismiss();
            }
        });

        // The adapter is built against binding.rycList here. The listener may still be null if
        // none was given yet.
        adapter = new PlayerSettingSelectAdapter(getContext(), binding.rycList, mode, trackEntities);
        adapter.setListener(listener);
        adapter.setSelectedPosition(selectedPosition);
        setContentView(binding.getRoot());

    }

    /**
     * Works in either order relative to onCreate. For example, calling it with 2 before show makes
     * onCreate select row 2 when it builds the adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        if (adapter != null) {
            adapter.setSelectedPosition(selectedPosition);
        }
    }

    @Override
    public void show() {
        // This only delegates, so unlike the other dialogs, exceptions from show reach the caller.
        super.show();
    }


}
