/*
 * Provides the app's loyalty-point operations: fetching the user's point balance over HTTP,
 * reading earn and burn campaign definitions from a shared Firebase database, and posting earn
 * events for opening the app and reading the magazine. Raw Firebase children are parsed into
 * TruePointEarnBurnEntity and then filtered by convertToTruePointEventEntity into
 * TruePointEventEntity objects that are active and target this app. The earn list is cached in
 * TruePointContentLibrary after the first successful read, so postTruePoint and
 * postMagazineEarnPoint reuse it, while burn reads always hit Firebase. Results reach callers
 * through CallbackPlus, with failures reported as code 0 or 998 plus a message.
 */
package com.peltebex.truetv.FrontEndApi.Converter;

import android.text.TextUtils;

import com.google.firebase.database.DataSnapshot;
import com.peltebex.truetv.Analytic.AnalyticManager;
import com.peltebex.truetv.ApiRandomRetry;
import com.peltebex.truetv.ApiRequest.ApiRequest;
import com.peltebex.truetv.ApiRequest.Model.Send.MagazineEarnPointSendApiModel;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.TruePointContentLibrary;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.Firebase.FirebaseDatabasePlus;
import com.peltebex.truetv.FrontEndApi.FrontEndApiCall;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.TruePoint.TruePointEntity;
import com.peltebex.truetv.FrontEndApi.Model.TruePoint.TruePointEventEntity;
import com.peltebex.truetv.HelperPlus.Interface.Callback;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.Model.TruePointApiEntity;
import com.peltebex.truetv.Model.TruePointEarnBurnEntity;
import com.peltebex.truetv.constant.FirebaseConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Stateless apart from the shared database handle and the earn-list cache held in
 * TruePointContentLibrary; every method is static.
 */
public class TruePointFrontEndApi {
    /**
     * Event value that getTruePointTerm looks for among burn entries, compared ignoring case.
     */
    private static final String ALACARTE_TRUE_POINT_EVENT = "ALA_TY_POINT";
    /**
     * Lowercase substring that an entry in a campaign's allow list must contain for the campaign
     * to be kept.
     */
    private static final String TRUE_TV = "truetv";
    private static final String ACTIVE = "active";
    /**
     * Firebase paths read by the earn and burn methods; getTruePointTerm also reads the burn path.
     */
    private static final String EARN_POINT = "true_point/earn_point";
    private static final String BURN_POINT = "true_point/burn_point";
    /**
     * Only used as the analytics event label; the campaign match in postTruePoint compares against
     * "open_app" instead.
     */
    private static final String OPEN_APP_EVENT = "open app";
    /**
     * Single handle shared by all Firebase reads in this class, bound to the usage-meter app name.
     */
    private static FirebaseDatabasePlus firebaseDatabase = FirebaseDatabasePlus.getInstance(FirebaseConstant.FIREBASE_APP_NAME_USAGE_METER);

    /**
     * Fetches the balance with the user's token, converts it, and calls the callback at most once
     * on success; failures come either from onFailure or from the retry helper's final onRetry.
     */
    public static void requestTruePoint(CallbackPlus<TruePointEntity> frontEndTruePointCallback) {
        new ApiRandomRetry(true) {

            @Override
            public void onReady(int retry) {
                // Runs on each attempt; the retry count is not used to change the request.
                ApiRequest.INSTANCE.requestTruePoint(DataManager.getUserManager().getTrueIdToken(),new Callback<TruePointApiEntity>() {
                    @Override
                    public void onResponse(Call<TruePointApiEntity> call, Response<TruePointApiEntity> response) {
                        super.onResponse(call, response);
                        try {
                            // A 429 is handed to the retry helper instead of being reported, so
                            // the caller only hears about it once onRetry signals the end.
                            if(response.code() == 429) {
                                retry("429");
                            } else {
                                // A null result means the body or its data block was missing or
                                // the point text could not be parsed; that is turned into a
                                // failure.
                                TruePointEntity truePointEntity = convertToTruePointEntity(response.body());
                                if (truePointEntity != null) {
                                    if (frontEndTruePointCallback != null) {
                                        frontEndTruePointCallback.onResponse(truePointEntity);
                                    }
                                } else {
                                    onFailure(call, new Exception("TruePointEntity null"));
                                }
                            }
                        } catch (Exception exception) {
                            // The catch also covers the consumer's onResponse, so if that throws,
                            // the same consumer then receives onFailure for the same request.
                            onFailure(call, exception);
                        }
                    }

                    @Override
                    public void onFailure(Call<TruePointApiEntity> call, Throwable t) {
                        super.onFailure(call, t);
                        // The throwable's message may be null, so the logged and forwarded text
                        // can be null.
                        logE(t.getMessage());
                        if (frontEndTruePointCallback != null) {
                            frontEndTruePointCallback.onFailure(0, t.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onRetry(String errorMessage, int retry, int retryOfLimit, boolean isEnd) {
                // Intermediate retries are silent; only the last one is forwarded, with code 0.
                if (isEnd && frontEndTruePointCallback != null) {
                    frontEndTruePointCallback.onFailure(0, errorMessage);
                }
            }

        };
    }

    /**
     * The entity must already carry an access token, Thai id and SSO id; the same entity is handed
     * back on success. Uses the earn list, cached or freshly read, to find the open-app campaign,
     * then posts one earn request for it.
     */
    public static void postTruePoint(TruePointEntity truePointEntityNeedSSOId, CallbackPlus<TruePointEntity> frontEndTruePointEntityCallback) {
        requestEarnTruePoint(new CallbackPlus<List<TruePointEventEntity>>() {

            @Override
            public void onResponse(List<TruePointEventEntity> validEarnTrueTpointList, Object... data) {
                for (TruePointEventEntity validEarnTruePointEvent : validEarnTrueTpointList) {
                    // Only the first campaign whose event equals "open_app" ignoring case is
                    // posted; any later matches are ignored.
                    if (validEarnTruePointEvent.getEvent() != null && validEarnTruePointEvent.getEvent().equalsIgnoreCase("open_app")) {
                        // The channel value "TVAPP" is fixed for every open-app earn request.
                        ApiRequest.INSTANCE.postEarnTruePoint(truePointEntityNeedSSOId.getAccessToken(), truePointEntityNeedSSOId.getThaiId(), truePointEntityNeedSSOId.getSsoId(), validEarnTruePointEvent.getCampaignCode(), "TVAPP", new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                super.onResponse(call, response);
                                try {
                                    // Only status 200 counts as earned; any other status is
                                    // reported as code 998 with the status number as the message,
                                    // e.g. a 500 gives onFailure(998, "500").
                                    if (response.code() == 200) {
                                        // Analytics are recorded before the caller is notified, so
                                        // they fire even when no callback was given.
                                        AnalyticManager.getTruePointAnalyticInstance().onEarnPointDailyTrigger(OPEN_APP_EVENT, validEarnTruePointEvent.getCampaignCode(), validEarnTruePointEvent.getPoint());
                                        if (frontEndTruePointEntityCallback != null) {
                                            frontEndTruePointEntityCallback.onResponse(truePointEntityNeedSSOId);
                                        }
                                    } else {
                                        if (frontEndTruePointEntityCallback != null) {
                                            frontEndTruePointEntityCallback.onFailure(998, String.valueOf(response.code()));
                                        }
                                    }
                                } catch (Exception exception) {
                                    if (frontEndTruePointEntityCallback != null) {
                                        frontEndTruePointEntityCallback.onFailure(998, exception.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                super.onFailure(call, t);
                                logE(t.getMessage());
                                if (frontEndTruePointEntityCallback != null) {
                                    frontEndTruePointEntityCallback.onFailure(0, t.getMessage());
                                }
                            }
                        });
                        // Returning here keeps the "Event not found" failure below from firing
                        // after a request has been sent.
                        return;
                    }
                }
                // Reached when the list is empty or holds no open-app campaign.
                if (frontEndTruePointEntityCallback != null) {
                    frontEndTruePointEntityCallback.onFailure(998, "Event not found");
                }
            }

            // Errors from reading the earn list are forwarded unchanged, normally with code 0.
            @Override
            public void onFailure(int code, String message) {
                if (frontEndTruePointEntityCallback != null) {
                    frontEndTruePointEntityCallback.onFailure(code, message);
                }
            }
        });
    }

    /**
     * Returns null when the cached list is used, and the callback then runs synchronously before
     * this method returns; callers must accept a null FrontEndApiCall. A cached empty list still
     * counts as a hit, so Firebase is not read again.
     */
    public static FrontEndApiCall requestEarnTruePoint(CallbackPlus<List<TruePointEventEntity>> earnControlEntity) {
        if (TruePointContentLibrary.getInstance().getListTruePointEventEntity() != null) {
            if (earnControlEntity != null) {
                earnControlEntity.onResponse(TruePointContentLibrary.getInstance().getListTruePointEventEntity());
            }
            return null;
        }

        return new FrontEndApiCall(firebaseDatabase.readData(EARN_POINT, new CallbackPlus<DataSnapshot>() {
            @Override
            public void onResponse(DataSnapshot result, Object... data) {
                try {
                    List<TruePointEventEntity> truePointEventEntityList = new ArrayList<>();
                    for (DataSnapshot dataSnapshot : result.getChildren()) {
                        // Each child's value is cast to a HashMap and reserialized as JSON so Gson
                        // can map it; a child whose value is not a map throws, and the whole list
                        // fails with code 0.
                        JSONObject jsonObject = new JSONObject((HashMap) dataSnapshot.getValue());
                        TruePointEarnBurnEntity truePointEarnBurnEntity = CoreApplication.getGson().fromJson(jsonObject.toString(), TruePointEarnBurnEntity.class);
                        // Inactive campaigns and those not targeting this app come back null and
                        // are dropped.
                        TruePointEventEntity truePointEventEntity = convertToTruePointEventEntity(truePointEarnBurnEntity);
                        if (truePointEventEntity != null) {
                            truePointEventEntityList.add(truePointEventEntity);
                        }
                    }
                    // Stored before notifying, and only on a successful parse; a failed read
                    // leaves the cache empty so the next call tries Firebase again.
                    TruePointContentLibrary.getInstance().setListTruePointEventEntity(truePointEventEntityList);
                    if (earnControlEntity != null) {
                        earnControlEntity.onResponse(truePointEventEntityList);
                    }
                } catch (Exception e) {
                    if (earnControlEntity != null) {
                        earnControlEntity.onFailure(0, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                logE(message);
                if (earnControlEntity != null) {
                    earnControlEntity.onFailure(0, message);
                }
            }
        }));
    }

    /**
     * Same parsing and filtering as the earn read, but nothing is cached, so each call reads the
     * burn path afresh.
     */
    public static FrontEndApiCall requestBurnTruePoint(CallbackPlus<List<TruePointEventEntity>> burnControlEntityCallback) {
        return new FrontEndApiCall(firebaseDatabase.readData(BURN_POINT, new CallbackPlus<DataSnapshot>() {
            @Override
            public void onResponse(DataSnapshot result, Object... data) {
                try {
                    List<TruePointEventEntity> burnPointList = new ArrayList<>();
                    for (DataSnapshot dataSnapshot : result.getChildren()) {
                        JSONObject jsonObject = new JSONObject((HashMap) dataSnapshot.getValue());
                        TruePointEarnBurnEntity truePointEarnBurnEntity = CoreApplication.getGson().fromJson(jsonObject.toString(), TruePointEarnBurnEntity.class);
                        TruePointEventEntity truePointEventEntity = convertToTruePointEventEntity(truePointEarnBurnEntity);
                        if (truePointEventEntity != null) {
                            burnPointList.add(truePointEventEntity);
                        }
                    }
                    if (burnControlEntityCallback != null) {
                        burnControlEntityCallback.onResponse(burnPointList);
                    }
                } catch (Exception exception) {
                    if (burnControlEntityCallback != null) {
                        burnControlEntityCallback.onFailure(0, exception.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                logE(message);
                if (burnControlEntityCallback != null) {
                    burnControlEntityCallback.onFailure(0, message);
                }
            }
        }));
    }

    /**
     * Returns null instead of throwing on any problem, including a null body or data block. The
     * point text keeps only digits and dots, then is parsed as a double and truncated: "1,250.75
     * pts" becomes "1250.75" and then 1250, text with no digits becomes 0, and "1.2.3" fails to
     * parse so the whole entity is null.
     */
    private static TruePointEntity convertToTruePointEntity(TruePointApiEntity truePointApiEntity) {
        try {
            TruePointEntity truePointEntity = new TruePointEntity();
            TruePointApiEntity.DataEntity data = truePointApiEntity.getDataEntity();
            truePointEntity.setAccessToken(data.getAccessToken());
            String pointStr = data.getPoint().replaceAll("[^\\d.]", "");
            truePointEntity.setPoint(TextUtils.isEmpty(pointStr) ? 0 : (long) Double.parseDouble(pointStr));
            truePointEntity.setThaiId(data.getThaiId());
            truePointEntity.setSsoId(data.getSsoid());
            return truePointEntity;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps a campaign only when its status equals "active" ignoring case and some allow entry
     * contains "truetv" ignoring case, e.g. "TrueTV_Android" passes. A null status, allow list,
     * info or truetv block throws, and the calling read then fails as a whole.
     */
    private static TruePointEventEntity convertToTruePointEventEntity(TruePointEarnBurnEntity truePointEarnBurnModel) {
        if (truePointEarnBurnModel.getStatus().equalsIgnoreCase(ACTIVE)) {
            boolean isValidTarget = false;

            // Stops at the first matching target; the order of the allow list does not matter.
            for (String target : truePointEarnBurnModel.getAllow()) {
                if (target.toLowerCase().contains(TRUE_TV)) {
                    isValidTarget = true;
                    break;
                }
            }

            if (isValidTarget) {
                TruePointEventEntity truePointEventEntity = new TruePointEventEntity();
                truePointEventEntity.setCampaignCode(truePointEarnBurnModel.getCampaignCode());
                truePointEventEntity.setPoint(truePointEarnBurnModel.getPoints());
                truePointEventEntity.setTitleEN(truePointEarnBurnModel.getTitleEn());
                truePointEventEntity.setTitleTH(truePointEarnBurnModel.getTitleTh());
                truePointEventEntity.setDescriptionEN(truePointEarnBurnModel.getDetailEn());
                truePointEventEntity.setDescriptionTH(truePointEarnBurnModel.getDetailTh());
                truePointEventEntity.setDurationTimeEN(truePointEarnBurnModel.getExtraMsgEn());
                truePointEventEntity.setDurationTimeTH(truePointEarnBurnModel.getExtraMsgTh());
                truePointEventEntity.setThumbnail(truePointEarnBurnModel.getEventBackground());
                truePointEventEntity.setEvent(truePointEarnBurnModel.getEvent());
                // The web-view fields are copied into the object returned by getInFoWebviewEntity,
                // which must therefore be non-null on a new TruePointEventEntity.
                truePointEventEntity.getInFoWebviewEntity().setButtonEn(truePointEarnBurnModel.getInfo().getTruetv().getButtonEn());
                truePointEventEntity.getInFoWebviewEntity().setButtonTh(truePointEarnBurnModel.getInfo().getTruetv().getButtonTh());
                truePointEventEntity.getInFoWebviewEntity().setDeepLink(truePointEarnBurnModel.getInfo().getTruetv().getDeepLink());
                truePointEventEntity.getInFoWebviewEntity().setImageDescEn(truePointEarnBurnModel.getInfo().getTruetv().getImageDescEn());
                truePointEventEntity.getInFoWebviewEntity().setImageDescTh(truePointEarnBurnModel.getInfo().getTruetv().getImageDescTh());
                truePointEventEntity.getInFoWebviewEntity().setTargetSource(truePointEarnBurnModel.getInfo().getTruetv().getTargetSource());
                truePointEventEntity.getInFoWebviewEntity().setTargetType(truePointEarnBurnModel.getInfo().getTruetv().getTargetType());
                truePointEventEntity.getInFoWebviewEntity().setUrlWebviewEn(truePointEarnBurnModel.getInfo().getTruetv().getUrlWebviewEn());
                truePointEventEntity.getInFoWebviewEntity().setUrlWebviewTh(truePointEarnBurnModel.getInfo().getTruetv().getUrlWebviewTh());
                return truePointEventEntity;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * All errors from this class share one log tag.
     */
    private static void logE(String message) {
        LogPlus.e("TAG_FIREBASE_", message);
    }

    /**
     * Sends one magazine earn request for the first campaign whose trimmed event equals
     * "tvs_magazine" ignoring case. Nothing is reported back, and the cached TruePointEntity must
     * already be set, because its access token is read here.
     */
    public static void postMagazineEarnPoint() {
        requestEarnTruePoint(new CallbackPlus<List<TruePointEventEntity>>() {
            @Override
            public void onResponse(List<TruePointEventEntity> data, Object... extra) {
                if (data != null) {
                    for (TruePointEventEntity entity : data) {
                        if (entity.getEvent() != null && entity.getEvent().trim().equalsIgnoreCase("tvs_magazine")) {
                            MagazineEarnPointSendApiModel magazineEarnPointSendApiModel = new MagazineEarnPointSendApiModel();
                            magazineEarnPointSendApiModel.setSsoid(UserManager.getInstance().getSsoId());
                            magazineEarnPointSendApiModel.setFnEvent(entity.getCampaignCode());
                            magazineEarnPointSendApiModel.setAccessToken(TruePointContentLibrary.getInstance().getTruePointEntity().getAccessToken());
                            long appCurrentTimeStamp = CoreApplication.getAppCurrentTimeStamp();
                            // The transaction id is the SSO id and the app timestamp in whole
                            // seconds, e.g. SSO id "abc" at 1234567 ms gives "abc_1234".
                            String tranId = UserManager.getInstance().getSsoId() + "_" + appCurrentTimeStamp / 1000;
                            magazineEarnPointSendApiModel.setTranId(tranId);

                            // The response and any failure are ignored apart from the base
                            // Callback handling.
                            ApiRequest.INSTANCE.requestPostMagazineEarnPoint(magazineEarnPointSendApiModel, new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    super.onResponse(call, response);
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    super.onFailure(call, t);
                                }
                            });
                            // Stops after the first magazine campaign so only one request is sent.
                            break;
                        }
                    }
                }
            }

            // Failures to read the earn list are dropped without logging.
            @Override
            public void onFailure(int code, String text) {
            }
        });
    }

    /**
     * Looks through raw burn entries for the first whose event equals "ALA_TY_POINT" ignoring
     * case, without the active or target filtering used elsewhere. If none matches, the callback
     * receives an empty new TruePointEarnBurnEntity rather than a failure; the FrontEndApiCall
     * wrapper is not returned to the caller.
     */
    public static void getTruePointTerm(CallbackPlus<TruePointEarnBurnEntity> truePointEarnBurnEntityCallbackPlus) {
        new FrontEndApiCall(firebaseDatabase.readData(BURN_POINT, new CallbackPlus<DataSnapshot>() {
            @Override
            public void onResponse(DataSnapshot result, Object... data) {
                try {
                    TruePointEarnBurnEntity truePointEarnBurnEntity = new TruePointEarnBurnEntity();
                    for (DataSnapshot dataSnapshot : result.getChildren()) {
                        JSONObject jsonObject = new JSONObject((HashMap) dataSnapshot.getValue());
                        TruePointEarnBurnEntity truePointEarnBurnEntityTemp = CoreApplication.getGson().fromJson(jsonObject.toString(), TruePointEarnBurnEntity.class);
                        // An entry with a null event throws here, which ends the search and
                        // reports a failure.
                        if (truePointEarnBurnEntityTemp != null && truePointEarnBurnEntityTemp.getEvent().equalsIgnoreCase(ALACARTE_TRUE_POINT_EVENT)) {
                            truePointEarnBurnEntity = truePointEarnBurnEntityTemp;
                            break;
                        }
                    }
                    if (truePointEarnBurnEntityCallbackPlus != null) {
                        truePointEarnBurnEntityCallbackPlus.onResponse(truePointEarnBurnEntity);
                    }
                } catch (Exception exception) {
                    // Calls this listener's own onFailure, so the error is logged and forwarded
                    // with code 0.
                    onFailure(0, exception.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                logE(message);
                if (truePointEarnBurnEntityCallbackPlus != null) {
                    truePointEarnBurnEntityCallbackPlus.onFailure(0, message);
                }
            }
        }));
    }
}
