/*
 * Singleton whose construction fetches a remote tracking configuration and sets the paused flag
 * from it. The constructor reads the device id and API key, fills them into the config URL with
 * expandUrl, makes a blocking GET, collects the body with readAll and parses it as JSON. paused
 * turns true only when a 200 or 204 response parses and either lacks "trackingMode" or sets it to
 * "PAUSE" in any letter case. Other statuses and the caught network or JSON failures leave paused
 * false, after which the class registers with Scheduler. The static hasCustomKeys stands apart
 * from this flow and checks a serialized object's top-level keys against the reserved list.
 */
package com.selrebex.moments;

import android.content.Context;

import com.selrebex.moments.keys.ApiKeyProvider;
import com.selrebex.moments.transport.JsonSerializer;
import com.selrebex.moments.dispatch.ConnectivityHelper;
import com.selrebex.moments.dispatch.Scheduler;
import com.newrelic.agent.android.instrumentation.HttpInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TrailConfigLoader
{
	boolean paused;

	/**
	 * The first call runs the network fetch on the calling thread; after reset, the next call
	 * builds a fresh instance and fetches again.
	 */
	public static TrailConfigLoader getInstance( Context context )
	{
		if ( instance == null ) instance = new TrailConfigLoader(context);
		return instance;
	}

	public static void reset()
	{
		instance = null;
	}

	/**
	 * Returns true if the serialized object has a top-level key that is not in the reserved key list.
	 */
	public static boolean hasCustomKeys( Object node )
	{
		try
		{
			JsonSerializer ser = new JsonSerializer();
			JSONObject jobj = JSONObjectInstrumentation.init(String.valueOf(ser.toJsonObject(node)));
			Iterator<String> keys = jobj.keys();
			String key;

			while( keys.hasNext() )
			{
			    key = keys.next();
			    // Stops at the first unreserved key: keys lat and foo give true since foo is not
			    // listed, while lat and lon alone, or no keys at all, give false.
			    if ( !reservedKeys.contains(key) ) return true;
			}
		}
		catch ( IllegalAccessException ie )
		{
			ie.printStackTrace();
		}
		catch ( JSONException e )
		{
			e.printStackTrace();
		}

		// Also reached after either caught exception, so a serialization or parse failure reads as
		// no custom keys.
		return false;
	}

	private TrailConfigLoader( Context context )
	{
		this.context = context;
		deviceId = ConnectivityHelper.getDeviceId(context);
		apiKey = ApiKeyProvider.getApiKey(context);

		HttpURLConnection urlConnection;
		// The host comes from the "truetv.host.trail" system property when set, and it must end in
		// a slash because the path is appended directly; mApiKey and mDeviceId are placeholders
		// for expandUrl.
		String urlString = System.getProperty("truetv.host.trail", "https://api2.acme.example/") + "v2/trail/config?api_key=mApiKey&device=mDeviceId";

		try
		{
			// A null key or id makes expandUrl return null, and new URL then throws
			// MalformedURLException, an IOException, so paused stays false.
			urlString = expandUrl(urlString);

			URL url = new URL(urlString);
			urlConnection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
			urlConnection.setConnectTimeout(2000);
			urlConnection.setRequestMethod("GET");
			urlConnection.setRequestProperty("User-Agent", "Acme Demo App");
			urlConnection.setRequestProperty("Content-Type", "application/json");
			urlConnection.setRequestProperty("Accept", "*/*");
			urlConnection.setDoInput(true);

			// Sends the request and blocks until a status arrives; failing to connect within 2000
			// ms raises SocketTimeoutException, which is handled as an IOException.
			int status = urlConnection.getResponseCode();
			if ( status == 200 || status == 204 )
			{
				InputStream stream = urlConnection.getInputStream();
				byte[] data = readAll(stream);
				// An empty body, as with 204, makes readAll return null, so the parser gets an
				// empty string, throws JSONException and paused stays false.
				String json = data == null ? "" : new String(data);
				JSONObject config = JSONObjectInstrumentation.init(json);
				if ( !config.has("trackingMode") ) paused = true;
				else
				{
					String trackingMode = (String)config.get("trackingMode");
					// Example: "pause" or "Pause" gives true, and "ACTIVE" gives false.
					paused = trackingMode.equalsIgnoreCase("PAUSE");
				}
			}
			else paused = false;
		}
		catch ( UnknownHostException uhe )
		{
			// UnknownHostException is caught ahead of its parent IOException, so an unresolvable
			// host leaves paused false without a stack trace.
			paused = false;
		}
		catch ( IOException ioe )
		{
			paused = false;
			ioe.printStackTrace();
		}
		catch ( JSONException je )
		{
			paused = false;
			je.printStackTrace();
		}

		// Reached after a normal fetch or any of the caught failures.
		Scheduler.register(TrailConfigLoader.class);
	}

	/**
	 * Substitutes the api key and device id placeholders; returns null if either is unknown.
	 */
	final String expandUrl( String url )
	{
        // Example: with key k and id d, "...?api_key=mApiKey&device=mDeviceId" becomes
        // "...?api_key=k&device=d"; every occurrence of each placeholder is replaced.
        if ( apiKey != null && deviceId != null )
            return url
                .replace("mApiKey", apiKey)
                .replace("mDeviceId", deviceId);
        return null;
	}

	/**
	 * Reads 512 bytes at a time until read returns 0 or -1. A short read does not stop reading, and
	 * all bytes read are returned, e.g. 300 bytes gives a 300-byte array. If the first read yields
	 * nothing, this returns null.
	 */
	private static byte[] readAll( InputStream stream )
		throws IOException
	{
		byte[] buffer = new byte[512];
		ByteArrayOutputStream baos = null;

		while( true )
		{
			int nbRead = stream.read(buffer);
			if ( nbRead <= 0 ) break;
			else if (baos == null) baos = new ByteArrayOutputStream(1024);
			baos.write(buffer, 0, nbRead);
		}

		if (baos != null) return baos.toByteArray();
		else return null;
	}

	private static TrailConfigLoader instance;
	private Context context = null;
	String deviceId = null;
	private String apiKey = null;
	
	/**
	 * Looked up with case-sensitive List.contains, so "postalCode" is reserved but "PostalCode" is
	 * not; repeated names such as "address" change nothing.
	 */
	private static final List<String> reservedKeys = Arrays.asList(new String[]{"address", "appdata", "apppackage",
		"audiodata", "beacon", "contextaware", "devicedata", "errorcause", "error", "errortracking", "featurereference",
		"geodata", "geojsonobject", "geopt", "georeference", "imagemeta", "mediadata", "networkdata", "nocontent",
		"occurrencereference", "place", "placereference", "sensordata", "storagedata", "telephonydata", "tracking",
		"trailnode", "trailquery", "trailsearchresponse", "useractivity", "videodata", "virtuallocation", "weather",
		"wifidata", "appstate", "typeenum", "street", "unit", "locality", "region", "postalCode", "country", "formatted",
		"id", "name", "bundle", "ver", "publisher", "cat", "sectioncat", "pagecat", "keyword", "tag", "privacypolicy",
		"paid", "firstInstall", "lastUpdate", "lastSeen", "title", "album", "artist", "composer", "year", "duration",
		"size", "bookmark", "isalarm", "ismusic", "ispodcast", "isnotification", "isringtone", "nameSpace", "type",
		"beacons", "places", "deviceActivity", "ua", "dnt", "lmt", "ip", "ipv6", "devicetype", "make", "model", "os",
		"osv", "hwv", "h", "w", "language", "connectiontype", "power", "battery", "vni", "ifa", "didsha1", "dpidmd5",
		"dpidsha1", "imei", "imeimd5", "imeisha1", "odin", "openudid", "idfa", "idfamd5", "idfasha1", "idfatracking",
		"androidid", "androididmd5", "androididsha1", "googleadid", "googlednt", "coppa", "ppi", "pxratio", "sdkv",
		"path", "expected", "rule", "value", "status", "message", "cause", "tracking", "session", "_id", "_type",
		"weight", "haccuracy", "vaccuracy", "floor", "course", "speed", "lat", "lon", "altitude", "address", "city",
		"state", "knownName", "url", "caption", "height", "width", "audio", "video", "mobileRx", "mobileTx", "totalRx",
		"totalTx", "from", "to", "startDate", "types", "locale", "websiteUri", "phoneNumber", "rating", "priceLevel",
		"likelihood", "location", "geo", "logo", "category", "function", "domain", "count", "runtime", "fieldset",
		"orientation", "lighting", "motion", "temp", "feelsLikeTemperature", "dewPoint", "humidity", "weather",
		"barometer", "lumen", "class", "accel", "brightness", "proximity", "genre", "ambience", "activity", "available",
		"total", "countryCode", "simOperator", "carrierName", "networkOperator", "networkOperatorName", "networkType",
		"phoneType", "simState", "foreground", "online", "mode", "action", "my", "created", "endDate", "at", "event",
		"placeHits", "sensor", "device", "app", "inAppTag", "ctx", "packages", "sysPackages", "media", "network",
		"storage", "aware", "telephony", "wifi", "limit", "stats", "query", "data", "confidence", "displayname",
		"description", "mimetype", "platform", "temperature", "conditions", "SSID", "BSSID", "level", "frequency" });

	static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
}
