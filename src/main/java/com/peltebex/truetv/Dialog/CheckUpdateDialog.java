/*
 * Decides whether to prompt for an app update and, if so, shows a two-button warning dialog that
 * can send the user to the store. The static checkUpdate applies the gates and builds the dialog
 * through the private constructor; onCreate then inflates, fills and wires it, in that order. Two
 * flags drive everything. A forced update hides the later button, blocks cancel and ignores
 * external dismiss listeners, while a normal update is offered at most once per interval. Each
 * dismissal writes the current time to the setting Realm, and checkUpdate reads that time back to
 * space out later prompts.
 */
package com.peltebex.truetv.Dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Core.CoreDialog;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.HelperPlus.SystemPlus;
import com.peltebex.truetv.HelperPlus.TimePlus;
import com.peltebex.truetv.Model.CheckUpdateEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Realm.RealmManager;
import com.peltebex.truetv.activity.LauncherActivity;
import com.peltebex.truetv.activity.MainActivity;
import com.peltebex.truetv.databinding.DialogWarningBinding;

public class CheckUpdateDialog extends CoreDialog implements DialogInterface.OnDismissListener{
    private DialogWarningBinding binding;
    private final CheckUpdateEntity checkUpdateEntity;
    /**
     * True when isAppVersionLower reports the app version against the entity's minimum; makes the
     * dialog non-cancelable with only the update button.
     */
    private final boolean isForceUpdate;
    /**
     * True only when the check interval had elapsed and isAppVersionLower reports the app version
     * against the entity's current version.
     */
    private final boolean isUpdate;
    /**
     * External listener relayed from onDismiss. The dialog registers itself as its own dismiss
     * listener, and a dialog holds only one.
     */
    private DialogInterface.OnDismissListener onDismissListener;
    //---------------------------------------------------------------------------------------------
    // STATIC
    //---------------------------------------------------------------------------------------------
    public static CheckUpdateDialog checkUpdate(Activity activity, CheckUpdateEntity checkUpdateEntity, boolean isShowWhenCanUpdate){
        // ONLY SHOW IN 2 ACTIVITY
        if(!(activity instanceof LauncherActivity) && !(activity instanceof MainActivity)){
            return null;
        }

        // IF CHECK UPDATE ENTITY IS NULL => WILL NOT HAVE ANY DIALOG
        if(checkUpdateEntity == null){
            return null;
        }

        // CHECK FORCE UPDATE
        boolean isForceUpdate = checkUpdateEntity.isAppVersionLower(CoreApplication.getAppVersionName(),
                checkUpdateEntity.getVersionMin());

        // Compares the milliseconds since the last stored dismissal with the entity's interval.
        // Example: with an interval of 86,400,000 ms and the last dismissal 3,600,000 ms ago, the
        // difference is below the interval, so isUpdate stays false and only a forced update can
        // produce a dialog.
        boolean isCanCheckUpdate = (TimePlus.getNowMillis() - RealmManager.getSettingRealm().getCheckUpdateTimestamp()) >= checkUpdateEntity.getIntervalInMills();
        boolean isUpdate = false;
        if(isCanCheckUpdate) {
            isUpdate = checkUpdateEntity.isAppVersionLower(CoreApplication.getAppVersionName(),
                    checkUpdateEntity.getVersionCurrent());
        }

        // ONLY SHOW WHEN THERE ARE UPDATE
        CheckUpdateDialog checkUpdateDialog = null;
        // When neither flag is set, no dialog is built and null is returned. With
        // isShowWhenCanUpdate false the dialog is only built, and the caller decides when to call
        // show().
        if(isForceUpdate || isUpdate) {
            checkUpdateDialog = new CheckUpdateDialog(activity, checkUpdateEntity, isForceUpdate, isUpdate);
            if (isShowWhenCanUpdate) {
                checkUpdateDialog.show();
            }
        }

        return checkUpdateDialog;
    }
    //---------------------------------------------------------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------------------------------------------------------
    private CheckUpdateDialog(Activity activity, CheckUpdateEntity checkUpdateEntity, boolean isForceUpdate, boolean isUpdate) {
        super(activity);
        this.checkUpdateEntity = checkUpdateEntity;
        this.isForceUpdate = isForceUpdate;
        this.isUpdate = isUpdate;
        // Lets onDismiss record the timestamp. Replacing this listener through
        // setOnDismissListener would stop that recording, which is why external listeners go
        // through setOnCheckUpdateDismissListener.
        setOnDismissListener(this);
    }
    //---------------------------------------------------------------------------------------------
    // BASIC
    //---------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: iniLayout creates the binding that iniUi and iniListener use.
        iniLayout();
        iniUi();
        iniListener();
    }
    //---------------------------------------------------------------------------------------------
    // UI
    //---------------------------------------------------------------------------------------------
    private void iniLayout(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);                          // REMOVE TITLE ON DIALOG
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparency);  // BACKGROUND TO TRANSPARENCY
        // A forced update cannot be closed with back or by touching outside.
        setCancelable(!isForceUpdate);                                                     // SET CLOSE BY CANCEL BUTTON

        // DATABINDING
        binding = DataBindingUtil.inflate((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.dialog_warning,
                null,
                false);

        setContentView(binding.getRoot());
    }
    //---------------------------------------------------------------------------------------------
    private void iniUi(){
        binding.tvTitle.setText(checkUpdateEntity.getTitle());
        binding.tvMessage.setText(checkUpdateEntity.getMessage());

        binding.btnLeft.setText(getContext().getResources().getString(R.string.txt_label_check_update_later));
        binding.btnRight.setText(getContext().getResources().getString(R.string.txt_label_check_update_update_now));

        // LEFT BUTTON
        binding.btnLeft.setVisibility(isForceUpdate? View.GONE : View.VISIBLE);
   }
    //---------------------------------------------------------------------------------------------
    private void iniListener(){
        // ON CLICK
        binding.btnRight.setOnClickListener(getOnBtnUpdateClickListener());
        binding.btnLeft.setOnClickListener(getOnBtnLaterClickListener());
    }
    //---------------------------------------------------------------------------------------------
    // BUILDER/GETTER
    //---------------------------------------------------------------------------------------------
    private View.OnClickListener getOnBtnUpdateClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isForceUpdate){ // FORCE NO NEED TO DISMISS (CANNOT CANCEL DIALOG)
                    dismiss();
                }
                // The store is opened with the app's package name and the entity's download link.
                // A non-forced dialog has already been dismissed and its timestamp recorded; a
                // forced one stays showing behind the store screen.
                SystemPlus.launchPlayStore(getContext(), CoreApplication.getAppPackageName(),
                        checkUpdateEntity.getDownloadLink());
            }
        };
    }
    //---------------------------------------------------------------------------------------------
    private View.OnClickListener getOnBtnLaterClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
    }
    //---------------------------------------------------------------------------------------------
    // LOGIC
    //---------------------------------------------------------------------------------------------
    @Override
    public void show() {
        try {
            // Guards show() on the same flags the factory checked; any exception from super.show()
            // is logged instead of thrown.
            if(isForceUpdate || isUpdate) {
                super.show();
            }
        }catch (Exception e){
            LogPlus.e(getClass().getName(), e.getMessage());
        }
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public void onDismiss(DialogInterface dialog) {
        if(onDismissListener != null){
            onDismissListener.onDismiss(dialog);
        }
        // Runs after the relayed listener; the stored time becomes the start of the next interval
        // checked in checkUpdate.
        RealmManager.getSettingRealm().setCheckUpdateTimestamp(TimePlus.getNowMillis());
    }
    //---------------------------------------------------------------------------------------------
    // SETTER
    //---------------------------------------------------------------------------------------------
    public void setOnCheckUpdateDismissListener(OnDismissListener onDismissListener){
        // Ignored for forced updates, so such a dialog never holds an external dismiss listener.
        if(!isForceUpdate) {
            this.onDismissListener = onDismissListener;
        }
    }
    //---------------------------------------------------------------------------------------------
    // GETTER
    //---------------------------------------------------------------------------------------------
    public boolean isForceUpdate(){
        return isForceUpdate;
    }
    //---------------------------------------------------------------------------------------------
    public boolean isUpdate(){
        return isUpdate;
    }
    //---------------------------------------------------------------------------------------------
}
