package com.vellelia.truelifelogin.httpclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValidateTest {

    @Test
    public void signInChecksTheNetworkAndNamesTheErrorThroughThePinnedId() {
        Context context = RuntimeEnvironment.getApplication();
        // A null context never reports access.
        assertTrue(Validate.Companion.hasInternetAccess(context));
        assertFalse(Validate.Companion.hasInternetAccess(null));

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the check must fail even though a context is given.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(Validate.Companion.hasInternetAccess(context));

        // Both R classes must resolve to the same id, so the error the login library names is the
        // app's own string.
        assertEquals(com.peltebex.truetv.R.string.error_internet_access,
                com.vellelia.truelifelogin.R.string.error_internet_access);
        assertEquals("No internet connection",
                context.getString(com.vellelia.truelifelogin.R.string.error_internet_access));
    }
}
