// Stand-in for Mux stats' EventSource (Mux's repository is not reachable): a source of playback events that can be live or not.
package com.mux.stats.sdk.core.events;

public interface EventSource {

    boolean isActive();
}
