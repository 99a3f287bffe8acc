package com.vellelia.truelifelogin.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.vellelia.truelifelogin.constants.KeyJson;
import com.vellelia.truelifelogin.libraries.CurlFunctions;
import com.vellelia.truelifelogin.utils.ConfigUrlFromFireBase;
import com.vellelia.truelifelogin.utils.Logcat;
import com.vellelia.truelifelogin.utils.PreferencesTrueID;
import com.vellelia.truelifelogin.utils.TrackingService;

public class LoadConfigsDefault extends AsyncTask<Void, Void, TrackingService> {
    private static final String TAG = LoadConfigsDefault.class.getSimpleName();
    /**
     * Looked up by name at runtime; if this string resource is missing, configs silently stop
     * loading.
     */
    private static final String CONFIG_URL_NAME = "trueid_config_url";

    private final Activity activity;
    private final PreferencesTrueID pf;
    private OnLoadConfigs onLoadConfigs;

    public LoadConfigsDefault(Activity activity, PreferencesTrueID pf) {
        this.activity = activity;
        this.pf = pf;
    }

    public void setOnLoadConfigs(OnLoadConfigs onLoadConfigs) {
        this.onLoadConfigs = onLoadConfigs;
    }

    @Override
    protected TrackingService doInBackground(Void... voids) {
        return loadConfigs(activity, pf);
    }

    @Override
    protected void onPostExecute(TrackingService service) {
        if (onLoadConfigs != null) {
            onLoadConfigs.onPostExecute(service);
        }
    }

    /**
     * Runs on the background thread when called from doInBackground.
     */
    static TrackingService loadConfigs(Activity activity, PreferencesTrueID pf) {
        int configUrlResId = activity.getResources().getIdentifier(CONFIG_URL_NAME, "string", activity.getPackageName());
        // getIdentifier gives 0 when no resource of that name and type exists.
        if (configUrlResId == 0) {
            Logcat.e(TAG, "string resource \"" + CONFIG_URL_NAME + "\" is not set, configs are not loaded");
            return null;
        }
        // The file names are appended without a separator, so this URL must end in whatever the
        // names expect.
        String configUrl = activity.getString(configUrlResId);

        new CurlFunctions(activity);
        ConfigUrlFromFireBase config = new ConfigUrlFromFireBase(activity, pf);
        config.getConfigUrlFromFireBase(configUrl + KeyJson.fileAPIs);
        config.getErrorCodeFromFireBase(configUrl + KeyJson.fileErrors);
        return new TrackingService(activity, configUrl + KeyJson.fileTracking);
    }

    public interface OnLoadConfigs {
        void onPostExecute(TrackingService service);
    }
}
