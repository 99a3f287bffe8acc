/*
 * Fills and updates the rows of the player's side list on top of VideoListAdapter, for live
 * channels, series episodes, football matches and catch-up programmes held in one
 * PlayerDataEntity. setData must come first: it stores the entity and publishes this instance as
 * the static adapter, and most other methods read that entity. Fixed rows such as title, support
 * and tabs are placed by a per-mode define order. Content rows are appended by the set methods and
 * rebuilt when a tab changes the live or catch-up mode. nowPlaying and focusPosition are play-list
 * indexes, not adapter positions; the scrollTo methods turn them into adapter positions by
 * matching the entity object held in each DataItem.
 */
package com.peltebex.truetv.Player.ViewControl;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltebex.truetv.Analytic.AnalyticManager;
import com.peltebex.truetv.Content.EpgContentLibrary;
import com.peltebex.truetv.CustomResources.TabLayoutPlus;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.CatchUp.CatchupInfoEntity;
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem;
import com.peltebex.truetv.Model.EplTagEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.CheckPurchase.CheckPurchaseProgramsEntity;
import com.peltebex.truetv.Model.PlayerDataEntity;
import com.peltebex.truetv.Model.Subscription.MovieDueInfoEntity;
import com.peltebex.truetv.Player.Adapter.VideoListAdapter;
import com.peltebex.truetv.Player.Interface.OnTitleClickListener;
import com.peltebex.truetv.Player.Interface.VideoAddMyListListener;
import com.peltebex.truetv.Player.Interface.VideoCatchUpEventListener;
import com.peltebex.truetv.Player.Interface.VideoCatchUpRecommendEventListener;
import com.peltebex.truetv.Player.Interface.VideoEpgEventListener;
import com.peltebex.truetv.Player.Interface.VideoFootballEventListener;
import com.peltebex.truetv.Player.Interface.VideoListViewDelegate;
import com.peltebex.truetv.Player.Interface.VideoLiveEventListener;
import com.peltebex.truetv.Player.Interface.VideoVodEventListener;
import com.peltebex.truetv.R;
import com.peltebex.truetv.constant.SportsKey;
import com.peltebex.truetv.databinding.PlayerItemEpCountBinding;

import java.util.ArrayList;
import java.util.List;

public class VideoListView extends VideoListAdapter implements OnTitleClickListener {

    //==============================================================================================
    //
    //  Static
    //
    //==============================================================================================
    private static VideoListView adapter;

    //==============================================================================================
    //
    //  Data
    //
    //==============================================================================================
    private PlayerDataEntity                  playerDataEntity;
    /**
     * Binding of the sticky episode-count header. setEpisodeCount hands it to
     * episodeCountController, so setStickyEpCount must be called before it.
     */
    private PlayerItemEpCountBinding          stickyEpCount;
    /**
     * Tab layout given to setTab. setLive and setCatchUp read its selected tab, so setTab has to
     * run before either of them.
     */
    private TabLayoutPlus                     tabLayoutParent;
    private String                            channelCode;
    /**
     * Row order for live entities; getListDefineOrder picks this list when the entity is live and
     * vodDefineOrder otherwise.
     */
    private List<ViewType>                    liveDefineOrder;
    private List<ViewType>                    vodDefineOrder;
    /**
     * Current catch-up tab, written only by setCatchUpMode and null until then, so both catch-up
     * mode checks start out false.
     */
    private CatchUpMode                       catchUpMode;
    /**
     * Current live tab, null until the first setLiveMode call, which lets that first call pass the
     * same-mode check and build the rows.
     */
    private LiveMode                          liveMode;
    /**
     * Index into the active play list, not into dataItems. -1 means nothing is playing, and the
     * index getters return null for it.
     */
    private int                               nowPlaying;
    /**
     * Play-list index moved by changeFocus; its previous value becomes nowPlaying.
     */
    private int                               focusPosition;
    private VideoListViewDelegate             delegate;

    //==============================================================================================
    //
    //  Constructor
    //
    //==============================================================================================
    public VideoListView(Context context) {
        super(context);

        this.nowPlaying       = -1;
        this.focusPosition    = -1;

        // The title row reports clicks back to this class, where onTitleClicked toggles the
        // support row.
        this.titleController.setOnTitleClickListener(this);

        // Both define orders are built once here; getListDefineOrder only chooses between them
        // according to the entity.
        setListDefineOrderVod();
        setListDefineOrderLive();
    }

    //==============================================================================================
    //
    //  Getter
    //
    //==============================================================================================
    public static VideoListView getAdapter() {
        // Returns null before any setData call and after release.
        return adapter;
    }

    public RecyclerView getRecyclerView(){
        return this.recyclerView;
    }

    public PlayerDataEntity getPlayerDataEntity() {
        return playerDataEntity;
    }

    public List<CheckPurchaseProgramsEntity> getVodPlayList(){
        return this.playerDataEntity.getCheckPurchaseProgramsEntities();
    }

    /**
     * Any failure returns null, including an index of -1 or one past the end, so callers check for
     * null instead of catching. The three getters below follow the same rule for their lists.
     */
    public CheckPurchaseProgramsEntity getVodPlayerItemByIndex(int index){
        try{
            return getVodPlayList().get(index);
        }catch (Exception ignore){
            return null;
        }
    }

    public List<LiveChannelEntity> getLivePlayList(){
        return this.playerDataEntity.getChannelContentDataEntities();
    }

    public LiveChannelEntity getLivePlayerItemByIndex(int index){
        try{
            return getLivePlayList().get(index);
        }catch (Exception ignore){
            return null;
        }
    }

    public CatchupInfoEntity getCatchUpPlayerItemByIndex(int index){
        try{
            return getCatchUpPlayList().get(index);
        }catch (Exception ignore){
            return null;
        }
    }

    public FootballMatchEntity getFootballPlayerItemByIndex(int index){
        try{
            return getEplPlayList().get(index);
        }catch (Exception ignore){
            return null;
        }
    }

    /**
     * EPL entities read their match list. Any other entity, including EPL-match ones, reads the
     * football match list.
     */
    public List<FootballMatchEntity> getEplPlayList(){
        if (this.playerDataEntity.isEpl())
            return this.playerDataEntity.getMatchDataEntities();
        else
            return this.playerDataEntity.getFootballMatchDataEntities();
    }

    public List<CatchupInfoEntity> getCatchUpPlayList(){
        return this.playerDataEntity.getCatchUpEntities();
    }

    /**
     * Linear search with a case-insensitive id match. It returns the index of the first match, or
     * the list size when nothing matches, so 10 channels and no match give 10; check the result
     * against the size before using it.
     */
    public int getLivePositionById(String channelId){
        List<LiveChannelEntity> list = getLivePlayList();

        int position = 0;
        while (position < list.size()){
            if (channelId.equalsIgnoreCase(list.get(position).getId()))
                break;
            position++;
        }

        return position;
    }

    /**
     * Chooses the list by the same priority used elsewhere: live, then EPL or EPL match, then
     * catch-up, otherwise VOD. Any exception, such as a missing entity or list, yields 0.
     */
    public int getPlayListCount(){
        try{
            if (this.playerDataEntity.isLive())
                return getLivePlayList().size();
            else if (this.playerDataEntity.isEpl() || this.playerDataEntity.isEplMatch())
                return getEplPlayList().size();
            else if (this.playerDataEntity.isCatchUp())
                return getCatchUpPlayList().size();
            else
                return getVodPlayList().size();
        }catch (Exception ignore){
            return 0;
        }
    }

    public int getNowPlayingPosition(){
        return this.nowPlaying;
    }

    public int getFocusPosition(){
        return this.focusPosition;
    }

    public CheckPurchaseProgramsEntity getVodNowPlayingItem(){
        return getVodPlayerItemByIndex(this.nowPlaying);
    }

    public LiveChannelEntity getLiveNowPlayingItem(){
        return getLivePlayerItemByIndex(this.nowPlaying);
    }

    public FootballMatchEntity getFootballNowPlayingItem(){
        return getFootballPlayerItemByIndex(this.nowPlaying);
    }

    public CatchupInfoEntity getCatchUpNowPlayingItem(){
        return getCatchUpPlayerItemByIndex(this.nowPlaying);
    }

    /**
     * Live lists wrap around, the others stop at the end. With 5 items and nowPlaying 4, next is 5
     * and last is 4, so live gives 0 and VOD gives 4; with nowPlaying -1 the result is 0.
     */
    public int getNextPlaying(){
        final int next  = this.nowPlaying + 1;
        final int last  = getPlayListCount() - 1;
        return (next > last) ? (playerDataEntity.isLive() ? 0 : last) : next;
    }

    /**
     * Mirror of getNextPlaying. With nowPlaying 0, prev is -1, so live wraps to the last index and
     * other lists stay at 0.
     */
    public int getPreviousPlaying(){
        int prev  = this.nowPlaying - 1;
        int last  = getPlayListCount() - 1;
        return (prev < 0) ? (playerDataEntity.isLive() ? last : 0) : prev;
    }

    /**
     * Base On define of order
     */
    private ViewType[] getViewTypeDefineOrder(ViewType viewType){
        List<ViewType> items = new ArrayList<>();
        for(ViewType view : getListDefineOrder()){
            if (view == viewType)
                break;

            items.add(view);
        }

        ViewType[] array = new ViewType[items.size()];
        return items.toArray(array);
    }

    /**
     * Find the insert position of {@link ViewType}
     * in the data items
     */
    private int findOrderViewType(ViewType viewType){
        return findLastPositionOfType(getViewTypeDefineOrder(viewType));
    }

    /**
     * VOD rows from top to bottom. VOD entries come last, so setVod can append episodes after the
     * fixed rows.
     */
    private void setListDefineOrderVod(){
        this.vodDefineOrder = new ArrayList<>();
        this.vodDefineOrder.add(ViewType.EMPTY);
        this.vodDefineOrder.add(ViewType.TITLE);
        this.vodDefineOrder.add(ViewType.SUB_TITLE);
        this.vodDefineOrder.add(ViewType.ADD_MYLIST);
        this.vodDefineOrder.add(ViewType.SUB_SOUND);
        this.vodDefineOrder.add(ViewType.SUPPORT);
        this.vodDefineOrder.add(ViewType.EP_COUNT);
        this.vodDefineOrder.add(ViewType.VOD);
    }

    /**
     * Live rows from top to bottom. Channel and schedule content rows are not in this order; they
     * are appended after the headers.
     */
    private void setListDefineOrderLive(){
        this.liveDefineOrder = new ArrayList<>();
        this.liveDefineOrder.add(ViewType.EMPTY);
        this.liveDefineOrder.add(ViewType.TITLE);
        this.liveDefineOrder.add(ViewType.SUB_TITLE);
        this.liveDefineOrder.add(ViewType.SUPPORT);
        this.liveDefineOrder.add(ViewType.TABS);
        this.liveDefineOrder.add(ViewType.HEADER);
    }

    /**
     * @return index of the view type in the define order
     */
    private int getListDefinePosition(ViewType viewType){
        return this.getListDefineOrder().indexOf(viewType);
    }

    /**
     * Null when no entity has been set.
     */
    private List<ViewType> getListDefineOrder(){
        return playerDataEntity != null ?
                (playerDataEntity.isLive() ? this.liveDefineOrder : this.vodDefineOrder) : null;
    }

    public void setData(PlayerDataEntity playerDataEntity){

        // Republishes this instance for getAdapter and release on every call, so the last instance
        // given data wins.
        adapter = this;

        this.playerDataEntity = playerDataEntity;
    }

    public void removeTitle(){
        removeViewType(ViewType.TITLE);
    }

    /**
     * Only premium entities drop the subtitle row, matching setSubTitle, which only adds it for
     * premium entities.
     */
    public void removeSubTitle(){
        if (this.playerDataEntity.isPremium())
            removeViewType(ViewType.SUB_TITLE);
    }

    public void removeTab(){
        removeViewType(ViewType.TABS);
    }

    public void removeEpisodeCount(){
        removeViewType(ViewType.EP_COUNT);
    }

    /**
     * Premium entities keep their add-to-list row. For any other entity the row is removed, and
     * errors from the lookup or the removal are ignored.
     */
    public void removeAddMyList(){
        try {
            if (this.playerDataEntity.isPremium())
                return;

            removeItem(findPosition(ViewType.ADD_MYLIST), true);

        }catch (Exception ignore){}
    }

    public void removeSubSound(){
        try {
            removeItem(findPosition(ViewType.SUB_SOUND), true);
        }catch (Exception ignore){}
    }

    /**
     * Any exception from the lookup or the removal is ignored, so calling this for a type that is
     * absent has no visible effect.
     */
    private void removeViewType(ViewType viewType){
        try {
            removeItem(findPosition(viewType), true);
        } catch (Exception ignore) {}
    }

    public void setTitle(){
        // Places the title after the rows that precede TITLE in the define order.
        int position = findOrderViewType(ViewType.TITLE);
        replaceItem(position, new DataItem(ViewType.TITLE, null), true);
    }

    public void setTitleListener(Runnable runnable){
        this.titleController.setOnTitleReadyListener(runnable);
    }

    public void setSubTitle(MovieDueInfoEntity movieDueInfoEntity){
        // Only premium entities get a subtitle row, placed after the rows that precede SUB_TITLE.
        if (this.playerDataEntity.isPremium()){
            int lastSubTitleInsertPosition = findOrderViewType(ViewType.SUB_TITLE);
            replaceItem(lastSubTitleInsertPosition, new DataItem(ViewType.SUB_TITLE, null), true);
        }
    }

    /**
     * Inserts or removes the SUPPORT row. Its slot comes from the define order, with a fallback to
     * the last EMPTY row when that lookup is negative. Expanding inserts only when the row just
     * above the slot is one of the types ordered before SUPPORT; collapsing removes only a row
     * that really is SUPPORT. In both cases titleController gets the new state and series entities
     * log Expand or Collapse. Any exception is swallowed.
     */
    public void setSupport(boolean expand) {
        try {
            int supportPosition = findOrderViewType(ViewType.SUPPORT);
            if (supportPosition < 0)
                supportPosition = findLastPositionOfType(new Enum[]{ViewType.EMPTY});

            if (expand) {
                // Row just above the slot. At slot 0 the index is -1, so this get throws and the
                // catch below ends the call without inserting.
                final ViewType typeAbove = (ViewType) dataItems.get(supportPosition - 1).getViewType();
                // The bound is SUPPORT's index in the define order, so only the types above
                // SUPPORT are compared.
                for (int position = 0; position < getListDefinePosition(ViewType.SUPPORT); position++) {
                    ViewType viewType = getListDefineOrder().get(position);
                    if (typeAbove == viewType){
                        this.titleController.setExpand(true);
                        insertItem(supportPosition, new DataItem(ViewType.SUPPORT, null), true);

                        //==================================================================================================
                        //  Analytic
                        //==================================================================================================
                        if (this.playerDataEntity.isSeries())
                            AnalyticManager.getUserInteractionAnalytic().onClickTrigger("Expand");

                        break;
                    }
                }
            } else {
                if (dataItems.get(supportPosition).getViewType() == ViewType.SUPPORT){
                    this.titleController.setExpand(false);
                    removeItem(supportPosition, true);

                    //==================================================================================================
                    //  Analytic
                    //==================================================================================================
                    if (this.playerDataEntity.isSeries())
                        AnalyticManager.getUserInteractionAnalytic().onClickTrigger("Collapse");
                }
            }
        }catch (Exception ex){
        }
    }

    /**
     * Shared tab listener. Tab 0 selects the schedule (live) or the catch-up list, and any other
     * tab selects channels or recommendations.
     */
    private final TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (playerDataEntity.isLive()){
                setLiveMode(tab.getPosition() == 0 ? LiveMode.SCHEDULE : LiveMode.CHANNEL);
            }else {
                setCatchUpMode(tab.getPosition() == 0 ? CatchUpMode.CATCHUP : CatchUpMode.RECOMMEND);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    @Override
    public void onTitleClicked(View headView, String title) {
        // isSupportCollapse is true when there is no SUPPORT row or only one row in total. A click
        // therefore expands a missing support row and collapses an existing one.
        setSupport(isSupportCollapse());
    }

    public void setTab(TabLayoutPlus tabLayout, TabLayout.OnTabSelectedListener listener){
        this.tabLayoutParent = tabLayout;
        // Removing before adding keeps onTabSelectedListener registered only once when setTab runs
        // again with the same layout.
        this.tabLayoutParent.removeOnTabSelectedListener(this.onTabSelectedListener);
        this.tabLayoutParent.addOnTabSelectedListener(this.onTabSelectedListener);

        this.tabController.setTabLayoutParent(this.tabLayoutParent);
        // The caller's listener goes to tabController. It is separate from the mode switching done
        // by onTabSelectedListener.
        this.tabController.setListener(listener);

        // Places the TABS row after the rows that precede it in the define order.
        int tabPosition = findOrderViewType(ViewType.TABS);
        replaceItem(tabPosition, new DataItem(ViewType.TABS, null), true);
    }

    public TabLayoutPlus getTabLayout(){
        return this.tabController.getTab();
    }

    private void addHeader(DataItem dataItem){
        addItem2(dataItem, false);
    }

    /**
     * Only series and EPL entities get an episode-count row. The sticky binding from
     * setStickyEpCount is passed on before the row is placed.
     */
    public void setEpisodeCount(){
        if (playerDataEntity.isSeries() || playerDataEntity.isEpl()){

            this.episodeCountController.setStickyEpCount(this.stickyEpCount);

            int position = findOrderViewType(ViewType.EP_COUNT);
            replaceItem(position, new DataItem(ViewType.EP_COUNT, null), true);
        }
    }

    /**
     * Registers the listener with addMyListController, then places the row after the rows that
     * precede ADD_MYLIST.
     */
    public void setAddMyList(VideoAddMyListListener videoAddMyListListener){
        this.addMyListController.setListener(videoAddMyListListener);

        int lastInsertPositionVideo = findOrderViewType(ViewType.ADD_MYLIST);
        replaceItem(lastInsertPositionVideo, new DataItem(ViewType.ADD_MYLIST, null), true);
    }

    public void setSubSound(){
        // Places the row after the rows that precede SUB_SOUND in the define order.
        int lastInsertPositionEpCount = findOrderViewType(ViewType.SUB_SOUND);
        replaceItem(lastInsertPositionEpCount, new DataItem(ViewType.SUB_SOUND, null), true);
    }

    /**
     * True when the list has a single row or findPosition reports no SUPPORT row. Any exception
     * also counts as true, so the next title click tries to expand.
     */
    private boolean isSupportCollapse(){
        try {
            return dataItems.size() == 1 || findPosition(ViewType.SUPPORT) < 0;
        }catch (Exception ignore){
            return true;
        }
    }

    //==============================================================================================
    //
    //  VOD
    //
    //==============================================================================================
    public void setVod(VideoVodEventListener videoVodEventListener){
        // Only series entities list episodes. Each row carries its entity and that entity's index
        // in the VOD play list, which scrollToVod and the index getters rely on.
        if (!this.playerDataEntity.isSeries())
            return;

        this.vodController.setVideoEventListener(videoVodEventListener);

        for (CheckPurchaseProgramsEntity item : this.playerDataEntity.getCheckPurchaseProgramsEntities()){
            DataItem dataItem = new DataItem(ViewType.VOD, item);
            dataItem.setPosition(getVodPlayList().indexOf(item));

            addItem2(dataItem, false);
        }
    }

    //==============================================================================================
    //
    //  Football (EPL)
    //
    //==============================================================================================
    public void setFootball(VideoFootballEventListener videoFootballEventListener){
        // EPL-match entities are grouped by the map's keys, in the map's iteration order. A
        // non-empty group whose key contains live gets a live-now header, and a highlight or
        // in-game key gets a header named by getEplTagResource; the group's matches follow. Other
        // entities list their match data with no headers. Each row's position is the match's index
        // in getEplPlayList.
        this.eplController.setVideoEventListener(videoFootballEventListener);

        if (this.playerDataEntity.isEplMatch()){
            for(String key : this.playerDataEntity.getEplMapMatchData().keySet()) {
                List<FootballMatchEntity> category = this.playerDataEntity.getEplMapMatchData().get(key);
                if (category.size() > 0) {
                    Resources rs = context.getResources();
                    if (key.contains("live"))
                        addHeader(new DataItem(ViewType.HEADER, rs.getString(R.string.epl_item_date_live_now), true));

                    if (key.contains(SportsKey.CAT_HIGHLIGHT) || key.contains(SportsKey.CAT_INGAME))   {
                        EplTagEntity resource = this.getEplTagResource(key);
                        addHeader(new DataItem(ViewType.HEADER, resource.getTagName()));
                    }
                }

                for (FootballMatchEntity item : category) {
                    DataItem dataItem = new DataItem(ViewType.EPL, item);
                    dataItem.setPosition(getEplPlayList().indexOf(item));

                    addItem2(dataItem, false);
                }
            }
        }else{
            for (FootballMatchEntity item : this.playerDataEntity.getMatchDataEntities()){
                DataItem dataItem = new DataItem(ViewType.EPL, item);
                dataItem.setPosition(getEplPlayList().indexOf(item));

                addItem2(dataItem, false);
            }
        }
    }

    //==============================================================================================
    //
    //  Live
    //
    //==============================================================================================
    public void setLive(){
        //==============================================================================================
        //  Logic set LiveMode
        //==============================================================================================
        setLiveMode(this.tabLayoutParent.getSelectedTabPosition() == 0 ? LiveMode.SCHEDULE : LiveMode.CHANNEL);
    }

    /**
     * This setter and the three below only hand listeners to their controllers; they add no rows.
     */
    public void setLiveVideoEventListener(VideoLiveEventListener videoLiveEventListener){
        this.liveController.setVideoEventListener(videoLiveEventListener);
    }

    public void setEpgVideoEventListener(VideoEpgEventListener videoEpgEventListener){
        this.epgController.setVideoEventListener(videoEpgEventListener);
    }

    public void setCatchUpVideoEventListener(VideoCatchUpEventListener videoCatchUpEventListener){
        this.catchUpController.setVideoEventListener(videoCatchUpEventListener);
    }

    public void setCatchUpRecommendListener(VideoCatchUpRecommendEventListener videoCatchUpRecommendEventListener){
        this.catchUpRecommendController.setRecommendClickListener(videoCatchUpRecommendEventListener);
    }

    /**
     * Each live section adds a header and its channels only when the section is non-empty.
     * Positions index the full live play list, so nowPlaying and scrollToLive use one numbering
     * across all sections.
     */
    private void setLiveFabAndRecent(){
        if (this.playerDataEntity.getFabAndRecentChannel().size() <= 0)
            return;

        addHeader(new DataItem(ViewType.HEADER, context.getResources().getString(R.string.txt_label_channel_fav_recent)));

        for (LiveChannelEntity item : this.playerDataEntity.getFabAndRecentChannel()){
            DataItem dataItem = new DataItem(ViewType.LIVE, item);
            dataItem.setPosition(getLivePlayList().indexOf(item));

            addItem2(dataItem, false);
        }
    }

    /**
     * Premium section, added after the favourite and recent section when channel mode is built.
     */
    private void setLivePremiumChannel(){
        if (this.playerDataEntity.getPremiumChannel().size() <= 0)
            return;

        addHeader(new DataItem(ViewType.HEADER, context.getResources().getString(R.string.txt_label_channel_premium)));

        for (LiveChannelEntity item : this.playerDataEntity.getPremiumChannel()){
            DataItem dataItem = new DataItem(ViewType.LIVE, item);
            dataItem.setPosition(getLivePlayList().indexOf(item));

            addItem2(dataItem, false);
        }
    }

    /**
     * Remaining channels, added last in channel mode.
     */
    private void setLiveAllChannel(){
        if (this.playerDataEntity.getRemainingChannel().size() <= 0)
            return;

        addHeader(new DataItem(ViewType.HEADER, context.getResources().getString(R.string.txt_label_all_channel)));

        for (LiveChannelEntity item : this.playerDataEntity.getRemainingChannel()){
            DataItem dataItem = new DataItem(ViewType.LIVE, item);
            dataItem.setPosition(getLivePlayList().indexOf(item));

            addItem2(dataItem, false);
        }
    }

    /**
     * Removes every HEADER row, not only schedule ones, so the channel view can add its own
     * section headers.
     */
    private void removeLiveSchedule(){
        removeAllByViewType(ViewType.HEADER);
        removeAllByViewType(ViewType.SCHEDULE);
        removeAllByViewType(ViewType.NO_SCHEDULE);
    }

    /**
     * Also removes all HEADER rows. The schedule view adds none of its own.
     */
    private void removeLiveChannel(){
        removeAllByViewType(ViewType.HEADER);
        removeAllByViewType(ViewType.LIVE);
    }

    /**
     * Requests the EPG of the playing channel and appends rows in the callback, so the rows arrive
     * after this method returns. Each SCHEDULE row carries the programme, the full list and its
     * index. A null or empty response, or a failure, adds a single NO_SCHEDULE row. Without a
     * playing channel nothing is requested.
     */
    private void setLiveSchedule(){
        LiveChannelEntity nowPlaying = getLiveNowPlayingItem();
        if (nowPlaying == null)
            return;

        EpgContentLibrary.Companion.getInstance().requestEpg(nowPlaying.getChannelCode(), new CallbackPlus<ArrayList<EpgProgramEntity>>() {
            @Override
            public void onResponse(ArrayList<EpgProgramEntity> epgProgramEntities, Object... params) {
                if (epgProgramEntities != null && !epgProgramEntities.isEmpty()){
                    for (int i = 0; i < epgProgramEntities.size(); i++){
                        EpgProgramEntity item = epgProgramEntities.get(i);

                        DataItem dataItem = new DataItem(ViewType.SCHEDULE, item, epgProgramEntities);
                        dataItem.setPosition(i);

                        addItem2(dataItem, false);
                    }
                }else {
                    addItem2(new DataItem(ViewType.NO_SCHEDULE, null), true);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                addItem2(new DataItem(ViewType.NO_SCHEDULE, null), true);
            }
        });
    }

    //==============================================================================================
    //
    //  Catch up Series
    //
    //==============================================================================================
    public void setCatchUp(){
        setCatchUpMode(this.tabLayoutParent.getSelectedTabPosition() == 0 ? CatchUpMode.CATCHUP : CatchUpMode.RECOMMEND);
    }

    /**
     * Splits recommendations into rows of recommendCol entries. With 7 entries and 3 columns,
     * column is 2 and checkPot is 1, so rows of 3, 3 and then 1 are appended; counter walks the
     * source list once across both loops. The trailing row is appended after the full rows in
     * every case, and a null list adds nothing.
     */
    public void setCatchUpRecommend() {
        List<?> recommendEntities = getPlayerDataEntity().getCatchUpShelfRecommend();
        if (recommendEntities == null){
            return;
        }

        int recommendCol = context.getResources().getInteger(R.integer.catch_up_recommend_column);
        int column = recommendEntities.size() / recommendCol;
        int checkPot = recommendEntities.size() % recommendCol;

        int counter = 0;
        for (int i = 0; i < column; i++){
            List<Object> recommendList = new ArrayList<>();
            for (int j = 0; j < recommendCol; j++){
                recommendList.add(recommendEntities.get(counter++));
            }
            addItem2(new DataItem(ViewType.CATCHUP_RECOMMEND, recommendList), false);
        }

        List<Object> lastRecommendList = new ArrayList<>();
        for (int i = 0; i < checkPot; i++){
            lastRecommendList.add(recommendEntities.get(counter++));
        }
        addItem2(new DataItem(ViewType.CATCHUP_RECOMMEND, lastRecommendList), false);
    }

    //==============================================================================================
    //
    //  Update
    //
    //==============================================================================================
    public void changeNowPlaying(String subChannelCode){
        // The first case-insensitive channel-code match wins. When nothing matches, nowPlaying
        // stays as it was.
        List<LiveChannelEntity> subLivePlayList = playerDataEntity.getChannelContentDataEntities();
        for (int i = 0; i < subLivePlayList.size(); i++) {
            if (subChannelCode.equalsIgnoreCase(subLivePlayList.get(i).getChannelCode())) {
                changeNowPlaying(i);
                break;
            }
        }
    }

    /**
     * Series is checked before live. Live entities scroll only in channel mode, while schedule
     * mode reloads the EPG instead. EPL and EPL-match entities scroll to their match and catch-up
     * entities to their programme. Every case ends with notifyDataSetChanged.
     */
    public void changeNowPlaying(int position){
        this.nowPlaying = position;

        if (this.playerDataEntity.isSeries())
            scrollToVod(this.nowPlaying, true);
        else if (this.playerDataEntity.isLive() && isLiveChannelMode())
            scrollToLive(this.nowPlaying, true);
        else if (this.playerDataEntity.isLive() && isLiveScheduleMode())
            updateLiveSchedule();
        else if (this.playerDataEntity.isEpl() || this.playerDataEntity.isEplMatch())
            scrollToEpl(this.nowPlaying, true);
        else if (this.playerDataEntity.isCatchUp())
            scrollToCatchUp(this.nowPlaying, true);

        notifyDataSetChanged();
    }

    /**
     * A negative position clears both indexes. Otherwise the previous focus becomes nowPlaying:
     * with focus 3, changeFocus(5) sets nowPlaying to 3 and focus to 5.
     */
    public void changeFocus(int position){
        if (position < 0){
            this.focusPosition = -1;
            this.nowPlaying    = -1;
        }else{
            this.nowPlaying    = this.focusPosition;
            this.focusPosition = position;
        }

        notifyDataSetChanged();
    }

    //==============================================================================================
    //
    //  Scroll trigger when change state Model or Button click
    //
    //==============================================================================================
    public int scrollToVod(int position, boolean smooth){
        // Turns a play-list index into an adapter position. After a bounds check it scans
        // dataItems from the end for a VOD row holding the same entity object (reference
        // equality), scrolls there and returns that position, or returns -1.
        if (position < 0 || position >= getVodPlayList().size())
            return -1;

        CheckPurchaseProgramsEntity item = getVodPlayerItemByIndex(position);
        for (int i = getDataItems().size() - 1; i >= 0; i--) {
            DataItem dataItem = getDataItems().get(i);
            if (dataItem.getViewType() == ViewType.VOD && dataItem.getData() == item){
                scrollToPositionCenter(i, smooth);
                return i;
            }
        }

        return -1;
    }

    /**
     * Same lookup for LIVE rows. If the same channel object appears in several sections, the
     * backward scan picks its last row.
     */
    public int scrollToLive(int position, boolean smooth){
        if (position < 0 || position >= getLivePlayList().size())
            return -1;

        LiveChannelEntity item = getLivePlayerItemByIndex(position);
        for (int i = getDataItems().size() - 1; i >= 0; i--) {
            DataItem dataItem = getDataItems().get(i);

            if (dataItem.getViewType() == ViewType.LIVE && dataItem.getData() == item) {
                scrollToPositionCenter(i, smooth);
                return i;
            }
        }

        return -1;
    }

    /**
     * Same lookup for EPL rows.
     */
    public int scrollToEpl(int position, boolean smooth){
        if (position < 0 || position >= getEplPlayList().size())
            return -1;

        FootballMatchEntity item = getFootballPlayerItemByIndex(position);
        for (int i = getDataItems().size() - 1; i >= 0; i--) {
            DataItem dataItem = getDataItems().get(i);
            if (dataItem.getViewType() == ViewType.EPL && dataItem.getData() == item) {
                scrollToPositionCenter(i, smooth);
                return i;
            }
        }

        return -1;
    }

    /**
     * Same lookup for CATCHUP rows.
     */
    public int scrollToCatchUp(int position, boolean smooth){
        if (position < 0 || position >= getCatchUpPlayList().size())
            return -1;

        CatchupInfoEntity item = getCatchUpPlayerItemByIndex(position);
        for (int i = getDataItems().size() - 1; i >= 0; i--) {
            DataItem dataItem = getDataItems().get(i);
            if (dataItem.getViewType() == ViewType.CATCHUP && dataItem.getData() == item) {
                scrollToPositionCenter(i, smooth);
                return i;
            }
        }

        return -1;
    }

    /**
     * Rebinds every row of the given type in place, without adding or removing rows.
     */
    public void updateViewType(ViewType viewType){
        for(int pos : findPositions(false, viewType))
            notifyItemChanged(pos);
    }

    /**
     * Clears the rows of the last instance given data and drops the static reference, so
     * getAdapter returns null afterwards.
     */
    public static void release(){
        if (adapter != null)
            adapter.removeAllView(true);

        adapter = null;
    }

    public void setStickyEpCount(PlayerItemEpCountBinding stickyEpCount) {
        this.stickyEpCount = stickyEpCount;
    }

    /**
     * Exposes the base-class lookup; findLast is passed through unchanged.
     */
    public List<Integer> findPositions(boolean findLast, ViewType... viewType){
        return super.getPositionsByViewType(findLast, viewType);
    }

    public int findPosition(ViewType viewType){
        return super.findPosition(viewType);
    }

    public void setVideoListViewDelegate(VideoListViewDelegate videoListViewDelegate) {
        this.delegate = videoListViewDelegate;
    }

    public VideoListViewDelegate getDelegate() {
        return delegate;
    }

    /**
     * With the flag true, a distant target is reached by a jump and then a smooth scroll. With
     * first visible 2 and target 40, diff is 38, so it jumps to 35 and smooth-scrolls the last 5.
     * With the flag false it centres the row without animation.
     */
    private void scrollToPositionCenter(int position, boolean positionAtCenter) {
        if (position < 0)
            return;

        if (positionAtCenter){
            int diff = position - layoutManager.findFirstVisibleItemPosition();
            if (Math.abs(diff) > 5){
                int scrollPosition = position + (diff >= 0 ? -5 : + 5); // jump to 5 items before the target, then smooth scroll the rest
                recyclerView.scrollToPosition(scrollPosition);
            }

            layoutManager.smoothScrollToPosition(recyclerView, null, position);
        }else{
            // Picks the row type used to measure row height: LIVE or SCHEDULE by live mode, EPL
            // for EPL entities, and VOD otherwise.
            ViewType viewType = playerDataEntity.isLive() && isLiveChannelMode() ? ViewType.LIVE : playerDataEntity.isLive() && isLiveScheduleMode() ? ViewType.SCHEDULE : playerDataEntity.isEpl() ? ViewType.EPL : ViewType.VOD;

            // Height of the first laid-out row of that type above the target. It stays 0 when no
            // such row is on screen.
            int length = 0;
            for (int i = 0; i < position; i++){
                if (dataItems.get(i).getViewType() == viewType){
                    View view = layoutManager.findViewByPosition(i);
                    if (view != null){
                        length = view.getHeight();
                        break;
                    }
                }
            }

            // The offset puts the row's middle at the list's middle: a list height of 1000 and a
            // row of 200 give 400 px from the top.
            layoutManager.scrollToPositionWithOffset(position, recyclerView.getHeight() / 2 - length / 2);
        }
    }

    public boolean isLiveChannelMode() {
        return this.liveMode == LiveMode.CHANNEL;
    }

    public boolean isLiveScheduleMode() {
        return this.liveMode == LiveMode.SCHEDULE;
    }

    public boolean isCatchUpMode() {
        return this.catchUpMode == CatchUpMode.CATCHUP;
    }

    public boolean isCatchUpReccommendMode() {
        return this.catchUpMode == CatchUpMode.RECOMMEND;
    }

    /**
     * There is no same-mode check here, unlike setLiveMode, so each call clears both catch-up row
     * types and rebuilds the chosen one.
     */
    public void setCatchUpMode(CatchUpMode catchUpMode){
        this.catchUpMode = catchUpMode;

        removeAllByViewType(ViewType.CATCHUP);
        removeAllByViewType(ViewType.CATCHUP_RECOMMEND);

        switch (catchUpMode){
            case CATCHUP:       setCatchUpList();       break;
            case RECOMMEND:     setCatchUpRecommend();  break;
        }

        notifyDataSetChanged();
    }

    /**
     * Positions are list indexes, matching what scrollToCatchUp looks up.
     */
    private void setCatchUpList(){
        List<CatchupInfoEntity> catchUpPlayList = getCatchUpPlayList();
        for (int i = 0; i < catchUpPlayList.size(); i++){
            CatchupInfoEntity item = catchUpPlayList.get(i);
            DataItem dataItem = new DataItem(ViewType.CATCHUP, item);
            dataItem.setPosition(i);

            addItem2(dataItem, false);
        }
    }

    /**
     * Same-mode calls return early, so reselecting a tab does not rebuild. Schedule mode swaps the
     * channel rows for EPG rows and scrolls to the current programme. Channel mode adds the
     * favourite and recent, premium and all-channel sections in that order, then scrolls to the
     * playing channel.
     */
    private void setLiveMode(LiveMode liveMode){
        if (this.liveMode == liveMode)
            return;

        this.liveMode = liveMode;

        switch (liveMode){
            case SCHEDULE:
                removeLiveChannel();

                setLiveSchedule();
                scrollToCurrentSchedule();
                break;

            case CHANNEL:
                removeLiveSchedule();

                setLiveFabAndRecent();
                setLivePremiumChannel();
                setLiveAllChannel();

                scrollToCurrentLive();
                break;
        }

        notifyDataSetChanged();
    }

    /**
     * Rebuilds the schedule rows for the channel now playing; changeNowPlaying calls it in
     * schedule mode.
     */
    public void updateLiveSchedule(){
        removeLiveSchedule();
        setLiveSchedule();
        scrollToCurrentSchedule();

        notifyDataSetChanged();
    }

    /**
     * This method and the next two pass false, which centres the row with an offset instead of
     * smooth scrolling.
     */
    public void scrollToCurrentVod(){
        scrollToVod(this.nowPlaying, false);
    }

    public void scrollToCurrentLive(){
        scrollToLive(this.nowPlaying, false);
    }

    public void scrollToCurrentCatchUp(){
        scrollToCatchUp(this.nowPlaying, false);
    }

    /**
     * Issues its own EPG request. On a response it scans the rows already in the list for the
     * SCHEDULE entry marked current. The returned list is only checked for null, and failures are
     * ignored. The rows it scans are those added by setLiveSchedule's callback, if that callback
     * has run by then.
     */
    public void scrollToCurrentSchedule(){
        LiveChannelEntity nowPlaying = getLiveNowPlayingItem();
        if (nowPlaying == null)
            return;

        EpgContentLibrary.Companion.getInstance().requestEpg(nowPlaying.getChannelCode(), new CallbackPlus<ArrayList<EpgProgramEntity>>() {
            @Override
            public void onResponse(ArrayList<EpgProgramEntity> epgProgramEntities, Object... params) {
                if (epgProgramEntities != null){
                    List<DataItem> dataItems = getDataItems();
                    for (int i = 0; i < dataItems.size(); i++){
                        DataItem dataItem = dataItems.get(i);

                        if (dataItem.getViewType() == ViewType.SCHEDULE && dataItem.getData() instanceof EpgProgramEntity){
                            EpgProgramEntity item = (EpgProgramEntity) dataItem.getData();
                            if (item.isCurrentProgram()) {
                                scrollToPositionCenter(i, false);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * Maps a category key, compared case-insensitively, to a label and a tag drawable. Any key
     * that matches none of the first three gets the in-game label.
     */
    public EplTagEntity getEplTagResource(final String tag){
        Resources rs = context.getResources();
        if (tag.equalsIgnoreCase(SportsKey.CAT_ALLOFWEEK))      return new EplTagEntity(rs.getString(R.string.txt_label_epl_all_of_week), R.drawable.bg_tag_violet);
        else if (tag.equalsIgnoreCase(SportsKey.CAT_PREVIEW))   return new EplTagEntity(rs.getString(R.string.txt_label_epl_preview)     , R.drawable.bg_tag_violet);
        else if (tag.equalsIgnoreCase(SportsKey.CAT_HIGHLIGHT)) return new EplTagEntity(rs.getString(R.string.txt_label_epl_hilight)    , R.drawable.bg_tag_yellow);
        else                                                    return new EplTagEntity(rs.getString(R.string.txt_label_epl_in_game)     , R.drawable.bg_tag_violet);
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
