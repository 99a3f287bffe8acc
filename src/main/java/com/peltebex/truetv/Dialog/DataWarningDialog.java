package com.peltebex.truetv.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.peltebex.truetv.BoardCastReceiver.ConnectivityChangeReceiver;
import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.R;

/**
 * Asks before playing on mobile data. On Wi-Fi, or with no connection at all, show() plays at once
 * without opening the dialog.
 */
public class DataWarningDialog extends CoreDialog {

    /**
     * Either listener may be null; its button then only dismisses.
     */
    private View.OnClickListener onBtnPlayClicked;
    private View.OnClickListener onBtnConnectWiFiClicked;

    public DataWarningDialog(Context context) {
        super(context);
    }

    public void setOnBtnPlayClicked(View.OnClickListener onBtnPlayClicked) {
        this.onBtnPlayClicked = onBtnPlayClicked;
    }

    public void setOnBtnConnectWiFiClicked(View.OnClickListener onBtnConnectWiFiClicked) {
        this.onBtnConnectWiFiClicked = onBtnConnectWiFiClicked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);
        // Back or an outside tap closes the dialog without calling either listener.
        setCancelable(true);
        setContentView(R.layout.dialog_data_warning);

        findViewById(R.id.btnDataWarningPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first so whatever the listener starts does not open under this dialog.
                dismiss();
                if (onBtnPlayClicked != null) onBtnPlayClicked.onClick(v);
            }
        });
        findViewById(R.id.btnDataWarningWiFi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onBtnConnectWiFiClicked != null) onBtnConnectWiFiClicked.onClick(v);
            }
        });
    }

    @Override
    public void show() {
        Context context = getContext();
        // Mobile data means connected but not on Wi-Fi; with no connection at all this is false
        // and playback starts anyway.
        boolean isMobileData = !ConnectivityChangeReceiver.isWiFiConnected(context)
                && ConnectivityChangeReceiver.isConnected(context);
        if (!isMobileData) {
            // Called with a null view, so the listener must not use its argument.
            if (onBtnPlayClicked != null) onBtnPlayClicked.onClick(null);
            return;
        }
        // If showing fails it is only logged; neither listener runs.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
