package com.selrebex.moments;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

/**
 * This class is an internal utility used to deliver locations to a user callback, optionally on a given looper.
 *
 *
 * @param <CTX>
 * The context type for the user callback function.
 *
 */
public final class LocationDispatcher<CTX>
{
	/**
	 * Constructor.
	 * @param context the callback context
	 * @param callback the callback to run
	 * @param looper looper associated with the callback
	 */
	public LocationDispatcher( CTX context, LocationCallback<CTX> callback, Looper looper )
	{
		target = context;
		this.callback = callback;
		// With a looper, callbacks are posted to it. Without one, they run on the thread that
		// calls dispatch.
		if ( looper != null ) handler = new Handler(looper);
		else handler = null;
	}

	/**
	 * Constructor.
	 * @param context the callback context
	 * @param callback the callback to run
	 */
	public LocationDispatcher( CTX context, LocationCallback<CTX> callback )
	{
		this(context, callback, null);
	}

	/**
	 * Broadcasts a location to a user callback function.
	 * @param location the location to post
	 */
	public final void dispatch( final Location location )
	{
		if ( handler != null ) handler.post(new Runnable()
		{
			// A posted call reads the callback field when it runs. Reassigning that public field
			// between post and run changes which callback fires.
			public final void run() { callback.handleLocation(target, location); }
		});
		else callback.handleLocation(target, location);
	}

	/**
	 * The user-specified callback context.
	 */
	final CTX target;

	/**
	 * The user-specified callback function.
	 */
	public LocationCallback<CTX> callback;
	private final Handler handler;
}
