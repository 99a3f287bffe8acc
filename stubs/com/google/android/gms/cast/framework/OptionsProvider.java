// Stand-in for play-services-cast-framework's OptionsProvider (the served framework needs Play services' module): the cast options the app declares.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
