// Stand-in for mediarouter-v7 (not served): the support-library selector, handing on to the served androidx MediaRouteSelector.
package android.support.v7.media;

public final class MediaRouteSelector {
    final androidx.mediarouter.media.MediaRouteSelector selector;

    private MediaRouteSelector(androidx.mediarouter.media.MediaRouteSelector selector) {
        this.selector = selector;
    }

    public static final class Builder {
        private final androidx.mediarouter.media.MediaRouteSelector.Builder builder = new androidx.mediarouter.media.MediaRouteSelector.Builder();

        public Builder addControlCategory(String category) {
            builder.addControlCategory(category);
            return this;
        }

        public MediaRouteSelector build() {
            return new MediaRouteSelector(builder.build());
        }
    }
}
