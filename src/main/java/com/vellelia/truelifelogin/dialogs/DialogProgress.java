/*
 * Shows a progress dialog that holds only a spinner, styled by the library's NewDialog theme;
 * callers show and dismiss it like any Dialog.
 */
package com.vellelia.truelifelogin.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.vellelia.truelifelogin.R;

/**
 * The DialogProgress class
 */
public class DialogProgress extends Dialog {

    /**
     * Instantiates a new Dialog progress.
     *
     * @param context the Android context
     */
    public DialogProgress(Context context) {
        super(context, R.style.NewDialog);

        // The spinner is added in code at its natural size, so the dialog needs no layout
        // resource.
        ProgressBar loadingProgress = new ProgressBar(context);
        this.addContentView(loadingProgress, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

}
