/*
 * IntentService that only passes each received intent's text to Logcat.d under this class's simple
 * name.
 */
package com.vellelia.truelifelogin.service;

import android.app.IntentService;
import android.content.Intent;

import com.vellelia.truelifelogin.utils.Logcat;

public class TrueIntentService extends IntentService {

    public TrueIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logcat.d(TrueIntentService.class.getSimpleName(), intent.toString());
    }

}
