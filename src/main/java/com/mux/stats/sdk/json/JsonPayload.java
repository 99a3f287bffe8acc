/*
 * Wraps an org.json JSONObject behind put and get calls so callers build payloads without handling
 * JSONException. Each put catches that exception and only prints its stack trace. Nested payloads
 * and arrays are stored by placing the inner JSONObject itself into this one.
 */
package com.mux.stats.sdk.json;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPayload {

	private JSONObject json = new JSONObject();
	
	public String toJsonString() {
		return json.toString();
	}

	public String getString(String key) {
		return json.optString(key);
	}

	public void putInt(String key, int value) {
		try {
			// Numbers are stored as their decimal string, so putInt("n", 42) serialises as
			// "n":"42" rather than "n":42.
			json.put(key, String.valueOf(value));
		} catch (JSONException e) {
			// TODO ignoring exceptions
			e.printStackTrace();
		}
	}
	
	public void putLong(String key, long value) {
		try {
			json.put(key, String.valueOf(value));
		} catch (JSONException e) {
			// TODO ignoring exceptions
			e.printStackTrace();
		}
	}
	
	public void putArray(String key, JsonArray payloads) {
		try {
			JSONArray array = new JSONArray();
			for ( int i = 0; i < payloads.size() ; i++ ) {
				// Each element is cast to JsonPayload, and a ClassCastException is not caught by
				// the JSONException handler, so the array must hold only payloads.
				array.put(((JsonPayload) payloads.get(i)).json);
			}
			json.put(key, array);
		} catch (JSONException e) {
			// TODO ignoring exceptions
			e.printStackTrace();
		}
	}
	
	public void putObject(String key, JsonPayload payload) {
		try {
			json.put(key, payload.json);
		} catch (JSONException e) {
			// TODO ignoring exceptions
			e.printStackTrace();
		}
	}

	public void putString(String key, String value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			// TODO ignoring exceptions
			e.printStackTrace();
		}
	}

	public JsonArray getKeys() {
		Iterator<String> keys = json.keys();
		JsonArray results = new JsonArray();
		while ( keys.hasNext() ) {
			results.add(keys.next());
		}
		return results;
	}
}
