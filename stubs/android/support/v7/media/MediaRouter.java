// Stand-in for mediarouter-v7 (not served): the support-library router, handing on to the served androidx MediaRouter.
package android.support.v7.media;

import android.content.Context;
import android.os.Bundle;

public final class MediaRouter {
    public static final int CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = androidx.mediarouter.media.MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN;

    private final androidx.mediarouter.media.MediaRouter router;

    private MediaRouter(androidx.mediarouter.media.MediaRouter router) {
        this.router = router;
    }

    /**
     * Must be called on the main thread, like the router it wraps.
     */
    public static MediaRouter getInstance(Context context) {
        return new MediaRouter(androidx.mediarouter.media.MediaRouter.getInstance(context));
    }

    /**
     * The callback hears of routes that match the selector, as the androidx router finds them.
     */
    public void addCallback(MediaRouteSelector selector, final Callback callback, int flags) {
        // Each call registers a new androidx callback, so adding the same callback twice delivers
        // every event twice. The support-library router keeps one registration per callback.
        router.addCallback(selector.selector, new androidx.mediarouter.media.MediaRouter.Callback() {
            @Override
            public void onRouteAdded(androidx.mediarouter.media.MediaRouter r, androidx.mediarouter.media.MediaRouter.RouteInfo route) {
                callback.onRouteAdded(MediaRouter.this, new RouteInfo(route));
            }

            @Override
            public void onRouteRemoved(androidx.mediarouter.media.MediaRouter r, androidx.mediarouter.media.MediaRouter.RouteInfo route) {
                callback.onRouteRemoved(MediaRouter.this, new RouteInfo(route));
            }

            @Override
            public void onRouteSelected(androidx.mediarouter.media.MediaRouter r, androidx.mediarouter.media.MediaRouter.RouteInfo route) {
                callback.onRouteSelected(MediaRouter.this, new RouteInfo(route));
            }

            @Override
            public void onRouteUnselected(androidx.mediarouter.media.MediaRouter r, androidx.mediarouter.media.MediaRouter.RouteInfo route) {
                callback.onRouteUnselected(MediaRouter.this, new RouteInfo(route));
            }
        }, flags);
    }

    public abstract static class Callback {

        public void onRouteAdded(MediaRouter router, RouteInfo route) {
        }

        public void onRouteRemoved(MediaRouter router, RouteInfo route) {
        }

        public void onRouteSelected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route) {
        }
    }

    public static final class RouteInfo {
        private final androidx.mediarouter.media.MediaRouter.RouteInfo route;

        RouteInfo(androidx.mediarouter.media.MediaRouter.RouteInfo route) {
            this.route = route;
        }

        public Bundle getExtras() {
            return route.getExtras();
        }
    }
}
