/*
 * Do-nothing TrackerCore whose connection status is always API_UNAVAILABLE. Tasks, dispatchers,
 * registrations and event maps handed to it are only appended to package-visible lists. Queries
 * return null, zero or fixed TrackingModes values, and refresh, setRecording and setPaused have
 * empty bodies.
 */
package com.selrebex.moments;

import android.location.Location;

import com.selrebex.moments.location.TrackingModes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class is a location source stub: it only stores what it is given and reports the API as unavailable.
 *
 *
 *
 */
public final class StubLocationSource implements TrackerCore
{
	/**
	 * Pairs a dispatcher with the activity-recognition flag passed to addRegistration; each call
	 * adds a new entry, so repeats are kept.
	 */
	static final class LocationRegistration
	{
		LocationDispatcher callback;
		boolean flag;

		public LocationRegistration( LocationDispatcher callback, boolean flag )
		{
			this.callback = callback;
			this.flag = flag;
		}
	}

	List<Runnable> pendingTasks = new ArrayList<Runnable>();
	/**
	 * These lists keep insertion order and duplicates; removeCallback drops only the first entry
	 * equal to the given dispatcher, which for LocationDispatcher means the same object.
	 */
	List<LocationDispatcher> locationCallbacks = new ArrayList<LocationDispatcher>();
	List<Map> eventData = new ArrayList<Map>();
	List<LocationRegistration> registrations = new ArrayList<LocationRegistration>();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int getPriority()
	{
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void refresh()
	{}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getProviderName()
	{
		// Callers get no provider name and no locations, and getLocationAt ignores its index.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Location getLastLocation()
	{
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Location getLocationAt( int index )
	{
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void addPendingTask( Runnable task )
	{
		pendingTasks.add(task);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final ConnectionStatus getConnectionStatus()
	{
		return ConnectionStatus.API_UNAVAILABLE;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final TrackingMode getIdleMode()
	{
		return TrackingModes.IDLE;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final TrackingMode getActiveMode()
	{
		return TrackingModes.ACTIVE;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final TrackingMode getPassiveMode()
	{
		return TrackingModes.ACTIVE;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void addCallback( LocationDispatcher callback )
	{
		locationCallbacks.add(callback);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void removeCallback( LocationDispatcher callback )
	{
		locationCallbacks.remove(callback);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void addRegistration( LocationDispatcher callback, boolean activityRecognitionEnabled )
	{
		registrations.add(new LocationRegistration(callback, activityRecognitionEnabled));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void addEventData( Map<String, Object> data )
	{
		// The caller's map is stored as given, so later changes to it show in the stored entry.
		eventData.add(data);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setRecording( boolean flag )
	{}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final MomentsConfig getConfig()
	{
		// No configuration exists here, so callers must handle null.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setPaused( boolean value )
	{}
}
