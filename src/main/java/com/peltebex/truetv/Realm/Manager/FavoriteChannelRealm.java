/*
 * Stores the user's favourite channel codes in Realm up to a configured limit, each with a running
 * number for newest-first listing. Successful adds and deletes report to the user-behaviour
 * analytics with the channel's English title looked up from LiveTvContentLibrary. Unlike channel
 * history, a full list refuses new writes instead of evicting old ones.
 */
package com.peltebex.truetv.Realm.Manager;

import com.peltebex.truetv.Analytic.AnalyticManager;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.HelperPlus.LogPlus;
import com.peltebex.truetv.Realm.RealmController;
import com.peltebex.truetv.Realm.Table.FavoriteChannelTable;
import com.peltebex.truetv.constant.RealmConfigConstant;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class FavoriteChannelRealm extends RealmController {

    private static FavoriteChannelRealm mInstance;
    private static final String KEY_RUNNING_NUMBER = "running_number";

    private final Class clazz = FavoriteChannelTable.class;

    public static FavoriteChannelRealm getInstance() {
        if (mInstance == null)
            mInstance = new FavoriteChannelRealm();
        return mInstance;
    }

    /**
     * Nothing is saved and false is returned when canWrite says the limit is reached; the
     * analytics event fires only after a successful save.
     */
    public boolean write(FavoriteChannelTable table) {
        boolean result = false;
        if (canWrite()) {
            result = saveObject(table);
            if (result) {
                AnalyticManager.getUserBehaviorAnalyticInstance().onFavoriteTrigger(true, table.getChannelCode(), LiveTvContentLibrary.Companion.getInstance().getChannel(table.getChannelCode()).getTitleEn());
            }
        }
        return result;
    }

    /**
     * The running number is one above the current maximum, or 0 when the Realm is empty or the
     * query fails.
     */
    public boolean write(String channelCode) {
        FavoriteChannelTable table = new FavoriteChannelTable();
        long nextRunningNumber = nextRunningNumber(clazz, KEY_RUNNING_NUMBER);
        table.setRunningNumber(nextRunningNumber);
        table.setChannelCode(channelCode);

        return write(table);
    }

    /**
     * The channel code is copied out before deleteFromRealm because a deleted Realm object can no
     * longer be read. If no row matches, the null lookup throws, the error is logged and false is
     * returned with no analytics event.
     */
    public boolean delete(String channelCode) {
        getRealm().beginTransaction();
        boolean isDone = false;
        FavoriteChannelTable tempCopy = null;
        try {
            FavoriteChannelTable fav = (FavoriteChannelTable) getRealm().where(clazz).equalTo("channel_code", channelCode).findFirst();
            tempCopy = copyFavorite(fav);
            fav.deleteFromRealm();
            isDone = true;
        } catch (Exception e) {
            logE(e.getMessage());
        }
        getRealm().commitTransaction();

        if (isDone && tempCopy != null) {
            AnalyticManager.getUserBehaviorAnalyticInstance().onFavoriteTrigger(false, channelCode, LiveTvContentLibrary.Companion.getInstance().getChannel(tempCopy.getChannelCode()).getTitleEn());
        }

        return isDone;
    }

    private FavoriteChannelTable copyFavorite(FavoriteChannelTable fav) {
        FavoriteChannelTable tempCopy = new FavoriteChannelTable();
        tempCopy.setChannelCode(fav.getChannelCode());
        return tempCopy;
    }

    public boolean isContain(String channelCode) {
        return getRealm().where(clazz).equalTo("channel_code", channelCode).findFirst() != null;
    }

    /**
     * Same lookup as isContain but returns the first live match, or null when there is none.
     */
    public FavoriteChannelTable get(String channelCode) {
        RealmResults<FavoriteChannelTable> results = getRealm().where(clazz).equalTo("channel_code", channelCode).findAll();
        return results.size() > 0 ? results.get(0) : null;
    }


    public ArrayList<FavoriteChannelTable> readAll(boolean sort) {
        RealmResults<FavoriteChannelTable> results = (RealmResults<FavoriteChannelTable>) queryAll(clazz);
        if (sort) {
            results = results.sort(KEY_RUNNING_NUMBER, Sort.DESCENDING);
        }
        return new ArrayList<>(results);
    }

    public long getCount() {
        return countAll(clazz);
    }

    /**
     * Zero or below means unlimited; with a limit of 10, a favourite can still be added at 9 rows
     * but not at 10.
     */
    public boolean canWrite() {
        long limit = RealmConfigConstant.getLimitChannelFavorite();
        return limit <= 0 || getCount() < RealmConfigConstant.getLimitChannelFavorite();
    }

    /**
     * Clears only this table; the exception is caught inside, so the transaction still commits.
     */
    public void clearAll() {
        executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    getRealm().delete(clazz);
                } catch (Exception e) {
                    logE(e.getMessage());
                }
            }
        });
    }

    private void logI(String key, String msg) {
        LogPlus.i("TAG_REALM_FAVORITE_CHANNEL_" + key, msg);
    }

    private void logE(String msg) {
        LogPlus.e("TAG_REALM_FAVORITE_CHANNEL_", msg);
    }
}
