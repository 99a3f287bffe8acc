/*
 * Shows a one-button message dialog with an optional title and runs an optional caller action when
 * the button is pressed. showInstance builds and shows it in one step; onCreate inflates the
 * maintenance layout, fills the texts and wires the button. Exceptions from show() are printed
 * rather than thrown, so showInstance returns the instance even when showing fails.
 */
package com.peltebex.truetv.Dialog;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogMaintenanceBinding;

public class GeneralDialog extends CoreDialog {
    private DialogMaintenanceBinding binding;
    /**
     * May be null; the button then only dismisses.
     */
    private View.OnClickListener onClick;
    private String message;
    private String title;
    //---------------------------------------------------------------------------------------------
    public static GeneralDialog showInstance(Activity context, String title, String message, View.OnClickListener onClick){
        GeneralDialog generalDialog = new GeneralDialog(context, title, message, onClick);
        generalDialog.show();
        return generalDialog;
    }
    //---------------------------------------------------------------------------------------------
    public GeneralDialog(Activity context, String title, String message, View.OnClickListener onClick){
        super(context);
        this.onClick = onClick;
        this.title = title;
        this.message = message;
    }
    //---------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // iniLayout creates the binding that iniUi and iniListener use, so it must come first.
        iniLayout();
        iniUi();
        iniListener();
    }
    //---------------------------------------------------------------------------------------------
    // UI
    //---------------------------------------------------------------------------------------------
    private void iniLayout(){
        // Requested before setContentView later in this method, as the framework requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);                          // REMOVE TITLE ON DIALOG
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);  // BACKGROUND TO TRANSPARENCY
        setCancelable(true);                                                  // SET CLOSE BY CANCEL BUTTON

        // DATABINDING
        binding = DataBindingUtil.inflate((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.dialog_maintenance,
                null,
                false);

        setContentView(binding.getRoot());
    }
    //---------------------------------------------------------------------------------------------
    private void iniUi(){
        // A null or empty title hides the title view entirely, leaving only the message. The
        // message is set even when it is null or empty.
        if(TextUtils.isEmpty(title)){
            binding.tvTitle.setVisibility(View.GONE);
        }else{
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(title);
        }
        binding.tvMessage.setText(message);
    }
    //---------------------------------------------------------------------------------------------
    private void iniListener(){
        binding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller's action runs, and the action receives
                // the pressed button as its view.
                dismiss();
                if(onClick != null){
                    onClick.onClick(v);
                }
            }
        });
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public void show() {
        try {
            super.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
