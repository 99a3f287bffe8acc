package com.peltebex.truetv.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.FrontEndApi.Converter.TrueVisionFrontEndApi;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.Subscription.SubscriptionEntity;
import com.peltebex.truetv.R;

/**
 * Confirms unlinking the set-top box from the account. After the disconnect call the subscription
 * is loaded again, so the package state follows the server.
 */
public class DisconnectTvsDialog extends CoreDialog {

    /**
     * May be null; the dialog then disconnects without reporting.
     */
    private final DisconnectTvsEvent listener;

    /**
     * onShowLoading fires before the request; onSuccess fires once the subscription reload ends,
     * whatever the outcomes.
     */
    public interface DisconnectTvsEvent {
        void onSuccess();

        void onShowLoading();
    }

    public DisconnectTvsDialog(Context context, DisconnectTvsEvent listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);
        setCancelable(true);
        setContentView(R.layout.dialog_disconnect_tvs);

        findViewById(R.id.btnDisconnectCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btnDisconnectConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the request, so nothing here shows the result.
                dismiss();
                disconnect();
            }
        });
    }

    private void disconnect() {
        if (listener != null) listener.onShowLoading();
        TrueVisionFrontEndApi.INSTANCE.disconnectTvs(new CallbackPlus<Boolean>() {
            @Override
            public void onResponse(Boolean response, Object... extra) {
                // Both outcomes reload the subscription, so package state is taken from the server
                // either way.
                refreshSubscription();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                refreshSubscription();
            }
        });
    }

    private void refreshSubscription() {
        SubscriptionContentLibrary.Companion.getInstance().requestSubscription(false, new CallbackPlus<SubscriptionEntity>() {
            @Override
            public void onResponse(SubscriptionEntity response, Object... extra) {
                // Also called on failure, so it marks the end of the flow rather than a confirmed
                // unlink.
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (listener != null) listener.onSuccess();
            }
        });
    }
}
