package com.peltebex.truetv.Dialog;

import android.app.Activity;

import com.peltebex.truetv.R;

/**
 * Tells the user that the title needs a package the account does not have.
 */
public class MovieAlacarteErrorDialog extends GeneralDialog {

    public MovieAlacarteErrorDialog(Activity activity) {
        // Title and message come from string resources, so they follow the app locale.
        super(activity,
                activity.getString(R.string.txt_tvs_dialog_tvod_watch_this),
                activity.getString(R.string.txt_subscription_check_package),
                null);
    }
}
