/*
 * Performs blocking HTTP GET and form-encoded POST requests and returns each response body as a
 * String, with "" when no body was read. All four request methods are static and share TIMEOUT and
 * the static activity field that the constructor sets. That activity hosts the no-internet dialog
 * and is used for the local config fallback, so one CurlFunctions must be built before a request
 * can show that dialog or read the fallback. Each method first checks Utils.hasInternetAccess(),
 * then opens the connection through HttpInstrumentation and reads the body line by line. The POST
 * methods also read the error stream for non-200 replies and log the code and messages found in
 * it.
 */
package com.vellelia.truelifelogin.libraries;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.newrelic.agent.android.instrumentation.HttpInstrumentation;
import com.vellelia.truelifelogin.R;
import com.vellelia.truelifelogin.utils.Logcat;
import com.vellelia.truelifelogin.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.jose4j.json.internal.json_simple.JSONObject;
import org.jose4j.json.internal.json_simple.parser.JSONParser;

/**
 * The CurlFunctions class
 */
public class CurlFunctions {
    /**
     * The Log tag.
     */
    protected static final String logTag = "CurlFunctions";


    /**
     * The constant TIMEOUT.
     */
    private static int TIMEOUT = 10000;
    /**
     * Static, so all instances and all static methods share one activity, and each constructor
     * call replaces it; the most recently passed activity is the one used for dialogs and the
     * config fallback.
     */
    private static Activity context;


    /**
     * Instantiates a new Curl functions.
     *
     * @param context the context
     */
    public CurlFunctions(Activity context) {
        this.context = context;
    }

    /**
     * Gets data from Http URL (GET method); without internet access the local config file is read instead.
     *
     * @param url_api      the URL to the API
     * @param local_config the filename of the local config
     * @return the String JSONObject of the config
     */
    public static String getDataFromUrlFireBase(String url_api, String local_config) {

        // Stays "" if any step throws, so a caller cannot tell a failure from an empty body.
        String result = "";
        try {
            // Without access no request is made; instead the named local config is read through
            // JWTUtils.read with the shared activity.
            if (Utils.hasInternetAccess()) {
                URL url = new URL(url_api);

                HttpURLConnection urlConnection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(TIMEOUT);
                urlConnection.setReadTimeout(TIMEOUT);

                // HttpURLConnection.getInputStream throws for status codes 400 and above, and the
                // catch below turns that into "", so this method never returns an error body.
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                StringBuilder builder = new StringBuilder();
                String inputString;
                // readLine strips line terminators and each line gets "\n" back, so a body
                // "a\r\nb" comes back as "a\nb\n", and any non-empty result ends in a newline.
                while ((inputString = reader.readLine()) != null) {
                    builder.append(inputString);
                    builder.append("\n");
                }
                in.close();
                urlConnection.disconnect();

                result = builder.toString();
            } else {
                result = JWTUtils.read(context, local_config);
            }
        } catch (Exception ex) {
            // Exception also covers runtime errors, so no exception escapes this method and the
            // caller gets "".
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Gets data from http URL (GET method) and return only String data type JSONObject
     *
     * @param url_api the URL to the API
     * @return the JSONObject String
     */
    public static String getDatafromURL(String url_api) {

        StringBuilder builder;
        String inputString;
        String result = "";
        try {

            if (Utils.hasInternetAccess()) {
                URL url = new URL(url_api);

                HttpURLConnection urlConnection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(TIMEOUT);
                urlConnection.setReadTimeout(TIMEOUT);

                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                builder = new StringBuilder();

                while ((inputString = reader.readLine()) != null) {
                    builder.append(inputString);
                    builder.append("\n");
                }
                in.close();
                urlConnection.disconnect();

                result = builder.toString();
            } else {
                // Unlike getDataFromUrlFireBase there is no fallback here: the dialog is queued on
                // the UI thread and "" is returned at once.
                AlertDialogs(context);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Post data from url (POST method) with Access Token returned String of JSONObject
     *
     * @param url_api             the url api
     * @param query               the query
     * @param access_token_client the access token client
     * @return the String of API response
     */
    public static String postDatafromURL(String url_api, String query, String access_token_client) {

        StringBuilder builder;
        String inputString;
        String result = "";
        try {

            if (Utils.hasInternetAccess()) {
                URL url = new URL(url_api);
                HttpURLConnection urlConnection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
                urlConnection.setRequestMethod("POST");
                // Callers pass "" to send no Authorization header, as the token refresh calls do;
                // a null token throws a NullPointerException, which none of the catch clauses
                // below handle.
                if (!access_token_client.equals("")) {
                    urlConnection.setRequestProperty("Authorization", "Bearer " + access_token_client);
                }
                urlConnection.setConnectTimeout(TIMEOUT);
                urlConnection.setReadTimeout(TIMEOUT);
                urlConnection.setDoInput(true);
                // setDoOutput(true) lets getOutputStream send a request body; the query is written
                // as it is, so it must already be URL-encoded, as Uri.Builder's getEncodedQuery
                // produces.
                urlConnection.setDoOutput(true);

                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

                writer.write(query);
                writer.flush();
                writer.close();
                os.close();

                // getResponseCode completes the request and reads the status; only exactly 200
                // counts as success, so a 201 or 204 also takes the error branch.
                int response_code = urlConnection.getResponseCode();

                if (response_code != HttpURLConnection.HTTP_OK) {
                    Logcat.d(logTag, "ParameterCode : error");
                    // The error body is decoded with the platform default charset and its lines
                    // are joined with no separator, unlike the success branch.
                    InputStream in = new BufferedInputStream(urlConnection.getErrorStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    builder = new StringBuilder();
                    while ((inputString = reader.readLine()) != null) {
                        builder.append(inputString);
                    }
                    result = builder.toString();

                    Logcat.d(logTag, "ParameterCode1 : " + result);
                    // The expected shape is {"error":{"code":...,"messages":...}}; the error value
                    // is turned into text and parsed again, so it must be an object or a string
                    // holding a JSON object.
                    try {
                        JSONParser parser = new JSONParser();
                        Object obj = parser.parse(result);
                        JSONObject jsonObject = (JSONObject) obj;

                        String error = jsonObject.get("error").toString();

                        JSONParser parserError = new JSONParser();
                        Object objError = parserError.parse(error);
                        JSONObject jsonObjectError = (JSONObject) objError;

                        String code = jsonObjectError.get("code").toString();
                        String messages = jsonObjectError.get("messages").toString();

                        Logcat.d(logTag, "ParameterCodeC : " + code);
                        Logcat.d(logTag, "ParameterCodeM : " + messages);

                        // After a good parse the raw text is replaced by the re-serialized
                        // top-level object, so key order and spacing can differ from what the
                        // server sent.
                        result = jsonObject.toString();
                    } catch (Throwable t) {
                        // Catching Throwable means a non-JSON body, a missing key or a failed cast
                        // only logs, and result keeps the raw error text.
                        t.printStackTrace();
                    }

                } else {

                    InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    builder = new StringBuilder();
                    while ((inputString = reader.readLine()) != null) {
                        builder.append(inputString);
                        builder.append("\n");
                    }

                    in.close();
                    urlConnection.disconnect();

                    result = builder.toString();

                }
            } else {
                // No request is made in this case; the dialog is shown and "" is returned.
                AlertDialogs(context);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Post datafrom url String data type JSONObject
     *
     * @param url_api the url api
     * @param query   the query
     * @return the JSONObject String
     */
    public static String postDatafromURL(String url_api, String query) {

        StringBuilder builder;
        String inputString;
        String result = "";
        try {

            if (Utils.hasInternetAccess()) {
                URL url = new URL(url_api);
                HttpURLConnection urlConnection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
                urlConnection.setRequestMethod("POST");
                urlConnection.setConnectTimeout(TIMEOUT);
                urlConnection.setReadTimeout(TIMEOUT);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);

                Logcat.d(logTag, "Parameter : " + url_api);

                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

                writer.write(query);
                writer.flush();
                writer.close();
                os.close();

                int response_code = urlConnection.getResponseCode();

                Logcat.d(logTag, "ParameterCode : " + response_code);
                if (response_code != HttpURLConnection.HTTP_OK) {
                    Logcat.d(logTag, "ParameterCode : error");
                    InputStream in = new BufferedInputStream(urlConnection.getErrorStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    builder = new StringBuilder();
                    while ((inputString = reader.readLine()) != null) {
                        builder.append(inputString);
                    }
                    result = builder.toString();

                    Logcat.d(logTag, "ParameterCode1 : " + result);
                    try {
                        JSONParser parser = new JSONParser();
                        Object obj = parser.parse(result);
                        JSONObject jsonObject = (JSONObject) obj;


                        JSONParser parserError = new JSONParser();
                        // Same nested error parse as above, done inline; any failure falls to the
                        // Throwable catch and leaves the raw error text.
                        Object objError = parserError.parse(jsonObject.get("error").toString());
                        JSONObject jsonObjectError = (JSONObject) objError;

                        String code = jsonObjectError.get("code").toString();
                        String messages = jsonObjectError.get("messages").toString();

                        Logcat.d(logTag, "ParameterCodeC : " + code);
                        Logcat.d(logTag, "ParameterCodeM : " + messages);

                        result = jsonObject.toString();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                } else {

                    Logcat.d(logTag, "ParameterCode : SUCCESS");
                    InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    builder = new StringBuilder();
                    while ((inputString = reader.readLine()) != null) {
                        builder.append(inputString);
                        builder.append("\n");
                    }

                    in.close();
                    urlConnection.disconnect();

                    result = builder.toString();

                }
            } else {
                AlertDialogs(context);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // result is still "" for any failure before a body was stored, so this log line is
            // then empty.
            Logcat.d(logTag, "ParameterCode2 : " + result);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds a fresh cancelable dialog with the internet error text and one dismiss button on each
     * call, using the passed activity for strings and window. The requests run on worker threads,
     * so the dialog is built and shown on the activity's UI thread.
     */
    private static void AlertDialogs(final Activity context) {
        // runOnUiThread runs the block at once when called on the UI thread, and otherwise posts
        // it to the activity's main queue.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog dialog = new AlertDialog.Builder(context).create();

                if (!dialog.isShowing()) {
                    dialog.setMessage(context.getString(R.string.error_internet_access));
                    // Cancelable, so the back key or a tap outside also closes the dialog without
                    // using the button.
                    dialog.setCancelable(true);
                    // The platform's affirmative label serves as the only button, and it just
                    // dismisses the dialog.
                    dialog.setButton(context.getString(android.R.string.yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    dialog.show();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

}
