/*
 * Service that, on each token refresh, fetches the current Firebase instance-ID token and logs it
 * under TAG_FIREBASE_; the token is only logged here.
 */
package com.peltebex.truetv.Firebase;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.peltebex.truetv.HelperPlus.LogPlus;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String mRegistrationToken = FirebaseInstanceId.getInstance().getToken();
        LogPlus.i("TAG_FIREBASE_", mRegistrationToken);
    }
}
