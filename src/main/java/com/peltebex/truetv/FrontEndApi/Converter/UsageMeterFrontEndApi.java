/*
 * Fetches, claims and marks as watched the subscription usage-meter entries, and converts the
 * server's usage data into the UI entity. Each public request first checks the subscription switch
 * and returns without calling its callback when the switch is off. Fetching usages chains three
 * asynchronous steps: a time request whose outcome is ignored, then postRegisterDevice, then the
 * usage-meter request, whose body convertToUsageMeter turns into a UsageMeterEntity. Claiming
 * chains registration and a post, while marking as watched skips registration and builds its body
 * from the entry held by SubscriptionContentLibrary. Device registration is cached through Hawk
 * under one key, so once a successful registration is stored, later calls reuse it without a
 * request.
 */
package com.peltebex.truetv.FrontEndApi.Converter;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.orhanobut.hawk.Hawk;
import com.peltebex.truetv.ApiRequest.ApiRequest;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.Subscription.UsageMeterEntity;
import com.peltebex.truetv.HelperPlus.Interface.Callback;
import com.peltebex.truetv.Model.Subscription.RegisterDeviceApiEntity;
import com.peltebex.truetv.Model.Subscription.RegisterDeviceApiPostEntity;
import com.peltebex.truetv.Model.Subscription.UsageMeterApiEntity;
import com.peltebex.truetv.Model.Subscription.UsageMeterApiPostEntity;
import com.peltebex.truetv.Model.TimeEntity;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds only static methods and no fields; the state it relies on lives in Hawk and
 * SubscriptionContentLibrary.
 */
public class UsageMeterFrontEndApi {

    /**
     * Purpose : request usage meter usages
     *
     * @param ssoid
     * @param includeAll
     * @param callback
     */
    public static void requestUsageMeterUsages(final String ssoid, final boolean includeAll, final CallbackPlus<UsageMeterEntity> callback) {

        //check
        if (!SubscriptionContentLibrary.Companion.getInstance().isSubscriptionOn()) {
            // When the subscription is off the callback is never called, so a caller waiting on it
            // gets neither success nor failure.
            return;
        }

        // Both outcomes of the time request call next() after the base handler, so a failed time
        // fetch does not stop the usage fetch.
        ApiRequest.INSTANCE.requestTime(new Callback<TimeEntity>() {

            @Override
            public void onResponse(Call<TimeEntity> call, Response<TimeEntity> response) {
                super.onResponse(call, response);
                next();
            }

            @Override
            public void onFailure(Call<TimeEntity> call, Throwable t) {
                super.onFailure(call, t);
                next();
            }

            private void next() {
                // postRegisterDevice reports only through onResponse, possibly with null, so the
                // usage request is sent whether or not registration succeeded, and the
                // registration value is not used here.
                UsageMeterFrontEndApi.postRegisterDevice(ssoid, new CallbackPlus<RegisterDeviceApiEntity>() {
                    @Override
                    public void onResponse(RegisterDeviceApiEntity response, Object... data) {
                        ApiRequest.INSTANCE.requestUsageMeter(ssoid, includeAll, new Callback<UsageMeterApiEntity>() {
                            @Override
                            public void onResponse(Call<UsageMeterApiEntity> call, Response<UsageMeterApiEntity> response) {
                                super.onResponse(call, response);
                                try {
                                    // convertToUsageMeter catches its own errors and returns null
                                    // for an error status or a missing or malformed body, which
                                    // is reported to onFailure. This catch also covers exceptions
                                    // thrown by callback.onResponse.
                                    final UsageMeterEntity entity = convertToUsageMeter(response.body());
                                    // A null entity means conversion failed. It goes to this
                                    // callback's own onFailure, so the caller receives code 0 and
                                    // a message such as "HTTP 200" when a success status came with
                                    // an unreadable body.
                                    if (entity == null) {
                                        onFailure(call, new Exception("HTTP " + response.code()));
                                        return;
                                    }
                                    if (callback != null) {
                                        callback.onResponse(entity);
                                    }
                                } catch (Exception e) {
                                    onFailure(call, e);
                                }
                            }

                            @Override
                            public void onFailure(Call<UsageMeterApiEntity> call, Throwable t) {
                                super.onFailure(call, t);
                                if (callback != null) {
                                    // A Throwable's message can be null, so an empty string is
                                    // passed instead and the caller gets a non-null message on
                                    // this path.
                                    callback.onFailure(0, t.getMessage() == null ? "" : t.getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (callback != null) {
                            callback.onFailure(0, message);
                        }
                    }
                });
            }
        });

    }

    /**
     * Purpose : request usage meter claim
     *
     * @param ssoid
     * @param contentId
     * @param callback
     */
    public static void requestUsageMeterClaim(final String ssoid, final String contentId, final CallbackPlus<ResponseBody> callback) {

        //check
        if (!SubscriptionContentLibrary.Companion.getInstance().isSubscriptionOn()) {
            return;
        }

        // Registration is resolved first, as in requestUsageMeterUsages, and the claim is posted
        // whatever the registration result is.
        UsageMeterFrontEndApi.postRegisterDevice(ssoid, new CallbackPlus<RegisterDeviceApiEntity>() {
            @Override
            public void onResponse(RegisterDeviceApiEntity response, Object... data) {
                // Catches errors thrown while building or enqueuing the post and reports them
                // through the onFailure below with code 0.
                try {

                    UsageMeterApiPostEntity postEntity = new UsageMeterApiPostEntity();
                    postEntity.setSsoid(ssoid);
                    postEntity.setContentId(contentId);
                    ApiRequest.INSTANCE.postUsageMeter(postEntity, new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            super.onResponse(call, response);
                            try {
                                // string() consumes the body stream, so on success a new
                                // ResponseBody is built from the same text and content type to
                                // give the caller a body it can still read.
                                final String string = response.body().string();
                                // Success needs a JSON object whose status.code equals "success"
                                // in any letter case, e.g. {"status":{"code":"SUCCESS"}}. Any
                                // other code sends the raw response text as the failure message,
                                // and a null body or missing field throws into the catch below.
                                if (JSONObjectInstrumentation.init(string).getJSONObject("status").getString("code")
                                        .equalsIgnoreCase("success")) {

                                    if (callback != null) {
                                        callback.onResponse(ResponseBody.create(response.body().contentType(), string));
                                    }

                                } else {
                                    onFailure(call, new Exception(string));
                                }
                            } catch (Exception e) {
                                onFailure(call, e);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            super.onFailure(call, t);
                            if (callback != null) {
                                // Unlike the usages path, the message is passed on unchanged and
                                // may be null.
                                callback.onFailure(0, t.getMessage());
                            }
                        }
                    });
                } catch (Exception e) {
                    onFailure(0, e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (callback != null) {
                    callback.onFailure(0, message);
                }
            }
        });
    }

    /**
     * Purpose : request mark watched of usage meter
     *
     * @param ssoid
     * @param packageCode
     * @param callback
     */
    public static void requestUsageMeterMarkWatched(final String ssoid, final String packageCode, final CallbackPlus<ResponseBody> callback) {

        //check
        if (!SubscriptionContentLibrary.Companion.getInstance().isSubscriptionOn()) {
            return;
        }

        // No registration step runs here; the body is built directly from the usage entry the
        // library holds for this package code.
        UsageMeterApiPostEntity body = new UsageMeterApiPostEntity();
        UsageMeterEntity.UsageEntity usageEntity = SubscriptionContentLibrary.Companion.getInstance().getUsageMeterSubscriptionMovieByPackageCode(packageCode);
        // A subscription id is sent only for purchased entries, with a null id sent as an empty
        // string; for other entries the field is left unset.
        if (usageEntity.getPurchase())
            body.setSubscriptionId((usageEntity.getSubscriptionId() != null) ? usageEntity.getSubscriptionId() : "");
        body.setSsoid(ssoid);
        body.setContentId(packageCode);
        body.setIsPlay(true);
        ApiRequest.INSTANCE.putUsageMeterPerContent(body, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                // A null body, or a null callback, goes to onFailure with "can't map model"; with
                // a null callback that call reports nothing further.
                if (callback != null && response.body() != null) {
                    callback.onResponse(response.body());
                } else {
                    onFailure(call, new Exception("can't map model"));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                if (callback != null) {
                    callback.onFailure(0, t.getMessage());
                }
            }
        });
    }

    /**
     * Purpose : convert [UsageMeterApiEntity] to [UsageMeterEntity] base on UI
     *
     * @param apiEntity
     * @return
     */
    private static UsageMeterEntity convertToUsageMeter(UsageMeterApiEntity apiEntity) {

        // Any exception, such as a null apiEntity, null data or a null usagemeter list, is printed
        // and turned into a null result, which the usages path reports as a failure.
        try {
            UsageMeterEntity entity = new UsageMeterEntity();
            UsageMeterApiEntity.DataEntity data = apiEntity.getData();

            //set tvod quata and remaining usage meter
            {
                int tvodQuata = 0;
                int remainingUsageMeter = 0;
                List<UsageMeterApiEntity.DataEntity.PackageRemainingEntity> list = data.getPackageRemaining();
                if (list != null) {
                    for (UsageMeterApiEntity.DataEntity.PackageRemainingEntity itemEntity : list) {
                        // Entries with a non-null maxTvodContent are left out of the totals. A
                        // maxTvod of -1 replaces everything summed so far and stops the loop:
                        // entries (max 5, left 3) and (2, 1) give 7 and 4, but a third entry of
                        // (-1, 0) makes the result -1 and 0.
                        if (itemEntity.getMaxTvodContent() == null) {
                            if (itemEntity.getMaxTvod() == -1) {
                                tvodQuata = (int) itemEntity.getMaxTvod();
                                remainingUsageMeter = (int) itemEntity.getRemainingTvod();
                                break;
                            }
                            tvodQuata = (int) (tvodQuata + itemEntity.getMaxTvod());
                            remainingUsageMeter = (int) (remainingUsageMeter + itemEntity.getRemainingTvod());
                        }
                    }

                }
                entity.setTVodQuata(tvodQuata);
                entity.setRemainUsageMeter(remainingUsageMeter);
            }

            //set usage meter data
            {
                for (UsageMeterApiEntity.DataEntity.UsageMeterEntity usageMeterEntity : data.getUsagemeter()) {
                    UsageMeterEntity.UsageEntity usageEntity = new UsageMeterEntity.UsageEntity();
                    usageEntity.setContentId(usageMeterEntity.getContentId());
                    usageEntity.setTitle(usageMeterEntity.getTitle());
                    usageEntity.setPlayed(usageMeterEntity.isPlay());
                    // With a thumbList, both poster and landscape images come from it; without one
                    // only the plain thumb is used and the landscape thumbnail stays unset.
                    if(usageMeterEntity.getThumbList() != null) {
                        usageEntity.setThumbnail(usageMeterEntity.getThumbList().getPoster());
                        usageEntity.setThumbnailLandscape(usageMeterEntity.getThumbList().getLandscapeImage());
                    }else{
                        usageEntity.setThumbnail(usageMeterEntity.getThumb());
                    }
                    // A null package code leaves the package code unset instead of overwriting it
                    // with null.
                    if (usageMeterEntity.getObmsPackageCode() != null){
                        usageEntity.setPackageCode(usageMeterEntity.getObmsPackageCode());
                    }
                    // The multiplication is done in long arithmetic, so large server values do not
                    // overflow an int, e.g. 1600000 becomes 1600000000.
                    usageEntity.setEndTimeWatch(usageMeterEntity.getEndTimeWatch()*1000L);//*1000 for send and get as timeStamp have to multiple 1000
                    // The entry is stored before its subscription id and purchase flag are set;
                    // because the stored value is the same object, those later values still show
                    // up in the stored entry.
                    entity.getUsageEntities().put(usageEntity.getContentId(), usageEntity);
                    usageEntity.setSubscriptionId(usageMeterEntity.getSubscriptionId());
                    usageEntity.setPurchase(usageMeterEntity.getPurchase());
                }
            }
            return entity;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Purpose : post register device, or use the cached registration
     *
     * @param ssoid
     * @param callback
     */
    private static void postRegisterDevice(final String ssoid, final CallbackPlus<RegisterDeviceApiEntity> callback) {

        //check
        if (!SubscriptionContentLibrary.Companion.getInstance().isSubscriptionOn()) {
            return;
        }

        // A cached registration skips the request and is handed straight to the callback.
        final RegisterDeviceApiEntity register = Hawk.get("HAWK_SUBSCRIPTION_REGISTER_DEVICE");

        if (register == null) {

            final RegisterDeviceApiPostEntity body = new RegisterDeviceApiPostEntity();
            body.setSsoid(ssoid);

            ApiRequest.INSTANCE.postRegisterDevice(body, new Callback<RegisterDeviceApiEntity>() {
                @Override
                public void onResponse(Call<RegisterDeviceApiEntity> call, Response<RegisterDeviceApiEntity> response) {
                    super.onResponse(call, response);
                    handleRegisterResponse(response);
                }

                @Override
                public void onFailure(Call<RegisterDeviceApiEntity> call, Throwable t) {
                    super.onFailure(call, t);
                    // handleRegisterResponse(null) dereferences the null response, so its catch
                    // reports onResponse(null) instead of a failure.
                    Hawk.delete("HAWK_SUBSCRIPTION_REGISTER_DEVICE");
                    handleRegisterResponse(null);
                }

                void handleRegisterResponse(Response<RegisterDeviceApiEntity> response) {
                    try {
                        // Only a body flagged as successful is cached, but an unsuccessful body is
                        // still passed to the callback; a null body throws into the catch, which
                        // sends null.
                        if (response.body().isSuccess()) {
                            Hawk.put("HAWK_SUBSCRIPTION_REGISTER_DEVICE", response.body());
                        }
                        if (callback != null) {
                            callback.onResponse(response.body());
                        }
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onResponse(null);
                        }
                    }
                }
            });

        } else {
            if (callback != null) {
                callback.onResponse(register);
            }
        }
    }
}
