/*
 * Shows a cancelable dialog with a title and close button that lets the user pick a language,
 * passing the list view and the caller's OnItemClickListener to a LanguageListAdapter.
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
import com.peltebex.truetv.Dialog.Adapter.LanguageListAdapter;
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogSelectionWithTitleBinding;

public class LanguageDialog extends CoreDialog {

    /**
     * Passed on unchanged to the adapter, so item clicks reach the caller through the adapter and
     * not through this dialog.
     */
    private OnItemClickListener<String> listener;

    private DialogSelectionWithTitleBinding binding;

    private LanguageListAdapter adapter;

    public LanguageDialog(Activity activity, OnItemClickListener<String> listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);
        setCancelable(true);

        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.dialog_selection_with_title, null, false);

        binding.tvTitle.setText(getContext().getResources().getString(R.string.txt_label_setting_select_language));

        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The adapter is given the list view from the inflated binding, so it has to be created
        // after inflation.
        adapter = new LanguageListAdapter(getContext(), binding.rycList, listener);

        setContentView(binding.getRoot());
    }



}
