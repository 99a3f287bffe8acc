/*
 * Shows a titled, cancelable list dialog for the live adaptive bitrate setting. onCreate inflates
 * the shared selection layout, sets the title, wires the close button and hands the list view plus
 * the caller's String listener to AdaptiveBitRateLiveListAdapter, which fills the list. The dialog
 * never dismisses itself when an item is picked: it closes only through the close button or a
 * cancel, so handling a pick rests with the listener and the adapter.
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
import com.peltebex.truetv.Dialog.Adapter.AdaptiveBitRateLiveListAdapter;
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogSelectionWithTitleBinding;

public class AdaptiveBitRateLiveDialog extends CoreDialog {
    private DialogSelectionWithTitleBinding binding;
    private AdaptiveBitRateLiveListAdapter adapter;
    /**
     * Supplied by the caller and passed unchanged to the adapter in onCreate; the dialog itself
     * never calls it.
     */
    private OnItemClickListener<String> listener;
    //---------------------------------------------------------------------------------------------
    public AdaptiveBitRateLiveDialog(Activity context, OnItemClickListener<String> listener) {
        super(context);
        this.listener = listener;
    }
    //---------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView at the end of onCreate, because the framework rejects
        // window features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);                                // REMOVE TITLE ON DIALOG
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);  // BACKGROUND TO TRANSPARENCY
        setCancelable(true);                                                               // SET CLOSE BY CANCEL BUTTON

        // DATABINDING
        binding = DataBindingUtil.inflate((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.dialog_selection_with_title,
                null,
                false);

        binding.tvTitle.setText(getContext().getResources().getString(R.string.txt_label_setting_adaptive_bitrate));
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // INSTANCE FUNCTION OF ADAPTER AND LISTENER
        adapter = new AdaptiveBitRateLiveListAdapter(getContext(), binding.rycList, listener);

        setContentView(binding.getRoot());
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public void show() {
        super.show();
    }
}
