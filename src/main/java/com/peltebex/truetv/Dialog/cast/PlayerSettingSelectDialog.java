/*
 * Titled dialog that lists track entries through PlayerChromecastSettingSelectAdapter. The mode
 * value picks the title and is passed to the adapter along with the tracks, the item click
 * listener and the preselected index. The adapter receives the recycler view from the inflated
 * binding and drives the list. The close button dismisses the dialog, and a touch outside or back
 * also cancels it.
 */
package com.peltebex.truetv.Dialog.cast;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.Dialog.Adapter.PlayerChromecastSettingSelectAdapter;
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.Model.TrackEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogSelectionWithTitleBinding;

import java.util.List;

public class PlayerSettingSelectDialog extends CoreDialog {

    private DialogSelectionWithTitleBinding binding;
    private PlayerChromecastSettingSelectAdapter adapter;
    private List<TrackEntity> trackEntities;
    private OnItemClickListener<TrackEntity> listener;
    /**
     * Selects the title: 0 audio, 1 subtitle, 2 adaptive bitrate. Any other value leaves the title
     * empty but still builds the list.
     */
    private final int mode;
    /**
     * Index of the entry marked selected when the list is built; passed through unchanged to the
     * adapter.
     */
    int selectedIndex;

    public PlayerSettingSelectDialog(Activity activity, int mode, List<TrackEntity> trackEntities, OnItemClickListener<TrackEntity> listener, int selectedIndex){
        super(activity);
        this.trackEntities = trackEntities;
        this.listener = listener;
        this.mode = mode;
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content, which is
        // why it comes first in onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);
        this.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the root view is attached as dialog content at the end of
        // onCreate.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_selection_with_title, null, false);
        String title = "";
        if (mode == 0){
            title = getContext().getResources().getString(R.string.txt_label_setting_audio);
        }
        else if (mode == 1){
            title = getContext().getResources().getString(R.string.txt_label_setting_subtitle);
        }
        else if (mode == 2){
            title = getContext().getResources().getString(R.string.txt_label_setting_adaptive_bitrate);
        }
        binding.tvTitle.setText(title);
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerSettingSelectDialog.this.dismiss();
            }
        });
        // The adapter is handed the recycler view from the binding, so it wires up the list
        // itself; the click listener goes straight to it and is not wrapped here.
        adapter = new PlayerChromecastSettingSelectAdapter(getContext(), binding.rycList, mode, trackEntities,  listener, selectedIndex);
        setContentView(binding.getRoot());
    }

    @Override
    public void show() {
        super.show();
    }

}
