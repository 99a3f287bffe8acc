// Stand-in for Mux stats' PlayerEvent (Mux's repository is not reachable): the last player event a stats binding holds; monitoring is not rebuilt, so it carries nothing.
package com.mux.stats.sdk.core.model;

public class PlayerEvent {
}
