/*
 * Sends JSON POST requests to one base URL on a small thread pool and hands each outcome back as a
 * Future. post wraps the work in a Callable that builds the URL with the API key as a query
 * parameter and writes the body through JsonSerializer. It then reads the status code and routes
 * the outcome through a ResponseCallback, which stores the response or throws RestException.
 * getInstance creates one shared instance, so the first call's arguments fix the base URL, key and
 * broadcast manager.
 */
package com.selrebex.moments.transport;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.selrebex.moments.MomentsConfig;
import com.newrelic.agent.android.instrumentation.HttpInstrumentation;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

public final class RestPoster {

    private static RestPoster instance;
    final String baseUrl;
    /**
     * Each request reads this field when it builds its URL, so assigning it changes the key used
     * by later posts.
     */
    public String apiKey;
    
    private ExecutorService executor;
	private LocalBroadcastManager broadcastManager;
    
    private RestPoster(String baseUrl,MomentsConfig configurability,LocalBroadcastManager broadcastManager) {
        this.baseUrl = baseUrl;
        this.apiKey = configurability.apiKey;
        this.broadcastManager = broadcastManager;
        
        // Throwing from the constructor means getInstance stores nothing, and the next call tries
        // again.
        if(apiKey == null || apiKey.isEmpty())
        {
        	throw new RuntimeException("Moments SDK: API Key cannot be empty!");
        }
      //TODO: Make these constants sit somewhere nicer.
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        
        // One core thread, at most two, with idle extras dropped after 60 seconds. The
        // SynchronousQueue holds no tasks, so a third concurrent post is run by CallerRunsPolicy
        // on the calling thread, which blocks until that request finishes.
        executor = new ThreadPoolExecutor(1, 2, 60,TimeUnit.SECONDS, queue, new ThreadPoolExecutor.CallerRunsPolicy());
    }
    
    public static RestPoster getInstance(String baseUrl,MomentsConfig configurability,LocalBroadcastManager broadcastManager) {
    	if(instance == null)
    		instance = new RestPoster(baseUrl,configurability,broadcastManager);
    	
    	return instance;
    }

    /**
     * The Future's get yields the response for 200 and null for 204. For any other status or
     * failure it throws an ExecutionException wrapping a RestException.
     */
    public final <T, R> Future<R> post(final String path, final T body, final Class<R> responseType) {
    	
        Callable<R> runnable = new Callable<R>() {

            private R result;
			@Override
			public final R call() throws Exception {

            ResponseCallback<R> callback = new ResponseCallback<R>() {
                @Override
                public final void onResponse(int statusCode, R response, com.selrebex.moments.model.Error error) {
                    if (error != null) {
                        throw new RestException(statusCode, error);
                    }
                    result = response;
                }
            };

            try {
                final JsonSerializer serializer = new JsonSerializer();

                int statusCode;

                // The path is appended as given, so the base URL must end with a separator, and
                // the key is inserted without URL encoding.
                URL url = new URL(baseUrl + path + "?api_key=" + apiKey);

                if (Boolean.valueOf(baseUrl.contains("https://"))) {
                    HttpsURLConnection urlSecureConnection = (HttpsURLConnection)HttpInstrumentation.openConnection(url.openConnection());
                    urlSecureConnection.setRequestMethod("POST");
                    urlSecureConnection.setRequestProperty("User-Agent", "LD Android client/1.0");
                    urlSecureConnection.setRequestProperty("Content-Type", "application/json");
                    urlSecureConnection.setRequestProperty("Accept", "*/*");
     
                    urlSecureConnection.setDoOutput(true);
                    urlSecureConnection.setDoInput(true);
                    
    
                    OutputStream output = urlSecureConnection.getOutputStream();
                    serializer.writeJson(output, body);
    
                    statusCode = urlSecureConnection.getResponseCode();
                    
                    InputStream inputStream;
    
                    // select the correct inputstream
                    if (statusCode == 200 || statusCode == 204) {
                        inputStream = urlSecureConnection.getInputStream();
                    } else {
                        inputStream = urlSecureConnection.getErrorStream();
                    }
                    
                    // 200 passes readJson's result as the response, and 204 reports success with
                    // no response. Any other code reports an error, using an Error carrying "HTTP
                    // <code>", e.g. "HTTP 404", when readJson yields none.
                    if (statusCode != 200) {
                        if (statusCode != 204) {
                            com.selrebex.moments.model.Error error = JsonSerializer.readJson(inputStream);
                            callback.onResponse(statusCode, null, error != null ? error : new com.selrebex.moments.model.Error("HTTP " + statusCode));
                        } else {
                            callback.onResponse(204, null, null);
                        }
                    } else {
                        callback.onResponse(statusCode, (R) JsonSerializer.readJson(inputStream), null);
                    }
                } else {
                    HttpURLConnection urlUnsecureConnection = (HttpURLConnection)HttpInstrumentation.openConnection(url.openConnection());
                    
                    urlUnsecureConnection.setRequestMethod("POST");
                    urlUnsecureConnection.setRequestProperty("User-Agent", "LD Android client/1.0");
                    urlUnsecureConnection.setRequestProperty("Content-Type", "application/json");

                    urlUnsecureConnection.setRequestProperty("Accept", "*/*");

                    urlUnsecureConnection.setDoOutput(true);
                    urlUnsecureConnection.setDoInput(true);
                    

                    OutputStream output = urlUnsecureConnection.getOutputStream();
                    serializer.writeJson(output, body);
                    
                    statusCode = urlUnsecureConnection.getResponseCode();
                    
                    InputStream inputStream;
    
                    // select the correct inputstream
                    if (statusCode == 200 || statusCode == 204) {
                        inputStream = urlUnsecureConnection.getInputStream();
                    } else {
                        inputStream = urlUnsecureConnection.getErrorStream();
                    }
                    
                    if (statusCode != 200) {
                        if (statusCode != 204) {
                            com.selrebex.moments.model.Error error = JsonSerializer.readJson(inputStream);
                            callback.onResponse(statusCode, null, error != null ? error : new com.selrebex.moments.model.Error("HTTP " + statusCode));
                        } else {
                            callback.onResponse(204, null, null);
                        }
                    } else {
                        
                        callback.onResponse(statusCode, (R) JsonSerializer.readJson(inputStream), null);
                    }
                }

            } catch (Exception e) {
                // The RestException the callback throws for an error status is caught here too, so
                // every failure is re-reported as 503 "Network Error". That call throws again
                // outside the try, ending call() before the broadcast. A 404 thus reaches the
                // caller as a RestException whose message starts with "503: ".
                Log.e("LDTransport", "POST failed", e);
                    e.printStackTrace();
                    callback.onResponse(503, null, new com.selrebex.moments.model.Error("Network Error"));
            }

            // broadcast that the payload was sent
            broadcastManager.sendBroadcast(new Intent("com.selrebex.moments.PAYLOAD_SENT_INTENT"));

            // Reached only after 200 or 204, so the payload-sent broadcast fires only for those.
            return result;
		    }
        };

        // When the pool is full, the task has already run on this thread by the time submit
        // returns, so the Future is already complete.
        Future<R> future = executor.submit(runnable);

        return future;
    }

}
