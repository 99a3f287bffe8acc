package com.vellelia.truelifelogin.tasks;

import android.os.AsyncTask;

import com.vellelia.truelifelogin.authentication.ParseComServerAuthenticate;
import com.vellelia.truelifelogin.utils.Logcat;

public class TaskLogout extends AsyncTask<String, Void, String> {
    private static final String TAG = TaskLogout.class.getSimpleName();

    private final ParseComServerAuthenticate service;

    public TaskLogout(ParseComServerAuthenticate service) {
        this.service = service;
    }

    @Override
    protected String doInBackground(String... params) {
        if (service == null) {
            // An empty string stands in for the reply when there is no service.
            return "";
        }
        // Needs at least five params, which are passed through in order. Fewer throw.
        return service.userForceLogout(params[0], params[1], params[2], params[3], params[4]);
    }

    @Override
    protected void onPostExecute(String result) {
        // The reply is only logged, never returned to a caller.
        Logcat.d(TAG, "logout result : " + result);
    }
}
