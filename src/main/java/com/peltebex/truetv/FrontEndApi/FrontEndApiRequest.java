/*
 * Static entry point that forwards each front-end request to a per-feature converter class: true
 * point, catch-up, live TV or usage meter. The caller's CallbackPlus is passed through unchanged
 * and receives the typed result. Methods that return a FrontEndApiCall give the caller a handle to
 * cancel the request later; the void ones return no such handle.
 */
package com.peltebex.truetv.FrontEndApi;

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfSubItemEntity;
import com.peltebex.truetv.FrontEndApi.Converter.CatchUpFrontEndApi;
import com.peltebex.truetv.FrontEndApi.Converter.LiveTvFrontEndApi;
import com.peltebex.truetv.FrontEndApi.Converter.TruePointFrontEndApi;
import com.peltebex.truetv.FrontEndApi.Converter.UsageMeterFrontEndApi;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveCategoryEntity;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.FrontEndApi.Model.TruePoint.TruePointEntity;
import com.peltebex.truetv.FrontEndApi.Model.TruePoint.TruePointEventEntity;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class FrontEndApiRequest {
    /**
     * Sends the given entity and reports the result through the callback, with no cancel handle
     * returned.
     */
    public static void postTruePoint(TruePointEntity truePointEntity, final CallbackPlus<TruePointEntity> callback) {
        TruePointFrontEndApi.postTruePoint(truePointEntity, callback);
    }

    public static void requestTruePoint(CallbackPlus<TruePointEntity> callback) {
        TruePointFrontEndApi.requestTruePoint(callback);
    }

    /**
     * Earn and burn history both arrive as lists of TruePointEventEntity and return a cancellable
     * handle.
     */
    public static FrontEndApiCall requestEarnTruePoint(CallbackPlus<List<TruePointEventEntity>> callback) {
        return TruePointFrontEndApi.requestEarnTruePoint(callback);
    }

    public static FrontEndApiCall requestBurnTruePoint(CallbackPlus<List<TruePointEventEntity>> callback) {
        return TruePointFrontEndApi.requestBurnTruePoint(callback);
    }

    /**
     * Catch-up and live TV requests are reached through the converters' Companion objects rather
     * than static methods on the class.
     */
    public static FrontEndApiCall requestCatchUpShelf(String id, final CallbackPlus<List<ShelfSubItemEntity>> callback) {
        return CatchUpFrontEndApi.Companion.requestCatchUpShelf(id, callback);
    }

    /**
     * The category map is a LinkedHashMap keyed by String, so iteration order follows insertion
     * order.
     */
    public static FrontEndApiCall requestChannelCategoryList(CallbackPlus<LinkedHashMap<String, LiveCategoryEntity>> callback) {
        return LiveTvFrontEndApi.Companion.requestChannelCategoryList(callback);
    }

    public static FrontEndApiCall requestAllChannelList(CallbackPlus<List<LiveChannelEntity>> callback) {
        return LiveTvFrontEndApi.Companion.requestAllChannelList(callback);
    }

    /**
     * The stream is looked up by channel id and os string, and the result arrives as a single
     * LiveChannelEntity.
     */
    public static FrontEndApiCall requestStreamByChannel(String liveChannelId, String os, CallbackPlus<LiveChannelEntity> callback) {
        return LiveTvFrontEndApi.Companion.requestStreamByChannel(liveChannelId, os, callback);
    }

    /**
     * Usage Meter
     **/

    public static void requestUsageMeterClaim(String assetId, String usageId, final CallbackPlus<ResponseBody> callback) {
        // Claim and mark-watched both take an asset id and usage id, deliver the raw ResponseBody,
        // and return no cancel handle.
        UsageMeterFrontEndApi.requestUsageMeterClaim(assetId, usageId, callback);
    }

    public static void requestUsageMeterMarkWatched(String assetId, String usageId, final CallbackPlus<ResponseBody> callback) {
        UsageMeterFrontEndApi.requestUsageMeterMarkWatched(assetId, usageId, callback);
    }
}
