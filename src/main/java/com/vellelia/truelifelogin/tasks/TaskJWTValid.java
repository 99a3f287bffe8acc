package com.vellelia.truelifelogin.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.vellelia.truelifelogin.constants.JWTError;
import com.vellelia.truelifelogin.utils.JWTUtilsSDK;

public class TaskJWTValid extends AsyncTask<String, Void, String> {
    private final Context context;
    private OnJWTListener listener;

    public TaskJWTValid(Context context) {
        this.context = context;
    }

    public void setOnJWTListener(OnJWTListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        // The params are not read.
        return JWTUtilsSDK.check(context);
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener == null) {
            return;
        }
        // Results that start with the error case are error codes. Only the two expiry codes mark
        // the token as expired. Anything else is passed on as the auth value.
        if (result.startsWith(JWTError.ERROR_CASE)) {
            boolean expire_token = result.equals(JWTError.ERROR_CATCH_EXPIRE) || result.equals(JWTError.ERROR_TIME_EXPIRE);
            listener.onFailed(JWTUtilsSDK.printMessage(result), expire_token);
        } else {
            listener.onSucceed(result);
        }
    }

    public interface OnJWTListener {
        void onSucceed(String auth);

        void onFailed(String message, boolean expire_token);
    }
}
