/*
 * Package-private contract for a location acquisition back end: queries for status, priority,
 * tracking modes and stored locations, plus methods that take dispatchers, event maps and tasks
 * and switch recording or pausing; StubLocationSource is one implementation.
 */
package com.selrebex.moments;

import android.location.Location;

import java.util.Map;

/**
 * This class is an internal abstraction for mediating a location acquisition strategy.
 *
 *
 */
interface TrackerCore
{
	void refresh();

	String getProviderName();

	Location getLastLocation();

	int getPriority();

	Location getLocationAt( int index );

	ConnectionStatus getConnectionStatus();

	TrackingMode getIdleMode();

	TrackingMode getActiveMode();

	TrackingMode getPassiveMode();

	void addCallback( LocationDispatcher callback );

	void removeCallback( LocationDispatcher callback );

	void addEventData( Map<String, Object> data );

	void addPendingTask( Runnable task );

	void addRegistration( LocationDispatcher callback, boolean activityRecognitionEnabled );

	void setRecording( boolean flag );

	void setPaused( boolean value );

	MomentsConfig getConfig();
}
