// Stand-in for play-services-cast-framework's CastButtonFactory: gives a route button the selector of the receiver application in the CastContext's options.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.CastMediaControlIntent;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        String appId = CastContext.getSharedInstance(context).getCastOptions().getReceiverApplicationId();
        MediaRouteSelector.Builder builder = new MediaRouteSelector.Builder();
        builder.addControlCategory(appId == null || appId.isEmpty() ? CastMediaControlIntent.categoryForRemotePlayback() : CastMediaControlIntent.categoryForCast(appId));
        button.setRouteSelector(builder.build());
    }
}
