// Stand-in for mediarouter-v7 (not served): the support-library router, handing on to the served androidx MediaRouter.
package android.support.v7.media;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class MediaRouter {
    public static final int CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = androidx.mediarouter.media.MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN;

    private final androidx.mediarouter.media.MediaRouter router;
    private final Map<Callback, androidx.mediarouter.media.MediaRouter.Callback> wrappers = new HashMap<>();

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
     * The callback hears of routes that match the selector, as the androidx router finds them. Adding
     * the same callback again only updates its selector and flags.
     */
    public void addCallback(MediaRouteSelector selector, final Callback callback, int flags) {
        androidx.mediarouter.media.MediaRouter.Callback wrapper = wrappers.get(callback);
        if (wrapper == null) {
            wrapper = wrap(callback);
            wrappers.put(callback, wrapper);
        }
        router.addCallback(selector.selector, wrapper, flags);
    }

    public void removeCallback(Callback callback) {
        androidx.mediarouter.media.MediaRouter.Callback wrapper = wrappers.remove(callback);
        if (wrapper != null) {
            router.removeCallback(wrapper);
        }
    }

    private androidx.mediarouter.media.MediaRouter.Callback wrap(final Callback callback) {
        return new androidx.mediarouter.media.MediaRouter.Callback() {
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
        };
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
