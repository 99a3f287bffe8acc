/*
 * Keeps a periodically refreshed JSON snapshot of concurrent-user counts per channel and writes
 * them into views. startService fetches at once, and each response or failure schedules the next
 * fetch after refreshIntervalMs on the Handler, so one chain repeats every minute. A successful
 * response clears the per-code cache, replaces the snapshot and asks LiveTvContentLibrary to
 * update its popular channel list; getCCUForChannel then refills the cache lazily from the
 * snapshot.
 */
package com.peltebex.truetv;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltebex.truetv.ApiRequest.ApiRequest;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.HelperPlus.Interface.Callback;

import java.text.DecimalFormat;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class CCUManager {

    static CCUManager instance = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, and
     * that thread runs the delayed fetches.
     */
    private final Handler handler = new Handler();
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ApiRequest.INSTANCE.requestCCU(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    try {
                        // The cache is cleared before parsing, so if the body fails to parse, the
                        // old snapshot stays and counts are re-read from it.
                        ccuCounts.clear();
                        ccuResponse = JSONWrapper.createWithString(response.body().string());

                        LiveTvContentLibrary.Companion.getInstance().updatePopularChannelList();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Rescheduling sits outside the try, so a parse error does not stop the
                    // polling.
                    handler.postDelayed(runnable, refreshIntervalMs);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    super.onFailure(call, t);
                    handler.postDelayed(runnable, refreshIntervalMs);
                }
            });
        }
    };

    /**
     * Check Interval (ms)
     */
    static long refreshIntervalMs = 60 * 1000;

    JSONWrapper ccuResponse = null;
    /**
     * Totals already read from ccuResponse, keyed by channel code; emptied on each successful
     * response.
     */
    HashMap<String,Integer> ccuCounts = new HashMap<>();

    public static CCUManager getInstance() {
        if( instance == null ) {
            // Created lazily without synchronisation on the first call.
            instance = new CCUManager();
        }
        return instance;
    }

    /**
     * Each call starts another fetch chain that reschedules itself, so it should be called once.
     */
    public void startService() {
        runnable.run();
    }

    public int getCCUForChannel(String code) {
        //try to get from cache
        if( ccuCounts.containsKey(code) ) return ccuCounts.get(code);
        //if it not exists try to fetch from ccu response
        else if( ccuResponse != null ) {
            try {
                int count;
                // Reads response.item.<code>.total; a missing key throws, the exception is
                // printed, and 0 is returned without being cached, so later calls try again.
                count = ccuResponse.getObject("response")
                            .getObject("item")
                            .getObject(code)
                            .getInt("total");
                ccuCounts.put(code,count);
                return count;
            }
            catch (Exception e) { e.printStackTrace(); }
        }
        //cannot find
        return 0;
    }

    public void updateCCUCount(View v,String code,boolean live) {
        updateCCUCount(v,code, live, true);
    }

    public void updateCCUCount(View v,String code,boolean live, boolean hideWhenZero) {

        //prepare format
        String display_format = "%s";
        // Live items place the count into the shelfItemLiveCCU format string; other items show it
        // as is.
        if (live) display_format = CoreApplication.getInstance().getResources().getString(R.string.shelfItemLiveCCU);

        //hide when code empty
        if(TextUtils.isEmpty(code)) {
            // With an empty code, hideWhenZero decides between hiding the whole view and showing
            // "0"; the "0" branch does not set the view to VISIBLE.
            if( hideWhenZero ) v.setVisibility(View.GONE);
            else ((TextView)v.findViewById(R.id.text_ccu_count)).setText("0");

        }
        else {
            //get ccu count from pre-fetch result, hide when zero
            int ccu_count = getCCUForChannel(code);
            // Missing data also yields 0, so such channels are hidden as well when hideWhenZero is
            // set.
            if( ccu_count <= 0 && hideWhenZero ) {
                v.setVisibility(View.GONE);
            }

            else {
                //show view first
                v.setVisibility(View.VISIBLE);

                // Below 1000 the number is printed in full, for example 999 as "999"; from 1000 up
                // the suffix form is used.
                if (ccu_count < 1000){
                    DecimalFormat decimalFormat = new DecimalFormat("###,###,###");
                    ((TextView)v.findViewById(R.id.text_ccu_count)).setText(String.format(display_format, decimalFormat.format(ccu_count)));
                }
                else if ( ccu_count >= 1000 ){
                    String ccu_text = CCUManager.withSuffix(ccu_count);
                    // Drops a zero decimal, so 2000 formats as "2.0 k" and becomes "2 k", while
                    // 2500 stays "2.5 k".
                    if(ccu_text.contains(".0")) ccu_text = ccu_text.replace(".0","");

                    ((TextView)v.findViewById(R.id.text_ccu_count)).setText(String.format(display_format, ccu_text));
                }

            }
        }
    }

    /**
     * exp is the power of 1000 below count: for 1,500,000 the log ratio is about 2.06, so exp is
     * 2, the value is 1.5 and charAt(1) is 'M', giving "1.5 M".
     */
    public static String withSuffix(long count) {
        if (count < 1000) return "" + count;
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format("%.1f %c",
                count / Math.pow(1000, exp),
                "kMGTPE".charAt(exp-1));
    }

    /**
     * Becomes true once any response body has parsed and stays true after later failures, since
     * the snapshot is never reset.
     */
    public boolean isReady() {
        return ccuResponse != null;
    }
}
