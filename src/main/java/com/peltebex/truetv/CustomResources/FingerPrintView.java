/*
 * Overlays a user identifier on a host FrameLayout, either as a small fingerprint styled and
 * placed by a server config or as a full-container watermark. setContainerView attaches the view,
 * waits one layout pass to record the container size, then can post getConfigRunnable. getConfig
 * fetches the config, decodes it (URL-decode, Base64, key renames, Gson) and passes the encoded id
 * to updateText, which shows a watermark, shows the fingerprint or hides the view, then reposts
 * itself every refreshInterval. The network callbacks and the display methods share
 * fingerPrintConfig, failCount, serviceStopped and the container size. stopService ends the
 * polling and startService restarts it once the container has been measured.
 */
package com.peltebex.truetv.CustomResources;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peltebex.truetv.ApiRequest.RequestClient;
import com.peltebex.truetv.ApiRequest.Service.FingerPrintService;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.Model.FingerPrintEntity;
import com.peltebex.truetv.R;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class FingerPrintView extends FrameLayout {

    /**
     * Milliseconds per second, the unit behind hideDelay and refreshInterval.
     */
    static int secondMillis = 1000;


    /**
     * textView is added after backgroundView, so it draws on top of the fill colour that
     * backgroundView supplies.
     */
    TextView textView;
    FrameLayout backgroundView;
    /**
     * Host view that this view is added to; its message queue also carries every queued poll, so
     * removeCallbacks on it cancels them.
     */
    FrameLayout containerView;

    /**
     * Last parsed server config. It is null before the first successful parse, after a parse that
     * yields null, and after disable or stop, and updateText then falls back to the failCount
     * rule.
     */
    FingerPrintEntity fingerPrintConfig;

    // Set by stopService, so a config request still in flight neither shows the view nor polls again.
    boolean serviceStopped;

    /**
     * 10 000 ms that each shown state stays before it hides itself.
     */
    int hideDelay = secondMillis * 10;
    /**
     * Container size in pixels, set by the layout listeners. startService treats a width above 1
     * as measured, and showFingerPrint turns percentages of it into margins.
     */
    int containerWidth = 0;
    int containerHeight = 0;

    /**
     * 120 000 ms, two minutes between config polls.
     */
    int refreshInterval = 60 * 2 * secondMillis;

    /**
     * Percent offsets read from the config in showFingerPrint. The initial 1 is replaced on the
     * first fingerprint shown.
     */
    int posX = 1;
    int posY = 1;

    public FingerPrintView(@NonNull Context context) {
        super(context);

        textView = new TextView(context);
        backgroundView = new FrameLayout(context);
        textView.setGravity(Gravity.CENTER);

        addView(backgroundView);
        addView(textView);

        // Digit-to-substitutes table that getEncodeSSOID draws from at random.
        charTable.put('0', new char[]{});
        charTable.put('1', new char[]{});
        charTable.put('2', new char[]{});
        charTable.put('3', new char[]{});
        charTable.put('4', new char[]{});
        charTable.put('5', new char[]{});
        charTable.put('6', new char[]{});
        charTable.put('7', new char[]{});
        charTable.put('8', new char[]{});
        charTable.put('9', new char[]{});

        // Starts hidden until updateText or showWaterMark decides to show it.
        setVisibility(GONE);
    }

    /**
     * enable or disable finger print view
     * -> disable finger print view will hide it immediately
     *
     * @param enable
     */
    public void setFingerPrintEnable(boolean enable){
        // Enabling only makes the view visible and neither fetches nor sets text. Disabling also
        // clears the config and text, so a later updateText without a new config falls back to the
        // failCount rule.
        if(enable){
            setVisibility(VISIBLE);
        }
        else{
            fingerPrintConfig = null;
            textView.setText("");
            backgroundView.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
            setVisibility(GONE);
        }
    }

    /**
     * fore re - position finger print view
     */
    public void updatePosition(){
        // Requires setContainerView first, since containerView is read here. After the next layout
        // it stores the new size and redraws the current text, so fingerprint margins follow the
        // resized container.
        containerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // gets called after layout has been done but before display.
                // we can get width and height for measurements here.
                if (Build.VERSION.SDK_INT < 16) {
                    // The listener removes itself so it runs once per call;
                    // removeGlobalOnLayoutListener is the name before API 16.
                    containerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    containerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                containerWidth = containerView.getWidth();
                containerHeight = containerView.getHeight();

                // Reuses the displayed text. With a null config and failCount of 2 or less this
                // changes nothing.
                updateText(textView.getText().toString());

            }
        });
    }

    /**
     * set container of finger print view
     *
     * @param containerView
     */
    public void setContainerView(FrameLayout containerView, final boolean fetchConfig){

        // Must run before startService, stopService, getConfig or updatePosition, which all read
        // containerView.
        this.containerView = containerView;
        this.containerView.addView(this);

        // The size is only known after layout, so the first fetch waits for this one-shot
        // listener.
        this.containerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // gets called after layout has been done but before display.
                // we can get width and height for measurements here.
                if (Build.VERSION.SDK_INT < 16) {
                    FingerPrintView.this.containerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    FingerPrintView.this.containerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                containerWidth = FingerPrintView.this.containerView.getWidth();
                containerHeight = FingerPrintView.this.containerView.getHeight();

                if(fetchConfig){
                    // Posted rather than called, so later polls go through the same queue and
                    // removeCallbacks can cancel them.
                    FingerPrintView.this.containerView.post(getConfigRunnable);
                }

            }
        });
    }

    public void startService(){
        // Clearing the flag lets the network callbacks schedule further polls again.
        serviceStopped = false;
        // Before the container is laid out (width 0) nothing is posted, and the first fetch then
        // depends on setContainerView's listener with fetchConfig true.
        if(containerWidth > 1) {
            // Removing first keeps at most one queued run, so two polling chains cannot start from
            // here.
            containerView.removeCallbacks(getConfigRunnable);

            containerView.post(getConfigRunnable);
        }
    }

    public void stopService(){
        serviceStopped = true;
        setVisibility(GONE);
        fingerPrintConfig = null;
        textView.setText("");
        backgroundView.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        // A request already in flight is not cancelled. Its callback sees serviceStopped and
        // schedules nothing, so the chain ends.
        containerView.removeCallbacks(getConfigRunnable);
    }

    private final Runnable getConfigRunnable = new Runnable() {
        @Override
        public void run() {
            getConfig();
        }
    };

    /**
     * Retrofit interface used only in debug mode, pointing at FingerPrintService's base URL.
     */
    public interface TmpFingerPrintService{
        String BASE_URL = FingerPrintService.Companion.getBASE_URL();
        @GET("/truetv-fingerprint/")
        Call<ResponseBody> getConfig();
    }

    /**
     * run finger print service
     * -> call for finger print data
     */
    public void getConfig(){

        // Drops any queued run, so a direct call does not leave a second chain behind.
        containerView.removeCallbacks(getConfigRunnable);

        Call<ResponseBody> responseServices;

        // Debug mode builds a new Retrofit client on each poll with 20-second timeouts. Otherwise
        // the shared RequestClient service is used.
        if(CoreApplication.isDebugMode()){

            LogPlus.e("isDebugMode", "TmpFingerPrintService");

            final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .build();
            Gson gson = CoreApplication.getGson();
            GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);

            Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TmpFingerPrintService.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(gsonConverterFactory)
                .build();

            TmpFingerPrintService tmpFingerPrintService = retrofit.create(TmpFingerPrintService.class);
            responseServices = tmpFingerPrintService.getConfig();
        }
        else {
            responseServices = RequestClient.INSTANCE.getApiMService("fingerprint", RequestClient.RequestType.JSON).getConfig();
        }

        responseServices.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // Responses that arrive after stopService, or with no container, are ignored
                    // and no further poll is scheduled.
                    if(containerView != null && !serviceStopped){
                        try {
                            String temp = "";
                            try {
                                // If the body is null or cannot be read, the exception is only
                                // printed and decoding goes on with whatever temp holds.
                                temp = response.body().string();
                                temp = URLDecoder.decode(temp, "UTF-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Invalid Base64 throws here, and the outer catch skips straight to
                            // rescheduling with the previous config kept.
                            byte[] data = Base64.decode(temp, Base64.DEFAULT);
                            String text = "";
                            try {
                                text = new String(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Rewrites key names in the decoded text to the forms
                            // FingerPrintEntity maps, such as "posyy" to "pos.y" and "fontsize" to
                            // "font.size".
                            text = text.replace("", "pos.x");
                            text = text.replace("posyy", "pos.y");
                            text = text.replace("fontsize", "font.size");

                            final Gson gson = new Gson();
                            // Gson returns null for empty text, so an empty body counts as a
                            // failure. Any non-null parse resets failCount to 0.
                            fingerPrintConfig = gson.fromJson(text, FingerPrintEntity.class);

                            if (fingerPrintConfig != null) {
                                failCount = 0;
                            } else {

                                failCount++;
                            }

                            // Without an SSO id, updateText gets an empty string and any shown
                            // state carries no text.
                            if (TextUtils.isEmpty(DataManager.getUserManager().getSsoId())) {
                                updateText("");
                            } else {
                                updateText(getEncodeSSOID(DataManager.getUserManager().getSsoId()));
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Reposted even if parsing threw, so polling continues every two minutes
                        // until stopService.
                        containerView.postDelayed(getConfigRunnable, refreshInterval);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                if(containerView != null && !serviceStopped) {
                    // Network failures feed the same counter. The first two change nothing; the
                    // third makes it 3, which is above 2, and shows the watermark even without a
                    // config.
                    failCount++;

                    if (failCount > 2) {
                        showWaterMark(getEncodeSSOID(DataManager.getUserManager().getSsoId()));
                    }
                    containerView.postDelayed(getConfigRunnable, refreshInterval);
                }
            }
        });
    }

    /**
     * Only '0' to '9' are filled, so getEncodeSSOID expects an id made of digits.
     */
    HashMap<Character, char[]> charTable = new HashMap<>();


    /**
     * Consecutive polls without a usable config; above 2 it triggers the watermark fallback.
     */
    int failCount = 0;

    /**
     * Returns "" when there is no user. Otherwise it left-pads the id with '0' to at least 9
     * characters ("12345" becomes "000012345", longer ids stay as they are), then swaps each
     * character for a random entry from charTable, so the same id can encode differently on each
     * call.
     */
    public String getEncodeSSOID(String ssoID) {

        if(!DataManager.getUserManager().isHasUser()){
            return "";
        }

        while (ssoID.length() < 9){
            ssoID = "0" +ssoID;
        }

        String result = "";

        for(int i = 0; i < ssoID.length(); i++){
            char[] characters = charTable.get(ssoID.charAt(i));
            int index = new Random().nextInt(characters.length - 1);
            result += characters[index];
        }
        return result;
    }

    public void updateText(String text){

        // Without a config the view is shown only after more than two failures; otherwise its
        // visibility stays as it was.
        if(fingerPrintConfig == null){
            if(failCount > 2){
                showWaterMark(text);
            }
        }
        else {
            // Flags are compared as the string "1". If show and showWatermark are both "1" it
            // shows the watermark, if only show is "1" the fingerprint, and any other show value
            // hides the view.
            if (fingerPrintConfig.getShow().equals("1")) {
                if (fingerPrintConfig.getShowWatermark().equals("1")) {
                    showWaterMark(text);
                } else {
                    showFingerPrint(text);
                }
            } else {
                setVisibility(GONE);
            }
        }
    }

    public void showWaterMark(String text){
        setVisibility(VISIBLE);
        textView.setText(text);
        backgroundView.setBackgroundColor(getContext().getResources().getColor(R.color.colorTransparent));
        // The watermark fills the container and centres its text, which is sized in pixels from
        // the h1 dimension at half opacity.
        FrameLayout.LayoutParams fingerparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(fingerparams);
        textView.setLayoutParams(textViewParams);

        textView.setTextColor(Color.parseColor(""));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.system_text_size_h1));
        textView.setAlpha(0.5f);

        // The view hides after hideDelay. Each call posts a new hide runnable and leaves earlier
        // ones queued.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FingerPrintView.this != null) {
                    FingerPrintView.this.setVisibility(GONE);
                }
            }
        }, hideDelay);
    }

    public void showFingerPrint(String text){
        setVisibility(VISIBLE);
        textView.setText(text);
        // Config colours come without '#', so "FF0000" becomes "#FF0000". Alphas are float strings
        // and the font size is an integer in sp. A parse error propagates to onResponse's catch.
        backgroundView.setBackgroundColor(Color.parseColor("#" + fingerPrintConfig.getBackgroundColor()));
        backgroundView.setAlpha(Float.parseFloat(fingerPrintConfig.getBackgroundAlpha()));

        textView.setTextColor(Color.parseColor("#" + fingerPrintConfig.getFontColor()));
        textView.setTextSize(Integer.parseInt(fingerPrintConfig.get_$FontSize60()));
        textView.setAlpha(Float.parseFloat(fingerPrintConfig.getFontAlpha()));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        posX = Integer.parseInt(fingerPrintConfig.get_$PosX294());
        posY = Integer.parseInt(fingerPrintConfig.get_$PosY318());

        // Margins are percentages of the container. For example, posX 25 on a 1080 px wide
        // container gives 1080 * 25 / 100 = 270 px from the left. Multiplying before dividing
        // keeps integer precision.
        layoutParams.setMargins(containerWidth * posX / 100, containerHeight * posY / 100, 0, 0);
        setLayoutParams(layoutParams);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FingerPrintView.this != null) {
                    FingerPrintView.this.setVisibility(GONE);
                }
            }
        }, hideDelay);
    }
}
