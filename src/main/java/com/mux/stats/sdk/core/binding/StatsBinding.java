/*
 * Declares what a stats binding offers beyond being an event source: it takes the latest player
 * and view events and exposes session and player data.
 */
package com.mux.stats.sdk.core.binding;

import com.mux.stats.sdk.core.events.EventSource;
import com.mux.stats.sdk.core.model.PlayerData;
import com.mux.stats.sdk.core.model.PlayerEvent;
import com.mux.stats.sdk.core.model.SessionData;
import com.mux.stats.sdk.core.model.ViewEvent;

public interface StatsBinding extends EventSource {

	public void setPlayerEvent(PlayerEvent event);
	public void setViewEvent(ViewEvent event);
	public SessionData getSessionData();
	public PlayerData getPlayerData();
}
