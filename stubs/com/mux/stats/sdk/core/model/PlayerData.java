// Stand-in for Mux stats' PlayerData (Mux's repository is not reachable): the player's state a stats binding holds; monitoring is not rebuilt, so it carries nothing.
package com.mux.stats.sdk.core.model;

public class PlayerData {
}
