/*
 * Lazily created singleton that hands out the latest geo, sensor and device readings held in one
 * shared TrailNode. Each reading is gated by a timestamp stored under "geo", "sensor" or "device"
 * in a shared map. Every getter locks the map and returns null when its key is absent or its
 * stored time is more than 180000 ms (three minutes) beyond the current
 * SystemClock.elapsedRealtime; otherwise it returns the matching TrailNode field. getGeoReference
 * also locks the node and turns its coordinates into an address through the platform Geocoder. The
 * map and node are package-visible, so other classes in the package can fill them.
 */
package com.selrebex.moments;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.SystemClock;

import com.selrebex.moments.model.DeviceData;
import com.selrebex.moments.model.GeoData;
import com.selrebex.moments.model.GeoReference;
import com.selrebex.moments.model.SensorData;
import com.selrebex.moments.model.TrailNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class DataProvider
{
	/**
	 * The context from the first call is kept for good, and later arguments are ignored.
	 */
	public static DataProvider getInstance( Context context )
	{
		if ( instance == null ) instance = new DataProvider(context);
		return instance;
	}

	public final GeoData getGeoData()
	{
		long now = SystemClock.elapsedRealtime();
		synchronized(timestamps)
		{
			if ( !timestamps.containsKey("geo") ||
				 timestamps.get("geo") > now + 180000 ) return null;
			return trailNode.geo;
		}
	}

	public final GeoReference getGeoReference()
	{
		long now = SystemClock.elapsedRealtime();
		synchronized(timestamps)
		{
			if ( !timestamps.containsKey("geo") ||
				 timestamps.get("geo") > now + 180000 ) return null;
			// Locks are taken map first, then node, so other code holding both must use the same
			// order.
			synchronized(trailNode)
			{
 				return reverseGeocode(trailNode.geo.lat, trailNode.geo.lon);
			}
		}
	}

	public final SensorData getSensorData()
	{
		long now = SystemClock.elapsedRealtime();
		synchronized(timestamps)
		{
			if ( !timestamps.containsKey("sensor") ||
				 timestamps.get("sensor") > now + 180000 ) return null;
			return trailNode.sensor;
		}
	}

	public final DeviceData getDeviceData()
	{
		long now = SystemClock.elapsedRealtime();
		synchronized(timestamps)
		{
			if ( !timestamps.containsKey("device") ||
				 timestamps.get("device") > now + 180000 ) return null;
			return trailNode.device;
		}
	}

	private GeoReference reverseGeocode(double lat, double lon)
	{
        GeoReference gr = null;

        Geocoder geo = new Geocoder(context, Locale.getDefault());

        try
        {
            // Only the first match is copied, and null comes back when no match is found or the
            // lookup throws IOException.
            List<Address> addrs = geo.getFromLocation(lat, lon, 1);

            if (addrs != null && addrs.size() > 0) {
                gr = new GeoReference();
                gr.address = addrs.get(0).getAddressLine(0);
                gr.city = addrs.get(0).getLocality();
                gr.state = addrs.get(0).getAdminArea();
                gr.country = addrs.get(0).getCountryName();
                gr.postalCode = addrs.get(0).getPostalCode();
                gr.knownName = addrs.get(0).getFeatureName();
            }
        }
        catch (IOException e)
        {
        	new StringBuilder("Cannot get a geo reference for lat=").append(lat).append(" lon=").append(lon);
        }

        return gr;
    }

	private DataProvider( Context context )
	{
		timestamps = new HashMap<String, Long>();
		nodes = new ArrayList<TrailNode>();
		trailNode = new TrailNode();
		this.context = context;
	}

	HashMap<String, Long> timestamps = null;
	private List<TrailNode> nodes = null;
	TrailNode trailNode = null;

	private Context context = null;

	private static DataProvider instance = null;
}
