/*
 * Builds a JSON stream request from caller parameters and fetches a timestamp from a time service.
 * It then signs the request with a hashed token, encrypts it with MCrypt and posts it to a
 * provider endpoint chosen by stream type, passing the returned stream and license URLs to a
 * TvsListener. Control runs from a public setter to getTime (an async GET), then getStringToken
 * and hashing, then getStreamingUrl (an async POST), and finally the listener. Outcomes of the
 * network calls are posted to the main looper of the stored context. Rejections and errors while
 * building the payload reach the listener at once, on the caller's thread.
 */
package com.normezo.tvsstreaming;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.normezo.tvsstreaming.Util.MCrypt;
import com.normezo.tvsstreaming.Util.MediaEntity;
import com.normezo.tvsstreaming.Util.SimpleMD5;
import com.normezo.tvsstreaming.Util.SimpleSHA1;
import com.normezo.tvsstreaming.Util.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

public class TvsStream {
    private Context context;
    /**
     * May be null; every call site checks it, so with no listener set the results are simply
     * dropped.
     */
    TvsListener listener;

    public TvsStream(Context context, TvsListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Evaluated once when the class is initialised, so setting the "truetv.host.tvs_time" property
     * later has no effect; by contrast, getStreamingUrl reads its host properties on every call.
     */
    private static final String GETTIME_URL = System.getProperty("truetv.host.tvs_time", "https://hservices.streaming.example/") + "services/gettime.php";

    public static String DRM_TYPE_WIDEWIVE = "wv";
    public static String DRM_TYPE_FAIRPLAY = "fp";

    public static final String STREANLVL_HIGH = "high";
    public static final String STREANLVL_MEDIUM = "medium";
    public static final String STREANLVL_LOW = "low";
    public static final String STREAMLVL_AUTO = "auto";
    public static final String LANG_TH = "th";
    public static final String LANG_EN = "en";


    /**
     * Types accepted by setStreamParams; all three select the same provider endpoint and the
     * channelid-based token layout.
     */
    public static final String TYPE_LIVE = "live";
    public static final String TYPE_TIMESHIFT = "timeshift";
    public static final String TYPE_CATCHUP = "catchup";

    public static final String VISITOR_MOBILE = "mobile";
    public static final String VISITOR_STB = "stb";
    public static final String VISITOR_WEB = "web";
    public static final String VISITOR_CHROMECAST = "chromecast";

    /**
     * Internal types chosen by the other setters; getStreamingUrl and getStringToken both branch
     * on these exact strings, so a new type needs a case in each.
     */
    private static final String TYPE_LIVEEVENT = "liveevent";
    private static final String TYPE_RTSP = "rtsp";
    private static final String TYPE_VOD = "vod";
    public static final String TYPE_VOD_MOVIELOUNGE = "vod_ml";
    private static final String TYPE_TVOD = "tvod";

    /**
     * Live, timeshift and catchup entry point; sessionid and type must be non-null because both
     * are dereferenced before the try block.
     */
    public void setStreamParams(String uid, String sessionid, String appid, String channelid,String langid,String streamlvl,String type,String streamtime,String duration,String csip,String visitor,boolean charge,HashMap<String,String> params) {

        // An empty streamtime is treated like a missing one, so "stime" is sent as JSON null
        // rather than "".
        if(streamtime != null && streamtime.equals("")){
            streamtime = null;
        }
        // Rejected before any network call: an 11-character sessionid gets
        // onFail("sessionid.length()>10"), while one of exactly 10 characters proceeds.
        if(sessionid.length() > 10){
            if(listener != null){
                listener.onFail("sessionid.length()>10");
            }
            return;
        }

        // duration is only sent for catchup streams
        if(type.equals(TYPE_CATCHUP)){
            // For example, a catchup request with no duration sends "300000", and a live request
            // given "60000" sends null.
            if(duration == null){
                duration =  "300000";
            }
        } else {
            duration = null;
        }

        JSONObject param = new JSONObject();
        try {

            param.put("uid",uid);
            param.put("sessionid",sessionid);
            param.put("appid",appid);
            param.put("channelid",channelid);
            param.put("langid",langid);
            param.put("streamlvl", streamlvl);
            param.put("type", type);
            // JSONObject.NULL keeps the key in the payload with a JSON null; putting a Java null
            // would remove the key instead.
            param.put("stime",  streamtime == null ? JSONObject.NULL : streamtime);
            param.put("duration", duration == null ? JSONObject.NULL : duration);
            param.put("csip", csip == null ? JSONObject.NULL : csip);
            param.put("geoblock", "false");
            param.put("gps", JSONObject.NULL);
            param.put("agent", JSONObject.NULL);
            param.put("visitor", visitor);
            // Sent as the string "true" or "false", not as a JSON boolean.
            param.put("charge", String.valueOf(charge));
            // Caller entries are added after the defaults, so a key such as "csip" in params
            // replaces the value set above. getTime later overwrites any "sec_time" or "sec_token"
            // supplied here.
            if(params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    param.put(entry.getKey(), entry.getValue());
                }
            }
            // Returns as soon as the time request is enqueued; the outcome arrives only through
            // the listener.
            getTime(param,type);

        }catch (Exception e){
            if(listener != null) {
                listener.onFail(e);
            }
        }


    }

    /**
     * Passing a null type makes the other overload sign and route the request as TYPE_VOD.
     */
    public void setVODStreamParams(String uid, String sessionid, String appid, String streamname,String langid,String streamlvl,String visitor,HashMap<String,String> params) {
        setVODStreamParams(uid, sessionid, appid, streamname, langid, streamlvl, visitor,params,null);
    }

    /**
     * Only the nullness of type matters: any non-null value, even "", routes to
     * TYPE_VOD_MOVIELOUNGE and its v2 endpoint.
     */
    public void setVODStreamParams(String uid, String sessionid, String appid, String streamname,String langid,String streamlvl,String visitor,HashMap<String,String> params,String type) {


        if(sessionid.length() > 10){
            if(listener != null){
                listener.onFail("sessionid.length()>10");
            }
            return;
        }
        JSONObject param = new JSONObject();
        try {

            param.put("uid",uid);
            param.put("sessionid",sessionid);
            param.put("appid",appid);
            param.put("streamname",streamname);
            param.put("langid",langid);
            param.put("streamlvl", streamlvl);
            // VOD payloads carry a streamname instead of a channelid and have no stime, duration
            // or charge fields.
            param.put("csip", JSONObject.NULL);
            param.put("geoblock", "false");
            param.put("gps", JSONObject.NULL);
            param.put("agent", JSONObject.NULL);
            param.put("visitor", visitor);


            if(params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    param.put(entry.getKey(), entry.getValue());
                }
            }
            if(type == null) {
                getTime(param, TYPE_VOD);
            }else{
                getTime(param, TYPE_VOD_MOVIELOUNGE);
            }

        }catch (Exception e){
            if(listener != null) {
                listener.onFail(e);
            }
        }


    }

    public void setTVODStreamParams(String uid, String sessionid, String appid, String streamname,String langid,String streamlvl,String visitor,String DRMType,HashMap<String,String> params) {


        if(sessionid.length() > 10){
            if(listener != null){
                listener.onFail("sessionid.length()>10");
            }
            return;
        }
        JSONObject param = new JSONObject();
        try {

            param.put("uid",uid);
            param.put("sessionid",sessionid);
            param.put("appid",appid);
            param.put("streamname",streamname);
            param.put("langid",langid);
            param.put("streamlvl", streamlvl);
            param.put("csip", "127.0.0.1" == null ? JSONObject.NULL : "127.0.0.1");
            param.put("geoblock", "false");
            param.put("gps", JSONObject.NULL);
            param.put("agent", "android" == null ? JSONObject.NULL : "android");
            param.put("visitor", visitor);
            param.put("drm", DRMType);
            param.put("privilege", JSONObject.NULL);

            if(params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    param.put(entry.getKey(), entry.getValue());
                }
            }
            getTime(param, TYPE_TVOD);

        }catch (Exception e){
            if(listener != null) {
                listener.onFail(e);
            }
        }


    }


    /**
     * Live-event variant; its token is built on programid instead of channelid or streamname.
     */
    private void setLiveEventStreamParams(String uid, String sessionid, String appid, String programid,String programstate,String langid,String streamlvl,String visitor,HashMap<String,String> params) {

        JSONObject param = new JSONObject();
        try {

            param.put("uid",uid);
            param.put("sessionid",sessionid);
            param.put("appid",appid);
            param.put("programid",programid);
            param.put("programstate",programstate);
            param.put("langid",langid);
            param.put("streamlvl", streamlvl);
            param.put("csip", JSONObject.NULL);
            param.put("geoblock", "false");
            param.put("gps", JSONObject.NULL);
            param.put("agent", JSONObject.NULL);
            param.put("visitor", visitor);
            if(params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    param.put(entry.getKey(), entry.getValue());
                }
            }
            getTime(param, TYPE_LIVEEVENT);

        }catch (Exception e){
            if(listener != null) {
                listener.onFail(e);
            }
        }
    }

    /**
     * Radio variant: sessionid is sent as "", so the token has an empty field. For example, appid
     * "a", uid "u", channelid "c" and time "99" produce "a-u--c-99" followed by the fixed suffix.
     */
    public void setRTSPStreamParams(String uid,String appid,String channelid,String csip,String visitor,HashMap<String,String> params) {

        JSONObject param = new JSONObject();
        try {

            param.put("uid",uid);
            param.put("appid",appid);
            param.put("sessionid","");
            param.put("channelid",channelid);
            param.put("csip", csip == null ? JSONObject.NULL : csip);
            param.put("geoblock", "false");
            param.put("gps", JSONObject.NULL);
            param.put("agent", JSONObject.NULL);
            param.put("visitor", visitor);
            if(params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    param.put(entry.getKey(), entry.getValue());
                }
            }
            getTime(param, TYPE_RTSP);

        }catch (Exception e){
            if(listener != null) {
                listener.onFail(e);
            }
        }
    }





    /**
     * Step two of the chain: a GET to GETTIME_URL supplies the server time. onResponse then adds
     * sec_time and sec_token to param, encrypts it and hands it to getStreamingUrl, so param is
     * mutated on the OkHttp callback thread.
     */
    private void getTime( final JSONObject param, final String type) {

        // A new client is created for each request.
        OkHttpClient client = new OkHttpClient();
        Request request = OkHttp3Instrumentation.build(new Request.Builder()
                .url(GETTIME_URL));
        Call call;
        if (!(client instanceof OkHttpClient)) {
            call = client.newCall(request);
        } else {
            call = OkHttp3Instrumentation.newCall((OkHttpClient) client, request);
        }

        call.enqueue(new Callback() {
            // Initialised when the Callback is constructed, on the thread calling getTime; context
            // must therefore be non-null, and every post runs on its main looper.
            Handler handler = new Handler(context.getMainLooper());
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    public void run() {
                        if(listener != null) {
                            listener.onFail(e);
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                // Holds "0" unless result.timestamp is read from the body. The value is used both
                // as sec_time and inside the token string.
                String scurrentTime = "0";
                    final String json = response.body().string();
                    try {
                        JSONObject jsonObjectresult = JSONObjectInstrumentation.init(json).getJSONObject("result");
                        scurrentTime = Utils.getJsonString(jsonObjectresult, "timestamp");

                    } catch (final Exception e) {
                        handler.post(new Runnable() {
                            public void run() {
                                if(listener != null) {
                                    listener.onFail(e);
                                }
                            }
                        });
                    }

                    try {
                        // Added before encryption so the provider receives the same time that was
                        // folded into the token.
                        param.put("sec_time", scurrentTime);
                        // sec_token = md5(sha1(base64(token string)))
                        String keys = getStringToken(param, scurrentTime,type);
                        // The UTF-8 token string is Base64-encoded, rebuilt as a String, and
                        // passed through SimpleSHA1.SHA1 and then SimpleMD5.md5.
                        byte[] encodeBytes = Base64.encodeBase64(keys.getBytes("UTF-8"));
                        String md5 = SimpleMD5.md5(SimpleSHA1.SHA1(new String(encodeBytes)));
                        param.put("sec_token", md5);

                        // String.valueOf serialises the whole payload, including sec_time and
                        // sec_token, as JSON text; MCrypt's encrypted result becomes the "token"
                        // form field in getStreamingUrl.
                        MCrypt mCrypt = new MCrypt();
                       String en = mCrypt.encrypt(String.valueOf(param));
                        getStreamingUrl(en,type);
                    } catch (final Exception e) {
                        handler.post(new Runnable() {
                            public void run() {
                                if(listener != null) {
                                    listener.onFail(e);
                                }
                            }
                        });
                    }




            }

        });
    }

    /**
     * Step three: picks the endpoint from type, POSTs the encrypted payload and converts the reply
     * into a MediaEntity. A type matching no branch leaves url as "".
     */
    private void getStreamingUrl(String en, String type){

        String url = "";


        // Live, timeshift and catchup share one v3 endpoint; only the endpoint path separates VOD
        // (v3) from movie-lounge VOD (v2).
        if (type.equals(TYPE_LIVE)||type.equals(TYPE_TIMESHIFT)||type.equals(TYPE_CATCHUP)){
            url = System.getProperty("truetv.host.tvs_proxy", "https://pproxy.streaming.example/") + "v3/secs_streamingprovider.php";

        }
        else if (type.equals(TYPE_VOD)){
            url = System.getProperty("truetv.host.tvs_proxy", "https://pproxy.streaming.example/") + "v3/secs_vodstreamprovider.php";

        }
        else  if (type.equals(TYPE_TVOD)){
            url = System.getProperty("truetv.host.tvs_proxy", "https://pproxy.streaming.example/") + "v3/secs_tvodstreamprovider.php";

        }
        else  if (type.equals(TYPE_LIVEEVENT)){
            url = System.getProperty("truetv.host.tvs_proxy", "https://pproxy.streaming.example/") + "proxy/v2/secs_eventstreamprovider.php";

        }else  if (type.equals(TYPE_RTSP)){
            // Radio is the only type using a separate host property,
            // "truetv.host.tvs_radio_proxy".
            url = System.getProperty("truetv.host.tvs_radio_proxy", "https://hproxy.streaming.example/") + "proxy/v2/secs_radiostreamprovider.php";

        }
        else if (type.equals(TYPE_VOD_MOVIELOUNGE)) {
            url = System.getProperty("truetv.host.tvs_proxy", "https://pproxy.streaming.example/") + "v2/secs_vodstreamprovider.php";

        }

        Log.e("url",url);
        // The payload is sent as one form-encoded field named "token".
        FormBody body = new FormBody.Builder()

                    .add("token", en)
                    .build();

            OkHttpClient client = new OkHttpClient();
            Request request = OkHttp3Instrumentation.build(new Request.Builder()
                    .url(url)
                    .post( body));


        Call call;
        if (!(client instanceof OkHttpClient)) {
            call = client.newCall(request);
        } else {
            call = OkHttp3Instrumentation.newCall((OkHttpClient) client, request);
        }

        call.enqueue(new Callback() {
            Handler handler = new Handler(context.getMainLooper());
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    public void run()
                    {
                        if(listener != null) {
                            listener.onFail(e);
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Read on OkHttp's callback thread; the body can be consumed only once, so it is
                // kept in json for the failure path.
                final String json = response.body().string();

                    try {
                        JSONObject obj = JSONObjectInstrumentation.init(json);
                        // result_code is compared as a string. If the key is missing, getString
                        // throws and the catch below reports the exception.
                        if(obj.getString("result_code").equals("200")){
                            final MediaEntity entity = new MediaEntity();
                            // getString yields "" for an absent key, so a reply without "result"
                            // falls through to the streamurl/license branch.
                            String result = getString("result", obj);
                            // For example, a "result" of "abc" gives stream_url "abc" with no
                            // license. With no "result", stream_url and license_url come from
                            // "streamurl" and "license", and each is "" if its key is missing.
                            if(!TextUtils.isEmpty(result)) {
                                entity.setStream_url(result);
                            }else {
                                String streamurl = getString("streamurl", obj);
                                entity.setStream_url(streamurl);
                                String license = getString("license", obj);
                                entity.setLicense_url(license);
                            }

                            handler.post(new Runnable() {
                                public void run()
                                {
                                    if(listener != null) {
                                        listener.onSuccess(entity);
                                    }
                                }
                            });
                        }else{
                            // Any code other than "200" passes the raw response body to
                            // onFail(String), the same overload used for the sessionid rejection.
                            handler.post(new Runnable() {
                                public void run()
                                {
                                    if(listener != null) {
                                        listener.onFail(json);
                                    }
                                }
                            });
                        }
                    }catch (final Exception e){
                        handler.post(new Runnable() {
                            public void run()
                            {
                                if(listener != null) {
                                    listener.onFail(e);
                                }
                            }
                        });
                    }

            }

        });
    }
    /**
     * Joins appid, uid, sessionid, a type-specific id and sec_time with "-" and appends the fixed
     * suffix. The id is channelid for live and radio, streamname for VOD, TVOD and movie lounge,
     * and programid for live events. For example, "a1", "u2", "s3", "c4" and "12345" give
     * "a1-u2-s3-c4-12345" plus the suffix. An unknown type returns "".
     */
    private String getStringToken(JSONObject param ,String sec_time,String type){
        String encoder = "";
        if (type.equals(TYPE_LIVE)||type.equals(TYPE_TIMESHIFT)||type.equals(TYPE_CATCHUP)){
            encoder = Utils.getJsonString(param, "appid") + "-" + Utils.getJsonString(param, "uid") + "-" + Utils.getJsonString(param, "sessionid") + "-" + Utils.getJsonString(param,"channelid") + "-" + sec_time + "|YOUR_TOKEN_SALT";
        }
        else if (type.equals(TYPE_VOD)||type.equals(TYPE_TVOD)){
            encoder = Utils.getJsonString(param, "appid") + "-" + Utils.getJsonString(param, "uid") + "-" + Utils.getJsonString(param, "sessionid") + "-" + Utils.getJsonString(param,"streamname") + "-" + sec_time + "|YOUR_TOKEN_SALT";
        }
        else  if (type.equals(TYPE_LIVEEVENT)){
            encoder = Utils.getJsonString(param, "appid") + "-" + Utils.getJsonString(param, "uid") + "-" + Utils.getJsonString(param, "sessionid") + "-" + Utils.getJsonString(param,"programid") + "-" + sec_time + "|YOUR_TOKEN_SALT";

        }else  if (type.equals(TYPE_RTSP)){
            encoder = Utils.getJsonString(param, "appid") + "-" + Utils.getJsonString(param, "uid") + "-" + Utils.getJsonString(param, "sessionid") + "-" + Utils.getJsonString(param, "channelid") + "-" + sec_time + "|YOUR_TOKEN_SALT";

        }
        else if  (type.equals(TYPE_VOD_MOVIELOUNGE)){
            encoder = Utils.getJsonString(param, "appid") + "-" + Utils.getJsonString(param, "uid") + "-" + Utils.getJsonString(param, "sessionid") + "-" + Utils.getJsonString(param,"streamname") + "-" + sec_time + "|YOUR_TOKEN_SALT";
        }
        return encoder;
    }

    /**
     * Returns "" instead of throwing when the key is absent or the value can't be read as a
     * string, so callers can test the result with TextUtils.isEmpty.
     */
    private String getString(String key ,JSONObject obj){
        String data = "";
        try{
            data = obj.getString(key);
        }catch (Exception e){
            // missing key yields an empty string
        }
        return data;
    }




}
