// Stand-in for Mux stats' SessionData (Mux's repository is not reachable): the viewing session a stats binding holds; monitoring is not rebuilt, so it carries nothing.
package com.mux.stats.sdk.core.model;

public class SessionData {
}
