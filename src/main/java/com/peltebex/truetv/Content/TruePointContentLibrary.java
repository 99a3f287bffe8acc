/*
 * Keeps the user's point balance as a singleton, caching the last fetched TruePointEntity in
 * memory and in Hawk storage. requestTruePoint reuses the stored entity within the same clock hour
 * and otherwise fetches it from FrontEndApiRequest. After each load, postTruePoint submits the
 * entity at most once per ssoId per local day and shows a dialog when that succeeds. Two listener
 * lists share the cached entity: TruePointGetApiCallback listeners get the entity itself.
 * PointObserveListener listeners get its difference from a stored baseline, which clearDiffPoint
 * moves up to the last saved entity.
 */
package com.peltebex.truetv.Content;

import com.orhanobut.hawk.Hawk;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Content.Interface.PointObserveListener;
import com.peltebex.truetv.Content.Interface.TruePointGetApiCallback;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Dialog.EarnTruePointDailyDialog;
import com.peltebex.truetv.FrontEndApi.FrontEndApiRequest;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.TruePoint.TruePointEntity;
import com.peltebex.truetv.FrontEndApi.Model.TruePoint.TruePointEventEntity;
import com.peltebex.truetv.HelperPlus.TimePlus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TruePointContentLibrary {
    private static TruePointContentLibrary mInstance;
    /**
     * Null until a request loads an entity, and again after clearTruePoint.
     */
    private TruePointEntity truePointEntity;
    private List<TruePointGetApiCallback> truePointGetApiCallbackList = new ArrayList<TruePointGetApiCallback>();
    private List<PointObserveListener> pointObserveListeners = new ArrayList<>();
    /**
     * Set while a post is in flight and reset in both post callbacks, so overlapping requests do
     * not post twice.
     */
    private boolean isPostingEarnPoint = false;

    private List<TruePointEventEntity> listTruePointEventEntity;

    public List<TruePointEventEntity> getListTruePointEventEntity() {
        return listTruePointEventEntity;
    }

    public void setListTruePointEventEntity(List<TruePointEventEntity> listTruePointEventEntity) {
        this.listTruePointEventEntity = listTruePointEventEntity;
    }

    private TruePointContentLibrary() {
    }

    /**
     * Only drops the shared reference; the listeners and cached entity go with the old instance,
     * but the values stored in Hawk remain.
     */
    public void clear() {
        mInstance = null;
    }

    public static TruePointContentLibrary getInstance() {
        if (mInstance == null) {
            mInstance = new TruePointContentLibrary();
        }
        return mInstance;
    }


    /**
     * Only the new callback gets the already-loaded entity right away; other registered callbacks
     * are not called again.
     */
    public void addTruePointGetApiCallback(TruePointGetApiCallback callback) {
        truePointGetApiCallbackList.add(callback);
        if (truePointEntity != null) {
            notifyTruePointReady(callback);
        }
    }

    public void removeTruePointGetApiCallback(TruePointGetApiCallback callback) {
        truePointGetApiCallbackList.remove(callback);
    }

    public void addPointObserveListener(PointObserveListener listener) {
        pointObserveListeners.add(listener);
        // notifyPointObserve sends hasNewPoint to every registered observer, not only the new one.
        if (truePointEntity != null && hasNewPoint()) {
            notifyPointObserve(true);
        }
    }

    public void removeOnPointObserveListener(PointObserveListener listener) {
        pointObserveListeners.remove(listener);
    }

    // callback point เพื่อบอกยอดล่าสุด
    public void notifyTruePointReady(TruePointGetApiCallback callback) {
        if (callback != null) {
            callback.onResponse(truePointEntity);
        } else {
            // Iterates from the end so a callback that removes itself during onResponse does not
            // shift the indices still to be visited. An exception from one callback is printed and
            // the loop continues.
            for (int i = truePointGetApiCallbackList.size() - 1; i >= 0; i--) {
                try {
                    TruePointGetApiCallback callback1 = truePointGetApiCallbackList.get(i);
                    if (callback1 != null) {
                        callback1.onResponse(truePointEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // callback ให้ ทุก page ได้รู้ tp มีการเปลี่ยนแปลง
    public void notifyPointObserve(boolean isNewPoint) {
        for (int i = pointObserveListeners.size() - 1; i >= 0; i--) {
            try {
                PointObserveListener listener = pointObserveListeners.get(i);
                if (listener != null) {
                    // Example: current point 150 with a stored baseline of 100 delivers
                    // hasNewPoint(50); a clear delivers the current total, or 0 if nothing is
                    // loaded.
                    if (isNewPoint) {
                        long difPoint = getDifPoint();
                        listener.hasNewPoint(difPoint);
                    } else {
                        listener.cleared(truePointEntity == null ? 0L : truePointEntity.getPoint());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * get TP
     */
    public TruePointEntity getTruePointEntity() {
        return truePointEntity;
    }

    /**
     * ask TP from service
     */
    public void requestTruePoint(final CallbackPlus<TruePointEntity> callback) {
        // Without a user the request fails at once with code 0, and no registered callbacks are
        // told.
        if (!DataManager.getUserManager().isHasUser()) {
            if (callback != null) {
                callback.onFailure(0, "Require ssoid");
            }
            return;
        }
        // Both times are compared at hour granularity. A fetch saved at 10:05 is reused at 10:55
        // but not at 11:00. With no saved time the default 0 formats as the epoch, which never
        // matches the present hour.
        String lastGetDate = TimePlus.millisToDateString(Hawk.get("HAWK_TRUEPOINT_GET_DATE", 0l),
                "yyyy-MM-dd HH");
        // Captured before the call so the saved fetch time is the request time, not the response
        // time.
        final long requestMillis = TimePlus.getNowMillis();
        String currentDate = TimePlus.millisToDateString(requestMillis, "yyyy-MM-dd HH");
        if (lastGetDate != null && lastGetDate.equalsIgnoreCase(currentDate)) {
            // The stored entity is used only if it has a Thai ID; otherwise execution falls
            // through to a network fetch. This path does not notify point observers.
            truePointEntity = Hawk.get("HAWK_TRUEPOINT_GET");
            if (truePointEntity != null && truePointEntity.hasThaiId()) {
                postTruePoint(truePointEntity, null);
                if (callback != null) {
                    callback.onResponse(truePointEntity);
                }
                notifyTruePointReady(null);
                return;
            }
        }
        FrontEndApiRequest.requestTruePoint(new CallbackPlus<TruePointEntity>() {
            @Override
            public void onResponse(TruePointEntity response, Object... params) {
                Hawk.put("HAWK_TRUEPOINT_GET_OLD_POINT", (TruePointEntity) Hawk.get("HAWK_TRUEPOINT_GET_OLD_POINT"));

                truePointEntity = response;
                // Must run before hasNewPoint so the entity is cached, and because observers are
                // notified before the caller and the broadcast callbacks.
                saveGetTruePoint(truePointEntity, requestMillis);
                postTruePoint(truePointEntity, null);
                if (hasNewPoint()) {
                    notifyPointObserve(true);
                }
                if (callback != null) {
                    callback.onResponse(response);
                }
                notifyTruePointReady(null);
            }

            @Override
            public void onFailure(final int errorCode, final String errorMessage) {
                if (callback != null) {
                    callback.onFailure(errorCode, errorMessage);
                }
                // On failure the cached entity is left unchanged, and every registered callback
                // gets the same error in list order.
                for (int i = 0; i < truePointGetApiCallbackList.size(); i++) {
                    try {
                        TruePointGetApiCallback callbackItem = truePointGetApiCallbackList.get(i);
                        callbackItem.onFailure(errorCode, errorMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * post TP to service
     */
    private void postTruePoint(final TruePointEntity truePoint, final CallbackPlus<TruePointEntity> callback) {
        if (isPostingEarnPoint) {
            return;
        }
        // Entities without a Thai ID are never posted.
        if (truePoint == null || !truePoint.hasThaiId()) {
            return;
        }

        HashMap<String, String> dailyPoint = getDailyEarnTruePointLocal();
        final String ssoId = truePoint.getSsoId();
        String lastEarnDate = dailyPoint.get(ssoId);
        // The earn date is a local calendar day keyed by ssoId, so each account posts at most once
        // a day.
        final String todayDate = TimePlus.millisToDateString(CoreApplication.getAppCurrentTimeStamp(), "yyyy-MM-dd");
        if (lastEarnDate != null && lastEarnDate.equalsIgnoreCase(todayDate)) {
            return;
        }
        isPostingEarnPoint = true;
        FrontEndApiRequest.postTruePoint(truePoint, new CallbackPlus<TruePointEntity>() {
            @Override
            public void onResponse(TruePointEntity response, Object... params) {
                saveDailyEarnTruePoint(ssoId, todayDate);
                // The dialog is shown on the most recently recorded activity in
                // CoreActivity.activityRecords.
                EarnTruePointDailyDialog.Companion.showInstance(CoreActivity.activityRecords.get(CoreActivity.activityRecords.size() - 1));
                if (callback != null) {
                    callback.onResponse(truePoint);
                }
                isPostingEarnPoint = false;
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Error code 998 also marks today as earned, so no retry follows. Other errors
                // leave the day open, so the next request tries again.
                if (errorCode == 998) {
                    saveDailyEarnTruePoint(ssoId, todayDate);
                }
                if (callback != null) {
                    callback.onResponse(truePoint);
                }
                isPostingEarnPoint = false;
            }
        });
    }

    /**
     * Creates an empty map in storage on first use so the caller gets a map rather than null. Keys
     * are ssoIds and values are yyyy-MM-dd strings.
     */
    private HashMap<String, String> getDailyEarnTruePointLocal() {
        if (!Hawk.contains("HAWK_TRUEPOINT_DAILY")) {
            Hawk.put("HAWK_TRUEPOINT_DAILY", new HashMap<String, String>());
        }
        return Hawk.get("HAWK_TRUEPOINT_DAILY");
    }

    /**
     * Reads, updates and writes back the whole map under the same key.
     */
    private void saveDailyEarnTruePoint(String ssoId, String date) {
        HashMap<String, String> map = getDailyEarnTruePointLocal();
        map.put(ssoId, date);
        Hawk.put("HAWK_TRUEPOINT_DAILY", map);
    }

    private void saveGetTruePoint(TruePointEntity truePointEntity, long onDate) {
        // Entities without a Thai ID are not cached, so the next request fetches again within the
        // same hour.
        if (!truePointEntity.hasThaiId()) {
            return;
        }
        Hawk.put("HAWK_TRUEPOINT_GET_DATE", onDate);
        Hawk.put("HAWK_TRUEPOINT_GET", truePointEntity);
    }

    /**
     * With no stored baseline the old point is 0, so a first fetch with 120 points counts as new.
     */
    private boolean hasNewPoint() {
        return truePointEntity != null &&
                truePointEntity.getPoint() != getOldPoint() &&
                truePointEntity.hasThaiId();
    }

    /**
     * The result can be negative: 80 current points against a baseline of 100 gives -20.
     */
    public long getDifPoint() {
        if (truePointEntity == null) {
            return 0;
        }
        return truePointEntity.getPoint() - getOldPoint();
    }

    public void clearDiffPoint() {
        if (truePointEntity == null) {
            return;
        }
        // The baseline becomes the last entity saved to storage, not necessarily the in-memory
        // one; observers then receive cleared with the current total.
        Hawk.put("HAWK_TRUEPOINT_GET_OLD_POINT", (TruePointEntity) Hawk.get("HAWK_TRUEPOINT_GET"));
        getInstance().notifyPointObserve(false);
    }

    public long getOldPoint() {
        TruePointEntity truePointEntity = Hawk.get("HAWK_TRUEPOINT_GET_OLD_POINT");
        if (truePointEntity != null) {
            return truePointEntity.getPoint();
        }
        return 0l;
    }

    /**
     * Removes the in-memory entity and the three stored point keys, then sends cleared(0). The
     * daily-earn map is kept, so the once-per-day post limit still holds.
     */
    public void clearTruePoint() {
        truePointEntity = null;
        Hawk.delete("HAWK_TRUEPOINT_GET");
        Hawk.delete("HAWK_TRUEPOINT_GET_OLD_POINT");
        Hawk.delete("HAWK_TRUEPOINT_GET_DATE");
        notifyPointObserve(false);
    }

}
