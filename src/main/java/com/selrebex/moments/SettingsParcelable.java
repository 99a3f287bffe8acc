/*
 * Abstract base holding location-request parameters and the foreground, background and current
 * tracking modes for Parcelable settings subclasses. The current mode follows the foreground flag:
 * changing the flag, or the mode for the side the flag selects, calls setCurrentMode, which
 * rejects null and then notifies each subscribed TrackingModeCallback. A subscriber's callback
 * runs inline when it has no handler or when its handler's looper is the calling thread's looper.
 * Otherwise it is posted to that handler.
 */
package com.selrebex.moments;

import android.os.Build;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;

import com.selrebex.moments.util.CallbackSubscriber;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Parent for parcelable tracking settings; notifies subscribed callbacks when the current tracking mode changes.
 * @hide
 */
public abstract class SettingsParcelable implements Parcelable
{
	public final LocationProvider getLocationProvider()
	{
		return locationProvider;
	}

	public final long getIntervalMillis()
	{
		return intervalMillis;
	}

	public final long getFastestIntervalMillis()
	{
		return fastestIntervalMillis;
	}

	public final long getExpirationMillis()
	{
		return expirationMillis;
	}

	public final float getSmallestDisplacement()
	{
		return smallestDisplacement;
	}

	public final TrackingMode getForegroundMode()
	{
		return foregroundMode;
	}

	public final TrackingMode getBackgroundMode()
	{
		return backgroundMode;
	}

	public final TrackingMode getCurrentMode()
	{
		return currentMode;
	}

	public void setCurrentMode( TrackingMode mode )
	{
		// Both branches throw NullPointerException on null; Objects.requireNonNull exists only
		// from API 19 (KITKAT), so older releases check by hand.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) currentMode = Objects.requireNonNull(mode);
		else
		{
			if ( mode == null ) throw new NullPointerException();
			currentMode = mode;
		}
		for ( CallbackSubscriber<TrackingModeCallback> subscriber : callbacks )
		{
			// The Runnable reads currentMode when it runs, so a posted callback sees the mode at
			// that moment, not necessarily the one set by this call.
			subscriber.work = new Runnable() { @Override public final void run() { subscriber.callback.onTrackingModeChange(currentMode); } };
			if ( subscriber.work == null ) Log.w("CallbackSubscriber", "missing work");
			else if ( subscriber.handler == null || subscriber.handler.getLooper().equals(Looper.myLooper()) ) subscriber.work.run();
			else subscriber.handler.post(subscriber.work);
		}
	}

	public final void addCallback( TrackingModeCallback callback )
	{
		if ( !callbacks.contains(callback) ) callbacks.add(new CallbackSubscriber<TrackingModeCallback>(callback));
	}

	public final void setForegroundMode( TrackingMode mode )
	{
		// The field is set before setCurrentMode, so a null mode while in the foreground is stored
		// and then throws.
		foregroundMode = mode;
		if ( foreground ) setCurrentMode(foregroundMode);
	}

	public final void setBackgroundMode( TrackingMode mode )
	{
		backgroundMode = mode;
		if ( !foreground ) setCurrentMode(backgroundMode);
	}

	public final void setForeground( boolean value )
	{
		foreground = value;
		if ( foreground ) setCurrentMode(foregroundMode);
		else setCurrentMode(backgroundMode);
	}

	protected long intervalMillis;

	protected long fastestIntervalMillis;

	protected long expirationMillis;

	protected float smallestDisplacement;

	/**
	 * The location provider.
	 */
	protected LocationProvider locationProvider;

	protected ArrayList<CallbackSubscriber<TrackingModeCallback>> callbacks = new ArrayList<CallbackSubscriber<TrackingModeCallback>>();

	protected TrackingMode currentMode;

	protected TrackingMode foregroundMode;

	protected TrackingMode backgroundMode;

	protected boolean foreground;
}
