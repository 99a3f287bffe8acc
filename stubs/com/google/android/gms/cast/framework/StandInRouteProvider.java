// Stand-in for play-services-cast-framework's cast route provider: publishes the stand-in cast device as a route of the androidx MediaRouter; selecting the route starts a session with it, unselecting it ends the session, and a session started or ended in code selects or unselects the route.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.IntentFilter;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

final class StandInRouteProvider extends MediaRouteProvider {
    static final String DEVICE_NAME = "Living Room TV";
    private static final String ROUTE_ID = "stand-in-cast-device";

    private final SessionManager sessionManager;
    private boolean routing;

    StandInRouteProvider(Context context, CastContext castContext) {
        super(context);
        sessionManager = castContext.getSessionManager();
        IntentFilter filter = new IntentFilter();
        for (String category : castContext.getMergedSelector().getControlCategories()) filter.addCategory(category);
        MediaRouteDescriptor route = new MediaRouteDescriptor.Builder(ROUTE_ID, DEVICE_NAME).addControlFilter(filter).build();
        setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(route).build());
    }

    @Override
    public RouteController onCreateRouteController(String routeId) {
        return new RouteController() {
            @Override
            public void onSelect() {
                routing = true;
                try {
                    if (sessionManager.getCurrentCastSession() == null) sessionManager.startStandInSession(DEVICE_NAME);
                } finally {
                    routing = false;
                }
            }

            @Override
            public void onUnselect(int reason) {
                routing = true;
                try {
                    sessionManager.endCurrentSession(reason == MediaRouter.UNSELECT_REASON_STOPPED);
                } finally {
                    routing = false;
                }
            }
        };
    }

    /**
     * Brings the router's selection in line with a session started or ended in code; does
     * nothing while the router itself is selecting or unselecting the route.
     */
    void onSessionChanged(CastSession session) {
        if (routing) return;
        MediaRouter router = MediaRouter.getInstance(getContext());
        boolean onDevice = router.getSelectedRoute().getProviderInstance() == this;
        if (session == null && onDevice) {
            router.unselect(MediaRouter.UNSELECT_REASON_STOPPED);
        } else if (session != null && !onDevice) {
            for (MediaRouter.RouteInfo route : router.getRoutes()) {
                if (route.getProviderInstance() == this) route.select();
            }
        }
    }
}
