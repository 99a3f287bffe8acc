/*
 * Shows a titled, cancelable list dialog for the autoplay setting and closes itself shortly after
 * any item is picked. onCreate inflates the shared selection layout, sets the title, wires the
 * close button and gives AutoPlayAdapter the list view with this dialog as its click listener. A
 * click in the adapter then reaches onItemClick, which schedules the dismissal.
 */
package com.peltebex.truetv.Dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.Dialog.Adapter.AutoPlayAdapter;
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogSelectionWithTitleBinding;

public class AutoPlayDialog extends CoreDialog implements OnItemClickListener{
    private DialogSelectionWithTitleBinding binding;
    private AutoPlayAdapter adapter;
    //---------------------------------------------------------------------------------------------
    public AutoPlayDialog(Context context) {
        super(context);
    }
    //---------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView at the end of onCreate, as the framework requires for
        // window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);                                // REMOVE TITLE ON DIALOG
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);  // BACKGROUND TO TRANSPARENCY
        setCancelable(true);                                                               // SET CLOSE BY CANCEL BUTTON

        // DATABINDING
        binding = DataBindingUtil.inflate((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.dialog_selection_with_title,
                null,
                false);

        binding.tvTitle.setText(getContext().getResources().getString(R.string.txt_label_setting_autoplay_title));
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // INSTANCE FUNCTION OF ADAPTER AND LISTENER
        adapter = new AutoPlayAdapter(getContext(), binding.rycList, this);

        setContentView(binding.getRoot());
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public void onItemClick(Object selectedItem, Integer... options) {
        // Neither the selected item nor the options are read here; a pick only closes the dialog,
        // 200 ms after the click, through SystemPlus.delay.
        SystemPlus.delay(200L,
                new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
    }
}
