/*
 * Holds what a player screen needs for one of six content kinds, chosen by playerType. The is*
 * checks and getGenres branch on that type. Two setters derive data rather than store it.
 * setMapMatchDataEntities can put a live-match entry in front, whose title and thumbnail arrive
 * later through an EPG callback. setChannelContentDataEntities sorts live channels on an IO thread
 * and then runs an Action on the main thread. The channel lists are replaced with empty lists at
 * once and filled later, so readers should wait for that Action before using them.
 */
package com.peltebex.truetv.Model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfSubItemEntity;
import com.peltebex.truetv.Content.EpgContentLibrary;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.CatchUp.CatchupInfoEntity;
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.HelperPlus.Pass;
import com.peltebex.truetv.Model.MovieLoungeAPI.CheckPurchase.CheckPurchaseProgramsEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.ProgramMetaData.ProgramItemsEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.TvShowMetaData.TvShowItemsEntity;
import com.peltebex.truetv.constant.SportsKey;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

@Keep
public class PlayerDataEntity extends CoreModel {
    private TvShowItemsEntity tvShowItemsEntity;
    private String title;
    private List<FootballMatchEntity> matchDataEntities;
    private LinkedHashMap<String, ArrayList<FootballMatchEntity>> mapMatchDataEntities;
    private String eplCategory;
    private FootballMatchEntity eplMatchInitial;
    private String packageCode;
    private ProgramItemsEntity programItemsEntity;
    private FootballMatchEntity footballMatchEntity;

    /**
     * All four lists are built together by setChannelContentDataEntities and stay null until it is
     * first called.
     */
    private List<LiveChannelEntity> channelContentDataEntities, fabAndRecentChannel, premiumChannel, remainingChannel;
    private List<CheckPurchaseProgramsEntity> checkPurchaseProgramsEntities;
    private List<CatchupInfoEntity> catchUpEntities;
    private List<ShelfSubItemEntity> catchUpShelfRecommend;
    /**
     * Defaults to SERIES, so an instance whose type is never set behaves as a series in the is*
     * checks and in getGenres.
     */
    private PlayerType playerType = PlayerType.SERIES;

    public enum PlayerType {
        SERIES, MOVIES, LIVE, FOOTBALL, CATCHUP, FOOTBALL_MATCH
    }

    public List<ShelfSubItemEntity> getCatchUpShelfRecommend() {
        return catchUpShelfRecommend;
    }

    public void setCatchUpShelfRecommend(List<ShelfSubItemEntity> catchUpShelfRecommend) {
        this.catchUpShelfRecommend = catchUpShelfRecommend;
    }

    public void setCatchUpEntities(List<CatchupInfoEntity> catchUpEntities) {
        this.catchUpEntities = catchUpEntities;
    }

    public List<CatchupInfoEntity> getCatchUpEntities() {
        return catchUpEntities;
    }

    public String getEplCategory() {
        return eplCategory;
    }

    /**
     * Despite its name, this setter writes eplCategory, the value getEplCategory returns.
     */
    public void setFootballCategory(String eplCategory) {
        this.eplCategory = eplCategory;
    }

    public FootballMatchEntity getEplMatchInitial() {
        return eplMatchInitial;
    }

    public void setFootballMatchInitial(FootballMatchEntity eplMatchInitial) {
        this.eplMatchInitial = eplMatchInitial;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public TvShowItemsEntity getTvShowItemsEntity() {
        return tvShowItemsEntity;
    }

    public void setTvShowItemsEntity(TvShowItemsEntity tvShowItemsEntity) {
        this.tvShowItemsEntity = tvShowItemsEntity;
    }

    public List<LiveChannelEntity> getChannelContentDataEntities() {
        return channelContentDataEntities;
    }

    public LinkedHashMap<String, ArrayList<FootballMatchEntity>> getEplMapMatchData() {
        return mapMatchDataEntities;
    }

    /**
     * Flattens the map in key insertion order, so a live entry added by setMapMatchDataEntities
     * comes first. Returns null when no map was set and an empty list for an empty map. Each call
     * builds a new list.
     */
    public List<FootballMatchEntity> getFootballMatchDataEntities() {
        if (mapMatchDataEntities == null) return null;
        List<FootballMatchEntity> list = new ArrayList<>();
        for (String key:mapMatchDataEntities.keySet()){
            list.addAll(mapMatchDataEntities.get(key));
        }
        return list;
    }

    /**
     * A non-empty liveChannelId builds a new map: LIVE_PREFIX maps to a one-item list, then every
     * entry of the given map follows. If the given map also has LIVE_PREFIX, putAll replaces that
     * value but LinkedHashMap keeps the key first. An empty or null id stores the given map as is.
     */
    public void setMapMatchDataEntities(LinkedHashMap<String, ArrayList<FootballMatchEntity>> mapMatchDataEntities, String liveChannelId) {
        if(!TextUtils.isEmpty(liveChannelId)){
            LinkedHashMap<String, ArrayList<FootballMatchEntity>> mapData = new LinkedHashMap<String, ArrayList<FootballMatchEntity>>();
            ArrayList<FootballMatchEntity> listLiveMatchs = new ArrayList<FootballMatchEntity>();
            FootballMatchEntity matchDataEntity = new FootballMatchEntity();
            matchDataEntity.setChannelId(liveChannelId);
            // The entry is put in the map right away. Title and thumbnail are set on that same
            // object whenever this callback runs, so readers may see the entry with only its
            // channel id until then.
            EpgContentLibrary.Companion.getInstance().requestEpg(liveChannelId, new CallbackPlus<ArrayList<EpgProgramEntity>>() {
                @Override
                public void onResponse(ArrayList<EpgProgramEntity> response, Object... args) {
                    try{
                        // The program comes from args[0], not from the response list. A missing or
                        // wrongly typed argument throws here, the catch swallows it, and the entry
                        // keeps only its channel id.
                        EpgProgramEntity epgProgramEntity = (EpgProgramEntity) args[0];
                        matchDataEntity.setTitle(epgProgramEntity.getTitle());
                        matchDataEntity.setThumbnail(epgProgramEntity.getThumbnail());
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int httpCode, String message) {

                }
            });
            listLiveMatchs.add(matchDataEntity);
            mapData.put(SportsKey.LIVE_PREFIX, listLiveMatchs);
            mapData.putAll(mapMatchDataEntities);
            this.mapMatchDataEntities = mapData;
        }else{
            this.mapMatchDataEntities = mapMatchDataEntities;
        }
    }


    /**
     * liveChannelAction runs only after all four lists are filled. It runs on the main thread and
     * is the signal that the getters hold the final content.
     */
    public void setChannelContentDataEntities(final List<LiveChannelEntity> fabAndRecent, final List<LiveChannelEntity> allChannel, final Action liveChannelAction) {
        // Fresh lists are assigned before the background work starts. The getters return empty
        // lists, not null, at once, and any earlier content is dropped.
        channelContentDataEntities = new ArrayList<>();
        fabAndRecentChannel = new ArrayList<>();
        premiumChannel = new ArrayList<>();
        remainingChannel = new ArrayList<>();

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                // Null entries are skipped. Favourite and recent channels are added even when
                // allChannel also holds them, so one channel can appear twice in the combined
                // list.
                for (LiveChannelEntity channelEntity : fabAndRecent) {
                    if (channelEntity != null)
                        fabAndRecentChannel.add(Pass.cloneObject(channelEntity.toString(), LiveChannelEntity.class));
                }

                for (LiveChannelEntity channelEntity : allChannel) {
                    if (channelEntity != null) {
                        // Non-null channels are split by isPremium. Non-premium ones go straight
                        // to the remaining list.
                        if (channelEntity.isPremium()) {
                            premiumChannel.add(Pass.cloneObject(channelEntity.toString(), LiveChannelEntity.class));
                        } else {
                            remainingChannel.add(Pass.cloneObject(channelEntity.toString(), LiveChannelEntity.class));
                        }
                    }
                }

                // keep two random premium channels up front, move the rest to the remaining list
                Collections.shuffle(premiumChannel);
                // Walks from the end down to index 2, so removals never shift an index still to be
                // visited. With five shuffled premium channels, indices 4, 3 and 2 move to
                // remaining in that order, while 0 and 1 stay. With two or fewer, nothing moves.
                for (int i = premiumChannel.size() - 1; i >= 2; i--) {
                    remainingChannel.add(premiumChannel.get(i));
                    premiumChannel.remove(premiumChannel.get(i));
                }

                // The final order is favourites and recent first, then at most two premium
                // channels, then the non-premium ones, then the premium channels that were moved.
                channelContentDataEntities.addAll(fabAndRecentChannel);
                channelContentDataEntities.addAll(premiumChannel);
                channelContentDataEntities.addAll(remainingChannel);

                // Completing fires liveChannelAction through doOnComplete. If the body throws, the
                // action never runs, and because subscribe() has no error consumer, RxJava passes
                // the error to its global handler.
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(liveChannelAction)
                .subscribe();
    }

    public ProgramItemsEntity getProgramItemsEntity() {
        return programItemsEntity;
    }

    public void setProgramItemsEntity(ProgramItemsEntity programItemsEntity) {
        this.programItemsEntity = programItemsEntity;
    }

    public List<CheckPurchaseProgramsEntity> getCheckPurchaseProgramsEntities() {
        return checkPurchaseProgramsEntities;
    }

    public void setCheckPurchaseProgramsEntities(List<CheckPurchaseProgramsEntity> checkPurchaseProgramsEntities) {
        this.checkPurchaseProgramsEntities = checkPurchaseProgramsEntities;
    }

    public List<LiveChannelEntity> getFabAndRecentChannel() {
        return fabAndRecentChannel;
    }

    public List<LiveChannelEntity> getPremiumChannel() {
        return premiumChannel;
    }

    public List<LiveChannelEntity> getRemainingChannel() {
        return remainingChannel;
    }

    public List<FootballMatchEntity> getMatchDataEntities() {
        return matchDataEntities;
    }

    public void setMatchDataEntities(List<FootballMatchEntity> matchDataEntities) {
        this.matchDataEntities = matchDataEntities;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSeries() {
        return this.playerType == PlayerType.SERIES;
    }

    public boolean isMovie() {
        return this.playerType == PlayerType.MOVIES;
    }

    public boolean isLive() {
        return this.playerType == PlayerType.LIVE;
    }

    public boolean isEpl() {
        return this.playerType == PlayerType.FOOTBALL;
    }

    public boolean isEplMatch() {
        return this.playerType == PlayerType.FOOTBALL_MATCH;
    }

    public boolean isCatchUp() {
        return this.playerType == PlayerType.CATCHUP;
    }

    public void setPlayerType(PlayerType playerType) {
        this.playerType = playerType;
    }

    /**
     * Movies read genres from the program metadata and series from the show metadata. Any other
     * type, or any missing link in the chain, gives a new empty list instead of null.
     */
    public List<String> getGenres() {
        if (isMovie() && programItemsEntity != null && programItemsEntity.getProgram() != null && programItemsEntity.getProgram().getMetadata() != null) {
            return programItemsEntity.getProgram().getMetadata().getGenreEnString();
        } else if (isSeries() && tvShowItemsEntity != null && tvShowItemsEntity.getMetadata() != null) {
            return tvShowItemsEntity.getMetadata().getGenreEnString();
        }
        return new ArrayList<String>();
    }

    /**
     * Only a movie program item that reports isTvod counts as premium. Without a program item the
     * result is false whatever the playerType.
     */
    public boolean isPremium() {
        if(getProgramItemsEntity() != null && getProgramItemsEntity().isTvod())
            return true;
        return false;
    }

    /**
     * Creates an empty FootballMatchEntity on first access, so this getter never returns null and
     * returns the same instance from then on.
     */
    public FootballMatchEntity getFootballMatchEntity() {
        if(footballMatchEntity == null)
            footballMatchEntity = new FootballMatchEntity();
        return footballMatchEntity;
    }

    /**
     * A null argument is ignored. The current field is returned, and it can be null if neither
     * this setter nor the getter has stored one yet.
     */
    public FootballMatchEntity setFootballMatchEntity(FootballMatchEntity footballMatchEntity) {
        if(footballMatchEntity != null)
            this.footballMatchEntity = footballMatchEntity;
        return this.footballMatchEntity;
    }
}
