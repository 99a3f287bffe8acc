/*
 * Shows a warning chosen by type and offers to open the matching reminder, watch-later or favorite
 * screen. The constructor stores a warningType, one of the three TYPE_ constants. onCreate
 * inflates the shared warning layout; iniUi then uses the type to pick the title and message, and
 * iniListener wires the two buttons. Manage now opens the matching screen and dismisses, while
 * cancel only dismisses.
 */
package com.peltebex.truetv.Dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.R;
import com.peltebex.truetv.databinding.DialogWarningBinding;

public class FullDatabaseWarningDialog extends CoreDialog {
    /**
     * These values also serve as indexes into the title and message arrays in iniUi, so they must
     * stay 0, 1 and 2 in that order.
     */
    public static final int TYPE_REMINDERS = 0;
    public static final int TYPE_WATCHLATER = 1;
    public static final int TYPE_FAVORITE = 2;

    private DialogWarningBinding binding;
    /**
     * Must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException in iniUi when the
     * dialog is first shown.
     */
    private int warningType;
    //---------------------------------------------------------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------------------------------------------------------
    public FullDatabaseWarningDialog(Context context, int warningType) {
        super(context);
        this.warningType = warningType;
    }
    //---------------------------------------------------------------------------------------------
    // BASIC
    //---------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // iniLayout must run first because it creates the binding the other two methods use.
        iniLayout();
        iniUi();
        iniListener();
    }
    //---------------------------------------------------------------------------------------------
    // UI
    //---------------------------------------------------------------------------------------------
    private void iniLayout(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);                                // REMOVE TITLE ON DIALOG
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);  // BACKGROUND TO TRANSPARENCY
        setCancelable(true);                                                               // SET CLOSE BY CANCEL BUTTON

        // DATABINDING
        binding = DataBindingUtil.inflate((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.dialog_warning,
                null,
                false);

        setContentView(binding.getRoot());
    }
    //---------------------------------------------------------------------------------------------
    private void iniUi(){
        Context context = getContext();
        // Parallel arrays indexed by warningType. The reminders entry is the literal text reminder
        // in both arrays rather than a string resource, so TYPE_REMINDERS shows that word as both
        // title and message.
        String[] warningTitleList = new String[]{
                "reminder",
                context.getResources().getString(R.string.txt_label_warning_full_watchlater),
                context.getResources().getString(R.string.txt_label_warning_full_favorite)
        };

        String[] warningMessageList = new String[]{
                "reminder",
                context.getResources().getString(R.string.txt_message_warning_full_watchlater),
                context.getResources().getString(R.string.txt_message_warning_full_favorite)
        };

        // Example: warningType 1 picks index 1, the watch-later title and message.
        binding.tvTitle.setText(warningTitleList[warningType]);
        binding.tvMessage.setText(warningMessageList[warningType]);

        binding.btnLeft.setText(context.getResources().getString(R.string.txt_label_cancel));
        binding.btnRight.setText(context.getResources().getString(R.string.txt_label_manage_now));
   }
    //---------------------------------------------------------------------------------------------
    private void iniListener(){
        // ON CLICK
        binding.btnRight.setOnClickListener(getOnBtnManageNowClickListener());
        binding.btnLeft.setOnClickListener(getOnBtnCancelClickListener());
    }
    //---------------------------------------------------------------------------------------------
    // BUILDER/GETTER
    //---------------------------------------------------------------------------------------------
    public View.OnClickListener getOnBtnManageNowClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each type opens its own screen. The watch-later and favorite openers receive
                // true, while the reminder one takes only a context. An unknown type falls to
                // default and only dismisses.
                switch (warningType){
                    case TYPE_REMINDERS:
                        ActivityUtils.openAllReminderActivity(getContext());
                        break;
                    case TYPE_WATCHLATER:
                        ActivityUtils.openAllWatchLater(getContext(), true);
                        break;
                    case TYPE_FAVORITE:
                        ActivityUtils.openAllFavorite(getContext(), true);
                        break;
                    default:
                        break;
                }
                dismiss();
            }
        };
    }
    //---------------------------------------------------------------------------------------------
    public View.OnClickListener getOnBtnCancelClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
    }
    //---------------------------------------------------------------------------------------------
}
