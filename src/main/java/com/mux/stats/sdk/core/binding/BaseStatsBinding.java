/*
 * Holds the player, session and latest view and player event models for a stats binding, on top of
 * the event-source behaviour it inherits. Player data is fixed at construction, while the other
 * three are replaced through setters. Each getter therefore returns the last value set, or null
 * before any set call.
 */
package com.mux.stats.sdk.core.binding;

import com.mux.stats.sdk.core.events.BaseEventSource;
import com.mux.stats.sdk.core.model.PlayerData;
import com.mux.stats.sdk.core.model.PlayerEvent;
import com.mux.stats.sdk.core.model.SessionData;
import com.mux.stats.sdk.core.model.ViewEvent;

public class BaseStatsBinding extends BaseEventSource implements StatsBinding {

	protected PlayerData playerData;
	protected SessionData sessionData;
	protected ViewEvent viewEvent;
	protected PlayerEvent playerEvent;

	public BaseStatsBinding(PlayerData playerData) {
		this.playerData = playerData;
	}
	
	public void setSessionData(SessionData sessionData) {
		this.sessionData = sessionData;
	}

	@Override
	public void setPlayerEvent(PlayerEvent event) {
		playerEvent = event;
	}
	
	@Override
	public void setViewEvent(ViewEvent event) {
		viewEvent = event;
	}

	// TODO evaluate whether we need to throw this outside of the event source
	@Override
	public boolean isActive() {
		// Reports active regardless of any stored state.
		return true;
	}

	@Override
	public PlayerData getPlayerData() {
		return playerData;
	}
	
	@Override
	public SessionData getSessionData() {
		return sessionData;
	}
	
	public ViewEvent getViewEvent() {
		return viewEvent;
	}
	
	public PlayerEvent getPlayerEvent() {
		return playerEvent;
	}

}
