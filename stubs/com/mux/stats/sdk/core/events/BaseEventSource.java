// Stand-in for Mux stats' BaseEventSource (Mux's repository is not reachable): the base the first commit's BaseStatsBinding extends.
package com.mux.stats.sdk.core.events;

public abstract class BaseEventSource implements EventSource {
}
