/*
 * Keeps one process-wide user session: the signed-in user's profile and token, loaded from
 * preferences, plus in-memory lists of favourite and recently watched channel codes mirrored from
 * Realm storage. getInstance creates the object once and loads the user. The getters that call
 * load do nothing more once the entity exists. Access checks for live channels and on-demand
 * content combine channel flags or login config with isHasUser. syncUser rebuilds both channel
 * lists from storage. addFavorite, deleteFavorite and addChannelHistory write Realm first and
 * change the in-memory list only when that write succeeds, then report through the listener.
 */
package com.peltebex.truetv.Data.Manager;

import android.text.TextUtils;

import com.peltebex.truetv.ConfigManager;
import com.peltebex.truetv.Content.Interface.FavoriteChannelListener;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.Data.Model.ProfileMoreEntity;
import com.peltebex.truetv.Data.Model.UserEntity;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.Model.Api.HistoryDataEntity;
import com.peltebex.truetv.Realm.Manager.ChannelHistoryRealm;
import com.peltebex.truetv.Realm.Manager.FavoriteChannelRealm;
import com.peltebex.truetv.Realm.Table.ChannelHistoryTable;
import com.peltebex.truetv.Realm.Table.FavoriteChannelTable;
import com.peltebex.truetv.constant.RealmConfigConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class UserManager  {

    private static UserManager userManager=null;
    /**
     * Lazy singleton: the first caller also triggers load, so every instance returned here already
     * has its UserEntity.
     */
    public static UserManager getInstance()
    {
        if(userManager==null)
        {
            userManager=new UserManager();
            userManager.load();
        }
        return userManager;
    }


    private UserEntity userEntity=null;
    /**
     * Builds and loads the entity from preferences only the first time. Later calls do nothing,
     * which is why the getters can call it freely and never see a null entity.
     */
    public void load()
    {
        if(userEntity==null)
        {
            userEntity=new UserEntity();
            userEntity.loadEntity();
        }
    }

    public void save()
    {
        if(userEntity!=null)
        {
            userEntity.saveEntity();
        }
    }

    /**
     * Signed in means three checks pass in order: the profile JSON exists, the wrapper reports it
     * ready, and its "sub" field is non-empty. The earlier checks return before getSsoId
     * dereferences the profile.
     */
    public boolean isHasUser()
    {
        load();
        if(userEntity.getUserInfo()==null)
            return false;
        else if(userEntity.getUserInfo().isReady()==false)
            return false;
        else
        {
            String ssoId=getSsoId();
            if(TextUtils.isEmpty(ssoId))
                return false;
            else
                return true;
        }
    }
    /**
     * Clears both profile and token by passing empty strings to the setters. Nothing reaches
     * preferences until save() is called.
     */
    public void resetUser()
    {
        setUser("");
        setTrueIdToken("");
    }

    public void setUser(String userInfo) {
        load();
        userEntity.setUserInfo(userInfo);
    }

    public void setTrueIdToken(String trueIdToken) {
        load();
        userEntity.setTrueIdToken(trueIdToken);
    }

    public String getTrueIdToken() {
        load();
        return userEntity.getTrueIdToken();
    }

    public String getUserName() {
        load();
        return userEntity.getUserInfo().getString("account");
    }
    /**
     * Both names come from the same "account" field of the profile.
     */
    public String getDisplayName() {
        load();
        return userEntity.getUserInfo().getString("account");
    }

    /**
     * Reads "email" from the nested "trueid" object of the profile; getMobile reads "mobile" from
     * the same object.
     */
    public String getEmail() {
        load();
        return userEntity.getUserInfo().getObject("trueid").getString("email");
    }

    public String getMobile() {
        load();
        return userEntity.getUserInfo().getObject("trueid").getString("mobile");
    }
    /**
     * Comes from the separately stored extra profile, not the signed-in user info. Returns "" when
     * that profile is absent or its name is empty.
     */
    public String getDisplayNameMore(){
        ProfileMoreEntity profileMoreEntity=ProfileMoreEntity.loadPreference();
        if(profileMoreEntity!=null)
        {
            String result=profileMoreEntity.getDisplayName();
            if(TextUtils.isEmpty(result)==false)
            {
                return result;
            }
        }
        return "";
    }
    /**
     * Same fallback rule: a missing profile or a null field both give "", so callers never get
     * null.
     */
    public String getAccMobileMore(){
        ProfileMoreEntity profileMoreEntity=ProfileMoreEntity.loadPreference();
        String result= profileMoreEntity==null ? null : profileMoreEntity.getAccountMobile();
        if(result==null)
            result="";
        return result;
    }
    public String getAccEmailMore(){
        ProfileMoreEntity profileMoreEntity=ProfileMoreEntity.loadPreference();
        String result= profileMoreEntity==null ? null : profileMoreEntity.getAccountEmail();
        if(result==null)
            result="";
        return result;
    }
    public String getAvatarUrl() {
        load();
        return userEntity.getUserInfo().getString("image");
    }

    /**
     * Does not call load, so it relies on the entity created by getInstance. "sub" is the id that
     * isHasUser requires to be non-empty.
     */
    public String getSsoId(){
        return userEntity.getUserInfo().getString("sub");
    }
    /**
     * Unknown channel codes are never allowed. A known channel that is neither premium nor marked
     * to require login when subscriptions are off is open to everyone; otherwise a signed-in user
     * is needed. Example: premium false with the login flag true returns isHasUser().
     */
    public boolean isLiveAllowForUser(String channelCode)
    {
        LiveChannelEntity liveChannelEntity= LiveTvContentLibrary.Companion.getInstance().getChannel(channelCode);
        if(liveChannelEntity!=null)
        {
            if(liveChannelEntity.isPremium()==false && liveChannelEntity.isSubscriptionOffRequireLogin()==false)
            {
                return true;
            }
            else
            {
                return isHasUser();
            }
        }
        return false;
    }




    /**
     * Picks the login flag by content kind: isTvod true reads tvod_require_login, otherwise
     * svod_require_login. When the chosen flag is off, anyone may watch.
     */
    public boolean isVodAllowForUser(boolean isTvod) {
        if (isTvod) {
            if (ConfigManager.tvod_require_login) {
                return isHasUser();
            } else {
                return true;
            }
        } else {
            if (ConfigManager.svod_require_login) {
                return isHasUser();
            } else {
                return true;
            }
        }
    }


    /**
     * Order matters: the clear steps empty the in-memory lists, so the update steps, which only
     * append, do not duplicate entries.
     */
    public void syncUser()
    {
        reloadFavorite();
        clearChannelHistory();
        updateChannelHistory();
    }

    //Favorite Process
    private static final long FAIL_DELAY_TIME=1*1000;
    /**
     * False only while updateFavorite is filling the list, so readers can tell when the list is
     * only partly loaded.
     */
    private boolean favoriteReady=false;
    /**
     * Favourite codes, with newest additions at index 0. addFavoriteOnLocal keeps it free of
     * duplicates that differ only in letter case.
     */
    private ArrayList<String> channelCodeToFavorite=new ArrayList<>();

    public void reloadFavorite()
    {
        clearFavorite();
        updateFavorite();
    }

    public void clearFavorite()
    {
        channelCodeToFavorite.clear();
    }
    /**
     * Appends each stored code in the order readAll returns them, since freeIndex -1 means append.
     * It does not clear first, which is why reloadFavorite calls clearFavorite before it.
     */
    public void updateFavorite(){
        favoriteReady=false;

        Iterator<FavoriteChannelTable> items = FavoriteChannelRealm.getInstance().readAll(true).iterator();
        while (items.hasNext()) {
            addFavoriteOnLocal(items.next().getChannelCode(), -1);
        }
        favoriteReady=true;
    }

    public boolean isFavoriteReady()
    {
        return favoriteReady;
    }

    /**
     * Plain list access, so an index outside 0..getFavoriteCount()-1 throws.
     */
    public String getFavoriteChannelCode(int index)
    {
        return channelCodeToFavorite.get(index);
    }

    public boolean isFavoriteChannel(String channelCode)
    {
        return indexOfFavorite(channelCode) >= 0;
    }

    /**
     * The position of the code among the favourites, ignoring letter case, or -1.
     */
    private int indexOfFavorite(String channelCode) {
        for (int i = 0; i < channelCodeToFavorite.size(); i++) {
            if (channelCodeToFavorite.get(i).equalsIgnoreCase(channelCode)) return i;
        }
        return -1;
    }

    public int getFavoriteCount()
    {
        return channelCodeToFavorite.size();
    }
    /**
     * True while the count is below the configured limit; a count equal to the limit returns
     * false.
     */
    public boolean isCanAddFavorite()
    {
        return getFavoriteCount()<RealmConfigConstant.getLimitChannelFavorite();
    }

    /**
     * Storage comes first: only when the Realm write succeeds is the code moved to the front of
     * the local list and onSuccess called. On failure the list is left as it was and onFail gets
     * the same code. A null listener is allowed.
     */
    public void addFavorite(final String channelCode, final FavoriteChannelListener favoriteChannelListener) {
            boolean success = FavoriteChannelRealm.getInstance().write(channelCode);
            if (success) {
                addFavoriteOnLocal(channelCode, 0);
                if (favoriteChannelListener != null) {
                    favoriteChannelListener.onSuccess(channelCode);
                }
            } else {
                if (favoriteChannelListener != null) {
                    favoriteChannelListener.onFail(channelCode);
                }
            }
    }

    /**
     * Same pattern as addFavorite: the local entry is removed only after the Realm delete
     * succeeds.
     */
    public void deleteFavorite(String channelCode, final FavoriteChannelListener favoriteChannelListener) {
            boolean success = FavoriteChannelRealm.getInstance().delete(channelCode);
            if (success) {
                deleteFavoriteOnLocal(channelCode);
                if (favoriteChannelListener != null) {
                    favoriteChannelListener.onSuccess(channelCode);
                }
            } else {
                if (favoriteChannelListener != null) {
                    favoriteChannelListener.onFail(channelCode);
                }
            }
    }

    /**
     * Deletes one code at a time and stops at the first failure, so codes before it stay deleted
     * in storage. Both callbacks receive an empty code rather than a specific one.
     */
    public void deleteSelectedFavorite(final List<String> channelCodes, final FavoriteChannelListener favoriteChannelListener) {
            for (String channelCode : channelCodes) {
                boolean success = FavoriteChannelRealm.getInstance().delete(channelCode);
                if (!success) {
                    if (favoriteChannelListener != null) {
                        favoriteChannelListener.onFail("");
                    }
                    return;
                }
            }
            if (favoriteChannelListener != null) {
                favoriteChannelListener.onSuccess("");
            }
    }

    /**
     * Codes the content library does not know are dropped, so the list only holds channels it can
     * resolve. Any existing entry that matches regardless of case is removed first, so re-adding
     * moves the code instead of duplicating it. freeIndex 0 puts it at the front; a negative value
     * appends.
     */
    public void addFavoriteOnLocal(String channelCode, int freeIndex) {
        LiveChannelEntity liveChannelEntity = LiveTvContentLibrary.Companion.getInstance().getChannel(channelCode);
        if (liveChannelEntity == null) {
            return;
        }
        deleteFavoriteOnLocal(channelCode);
        if (freeIndex >= 0) {
            channelCodeToFavorite.add(freeIndex, channelCode);
        } else {
            channelCodeToFavorite.add(channelCode);
        }
    }

    public void deleteFavoriteOnLocal(String channelCode)
    {
        int index=indexOfFavorite(channelCode);
        if(index>=0)
        {
            channelCodeToFavorite.remove(index);
        }
    }
    //End Favorite Process



    //>>channelHistory
    private ArrayList<String> channelCodeToHistory=new ArrayList<>();
    private ArrayList<HistoryDataEntity> historyListGroupByPackageCode=new ArrayList<>();
    private HashMap<String, ArrayList<HistoryDataEntity>> packageCodeToHistoryList=new HashMap<>();
    private HashMap<String, HistoryDataEntity> episodeIdToHistoryData=new HashMap<>();
    private ArrayList<HistoryDataEntity> continueWatchingList=new ArrayList<>();
    private ArrayList<HistoryDataEntity> watchLaterList=new ArrayList<>();
    public void clearChannelHistory()
    {
        channelCodeToHistory.clear();
    }
    /**
     * Expired rows are purged from storage before reading, so they never reach the list. Like
     * updateFavorite it only appends, and syncUser clears the list first.
     */
    public void updateChannelHistory() {
        ChannelHistoryRealm.getInstance().deleteExpireLocalData();

        Iterator<ChannelHistoryTable> items=ChannelHistoryRealm.getInstance().readAll(true).iterator();
        while (items.hasNext()) {
            addChannelHistoryOnLocal(items.next().getChannelCode(), -1);
        }
    }

    /**
     * Moves the code to the front of the history list after a successful store write. The listener
     * carries the outcome; the returned value is false in both branches.
     */
    public boolean addChannelHistory(final String channelCode, final FavoriteChannelListener historyChannelListener) {
        boolean success = ChannelHistoryRealm.getInstance().write(channelCode);
        if (success) {
            addChannelHistoryOnLocal(channelCode, 0);
            if (historyChannelListener != null) {
                historyChannelListener.onSuccess(channelCode);
            }
        } else {
            if (historyChannelListener != null) {
                historyChannelListener.onFail(channelCode);
            }
        }
        return false;
    }

    public int getChannelHistoryCount()
    {
        return channelCodeToHistory.size();
    }
    public String getChannelHistory(int index)
    {
        return channelCodeToHistory.get(index);
    }

    /**
     * Stores codes in lower case and keeps each only once: if a code is present, the old entry is
     * removed and the method recurses to insert it again. Example: with "abc" stored and "ABC"
     * passed, remove("ABC") matches nothing, the recursive call with "abc" removes the entry, and
     * the next call inserts it at freeIndex.
     */
    public void addChannelHistoryOnLocal(String channelCode, int freeIndex)
    {
        int pos=channelCodeToHistory.indexOf(channelCode.toLowerCase());
        if(pos<0) {
            if (freeIndex >= 0) {
                channelCodeToHistory.add(freeIndex, channelCode.toLowerCase());
            } else {
                channelCodeToHistory.add(channelCode.toLowerCase());
            }
        }
        else
        {
            channelCodeToHistory.remove(channelCode);
            addChannelHistoryOnLocal(channelCode.toLowerCase(), freeIndex);
        }
    }
    /**
     * Matching uses the lowercased code, so "ABC" removes a stored "abc".
     */
    public void deleteChannelHistoryOnLocal(String channelCode)
    {
        int index=channelCodeToHistory.indexOf(channelCode.toLowerCase());
        if(index>=0)
        {
            channelCodeToHistory.remove(channelCode.toLowerCase());
        }
    }
    //<<channelHistory


    private boolean isOpenByUniverse=false;

    public boolean isOpenByUniverse() {
        return isOpenByUniverse;
    }

    public void setIsOpenByUniverse(boolean isByUniverse) {
        this.isOpenByUniverse = isByUniverse;
    }
}
