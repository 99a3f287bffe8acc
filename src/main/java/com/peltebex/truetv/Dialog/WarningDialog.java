/*
 * Shows a two-button confirmation dialog whose title, message, button labels and click handlers
 * are all fixed at construction. onCreate builds the layout, copies the strings into the views,
 * then wires the buttons. The right button runs the ok handler and the left button runs the cancel
 * handler; either one then closes the dialog.
 */
package com.peltebex.truetv.Dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogWarningBinding;

public class WarningDialog extends CoreDialog {

    private DialogWarningBinding b;
    private String title;
    private String message;
    private String btnOkTitle;
    private String btnCancelTitle;
    private View.OnClickListener onOk;
    private View.OnClickListener onCancel;
    /**
     * The ok label and handler come before the cancel label and handler in the argument list.
     * Either handler may be null.
     */
    public WarningDialog(Context context
            , String title
            , String message
            , String btnOkTitle
            , View.OnClickListener onOk
            , String btnCancelTitle
            , View.OnClickListener onCancel) {
        super(context);

        this.onOk = onOk;
        this.onCancel = onCancel;
        this.title = title;
        this.message = message;
        this.btnOkTitle = btnOkTitle;
        this.btnCancelTitle = btnCancelTitle;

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
        // Back or outside-touch cancels close the dialog without calling onCancel, because that
        // handler is only attached to the left button.
        setCancelable(true);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        b = DataBindingUtil.inflate(inflater, R.layout.dialog_warning, null, false);
        setContentView(b.getRoot());
    }

    /**
     * The left button gets the cancel label and the right button the ok label, matching the
     * listeners wired in iniListener.
     */
    private void iniUi() {
        b.tvTitle.setText(title);
        b.tvMessage.setText(message);
        b.btnLeft.setText(btnCancelTitle);
        b.btnRight.setText(btnOkTitle);
    }

    private void iniListener() {
        b.btnRight.setOnClickListener(getOnBtnRemoveClickListener());
        b.btnLeft.setOnClickListener(getOnBtnCancelClickListener());
    }

    /**
     * This listener runs onOk, not a removal of its own. The handler runs before dismiss, while
     * the dialog is still showing, and a null handler just closes the dialog.
     */
    public View.OnClickListener getOnBtnRemoveClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onOk != null) onOk.onClick(v);
                dismiss();
            }
        };
    }
    /**
     * This mirrors the ok listener: it calls onCancel when it is non-null, then always dismisses.
     */
    public View.OnClickListener getOnBtnCancelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCancel != null) onCancel.onClick(v);
                dismiss();
            }
        };
    }
}
