package com.peltebex.truetv.Adapter.Shelf;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.Adapter.Shelf.Interface.ShelfRootEvent;
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity;
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootItemEntity;
import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootPagerEntity;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.Football.Adapter.FootballScoreTableListAdapter;
import com.peltebex.truetv.FrontEndApi.Model.Discover.MovieItemEntity;
import com.peltebex.truetv.FrontEndApi.Model.Discover.ShowActorEntity;
import com.peltebex.truetv.FrontEndApi.Model.Discover.SpecialContentEntity;
import com.peltebex.truetv.FrontEndApi.Model.Epg.EpgProgramEntity;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballScoreEntity;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.HelperPlus.Interface.OnItemClickListener;
import com.peltebex.truetv.HelperPlus.RecyclerView.DataItem;
import com.peltebex.truetv.HelperPlus.RecyclerView.RecyclerViewAdapterPlus;
import com.peltebex.truetv.HelperPlus.RecyclerView.ViewHolder;
import com.peltebex.truetv.Model.UpcomingEntity;
import com.peltebex.truetv.Player.Interface.VideoEpgEventListener;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Adapter.PersonShelfAdapter;
import com.peltebex.truetv.Shelf.Adapter.SpecialContentShelfAdapter;
import com.peltebex.truetv.Shelf.Container.ShelfContinueWatchingView;
import com.peltebex.truetv.View.ShelfBannerTopView;
import com.peltebex.truetv.View.ShelfBaseView;
import com.peltebex.truetv.View.ShelfCardPortraitView;
import com.peltebex.truetv.View.ShelfCatchUpView;
import com.peltebex.truetv.View.ShelfCateMasterView;
import com.peltebex.truetv.View.ShelfChannelTvView;
import com.peltebex.truetv.View.ShelfClipFootballBaseView;
import com.peltebex.truetv.View.ShelfFootballHighlightView;
import com.peltebex.truetv.View.ShelfFootballNormalView;
import com.peltebex.truetv.View.ShelfFootballResultFixtureView;
import com.peltebex.truetv.View.ShelfFootballRoundStagView;
import com.peltebex.truetv.View.ShelfHeaderView;
import com.peltebex.truetv.View.ShelfLiveNowView;
import com.peltebex.truetv.View.ShelfTrueVisionsView;
import com.peltebex.truetv.View.ShelfUpcomingView;
import com.peltebex.truetv.constant.ViewRootType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Root list of shelves keyed by shelf code. A shelf becomes a row once its sub-items have arrived
 * through setupItemShelf; headers need none. Types this class does not draw go to the delegate.
 */
public class ShelfRootAdapter extends RecyclerViewAdapterPlus {

    /**
     * Receives, on every updateShelf, each shelf whose type is null or not drawn as a row here,
     * along with its current data.
     */
    public interface ShelfRootDelegate {
        void onUpdateNotFoundType(ShelfRootEntity entity, ShelfRootItemEntity root, Object item);
    }

    /**
     * Fallback text colour as ARGB with alpha 0xFF, so fully opaque. Used when a colour string is
     * empty or does not parse.
     */
    private static final int DEFAULT_TEXT_COLOR = 0xFF212121;

    /**
     * Keyed by shelf code in insertion order, which is the row order. Putting a known code again
     * swaps the entity but keeps its old position.
     */
    protected final LinkedHashMap<String, ShelfRootEntity> mapShelf = new LinkedHashMap<>();
    protected ShelfRootEvent shelfRootEvent;

    private ShelfRootDelegate delegate;
    /**
     * The live card bound most recently; null until a LIVE_CARD row binds.
     */
    private ShelfLiveNowView liveCardView;
    /**
     * Codes whose shelf was passed to setupItemShelf as its own data. Cleared only by setupShelf.
     */
    private final Set<String> selfItemShelf = new HashSet<>();

    public ShelfRootAdapter(Context context, RecyclerView recyclerView) {
        super(context);
        setRecyclerView(recyclerView);
    }

    public void setShelfRootEvent(ShelfRootEvent shelfRootEvent) {
        this.shelfRootEvent = shelfRootEvent;
    }

    public void setDelegate(ShelfRootDelegate delegate) {
        this.delegate = delegate;
    }

    public ShelfLiveNowView getLiveCardView() {
        return liveCardView;
    }

    /**
     * First match in row order. Returns an empty string, never null, when no shelf of that type
     * has a code.
     */
    public String getShelfCode(ViewRootType type) {
        for (ShelfRootEntity entity : mapShelf.values()) {
            ShelfRootItemEntity root = entity.getShelfRootItemEntity();
            if (root != null && root.getType() == type && root.getShelfCode() != null) {
                return root.getShelfCode();
            }
        }
        return "";
    }

    /**
     * Replaces all shelves and self flags; a null list leaves the adapter empty. Shelves other
     * than headers get no row until setupItemShelf gives them data.
     */
    public void setupShelf(List<ShelfRootEntity> shelfRootList) {
        mapShelf.clear();
        selfItemShelf.clear();
        if (shelfRootList != null) {
            for (ShelfRootEntity entity : shelfRootList) {
                putShelf(entity);
            }
        }
        updateShelf();
    }

    /**
     * Unlike setupShelf, a null list throws here. A new entity for a known code replaces the old
     * one along with any data it held, while the self flag for that code stays.
     */
    public void addShelf(List<ShelfRootEntity> shelfRootList) {
        for (ShelfRootEntity entity : shelfRootList) {
            putShelf(entity);
        }
        updateShelf();
    }

    /**
     * Null or unknown codes are ignored. Null data or an empty collection removes the row again
     * unless the shelf is a header or flagged. Each call rebuilds every row.
     */
    public void setupItemShelf(String shelfCode, Object data) {
        if (shelfCode == null) return;
        ShelfRootEntity shelf = mapShelf.get(shelfCode);
        if (shelf == null) return;
        // A shelf handed back as its own item is kept as a flag, so the entity never holds itself.
        if (data == shelf) {
            selfItemShelf.add(shelfCode);
        } else {
            shelf.setData(data);
        }
        updateShelf();
    }

    public void updateShelf() {
        removeAllView(false);
        // Iterates a copy so a delegate that puts shelves during its callback does not break the
        // loop.
        for (Map.Entry<String, ShelfRootEntity> entry : new ArrayList<>(mapShelf.entrySet())) {
            ShelfRootEntity entity = entry.getValue();
            ShelfRootItemEntity root = entity.getShelfRootItemEntity();
            ViewRootType type = root != null ? root.getType() : null;
            // A row needs a drawable type plus one of: header type, the self flag, or data that is
            // non-null and not an empty collection.
            if (type != null && isRootType(type)) {
                if (type == ViewRootType.HEADER || selfItemShelf.contains(entry.getKey()) || hasData(entity.getData())) {
                    addItem2(new DataItem(type, entity), false);
                }
            } else if (delegate != null) {
                delegate.onUpdateNotFoundType(entity, root, entity.getData());
            }
        }
        // Full refresh after each rebuild, so rows are not animated one by one.
        notifyDataSetChanged();
    }

    /**
     * Key is the shelf code, else the type name; a header with no code is keyed "HEADER". Entities
     * with neither, or with no root item, are dropped, and a later entity with the same key wins.
     */
    private void putShelf(ShelfRootEntity entity) {
        if (entity == null || entity.getShelfRootItemEntity() == null) return;
        ShelfRootItemEntity root = entity.getShelfRootItemEntity();
        String code = root.getShelfCode();
        if (code == null && root.getType() != null) code = root.getType().name();
        if (code == null) return;
        mapShelf.put(code, entity);
    }

    /**
     * These types never become rows here; updateShelf hands them to the delegate.
     */
    private boolean isRootType(ViewRootType type) {
        return type != ViewRootType.PROGRAM_CATCHUP && type != ViewRootType.PROGRAM
                && type != ViewRootType.BUTTON_MORE && type != ViewRootType.END_RESULT;
    }

    /**
     * Any non-null object that is not a Collection counts as data, so an empty Map or array does
     * too.
     */
    private boolean hasData(Object data) {
        return data != null && !(data instanceof Collection && ((Collection) data).isEmpty());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        View view;
        // viewType is read as a ViewRootType ordinal; a value outside that range throws.
        switch (ViewRootType.values()[viewType]) {
            case BANNER_TOP:
                // The banner needs a support FragmentManager. In any other context a plain View
                // stands in, and onBindViewHolder skips it.
                if (c instanceof FragmentActivity) {
                    ShelfBannerTopView bannerTopView = new ShelfBannerTopView(c);
                    bannerTopView.initialize(((FragmentActivity) c).getSupportFragmentManager());
                    view = bannerTopView;
                } else {
                    view = new View(c);
                }
                break;
            case CONTINUE_WATCHING:
                view = new ShelfContinueWatchingView(c);
                break;
            case MOVIE_PORTRAIT:
                view = new ShelfCardPortraitView(c);
                break;
            case TRUE_VISION_CHANNEL:
                view = new ShelfTrueVisionsView(c);
                break;
            case POPULAR_CHANNEL:
            case SEARCH_LIVE_CHANNEL:
            case FOOTBALL_TV_SPORT_CATE:
                view = new ShelfChannelTvView(c);
                break;
            case HEADER:
                view = new ShelfHeaderView(c);
                break;
            case UP_COMING:
                view = new ShelfUpcomingView(c);
                break;
            case SPECIAL_CONTENT:
            // Three types share ShelfBaseView; onBindViewHolder picks the binder by the item's
            // type, not by the view.
            case PERSON:
            case FOOTBALL_STANDING_LEAGUE:
                view = new ShelfBaseView(c);
                break;
            case LIVE_CARD:
                view = new ShelfLiveNowView(c);
                break;
            case CATCHUP:
                view = new ShelfCatchUpView(c);
                break;
            case CATE_MASTER:
                view = new ShelfCateMasterView(c);
                break;
            case FOOTBALL_CLIP_HIGH_LIGHT:
                view = new ShelfFootballHighlightView(c);
                break;
            case FOOTBALL_CLIP:
                view = new ShelfFootballNormalView(c);
                break;
            case FOOTBALL_STANDING_CUP:
            case FOOTBALL_ROUND_STAGE:
                view = new ShelfFootballRoundStagView(c);
                break;
            case FOOTBALL_RESULT_FIXTURE:
                view = new ShelfFootballResultFixtureView(c);
                break;
            default:
                view = new View(c);
                break;
        }
        // Rows span the list width and take the height of their content.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataItem item = dataItems.get(position);
        // Only ShelfRootEntity data with a ViewRootType is bound; anything else leaves the holder
        // untouched.
        if (!(item.getData() instanceof ShelfRootEntity) || !(item.getViewType() instanceof ViewRootType)) return;
        ShelfRootEntity shelf = (ShelfRootEntity) item.getData();
        View view = holder.itemView;
        switch ((ViewRootType) item.getViewType()) {
            case BANNER_TOP:
                if (view instanceof ShelfBannerTopView) bindBanner((ShelfBannerTopView) view, shelf);
                break;
            case CONTINUE_WATCHING:
                if (view instanceof ShelfContinueWatchingView) ((ShelfContinueWatchingView) view).setUpView(shelf);
                break;
            case MOVIE_PORTRAIT:
                if (view instanceof ShelfCardPortraitView) bindMoviePortrait((ShelfCardPortraitView) view, shelf);
                break;
            case TRUE_VISION_CHANNEL:
                if (view instanceof ShelfTrueVisionsView) bindTrueVision((ShelfTrueVisionsView) view, shelf);
                break;
            case POPULAR_CHANNEL:
            case SEARCH_LIVE_CHANNEL:
            case FOOTBALL_TV_SPORT_CATE:
                if (view instanceof ShelfChannelTvView) bindChannel((ShelfChannelTvView) view, shelf);
                break;
            case HEADER:
                if (view instanceof ShelfHeaderView) ((ShelfHeaderView) view).setupView(shelf, null);
                break;
            case UP_COMING:
                if (view instanceof ShelfUpcomingView) bindUpcoming((ShelfUpcomingView) view, shelf);
                break;
            case SPECIAL_CONTENT:
                if (view instanceof ShelfBaseView) bindSpecialContent((ShelfBaseView) view, shelf);
                break;
            case PERSON:
                if (view instanceof ShelfBaseView) bindPerson((ShelfBaseView) view, shelf);
                break;
            case LIVE_CARD:
                if (view instanceof ShelfLiveNowView) bindLiveCard((ShelfLiveNowView) view, shelf);
                break;
            case CATCHUP:
                if (view instanceof ShelfCatchUpView) ((ShelfCatchUpView) view).setupView(shelf);
                break;
            case CATE_MASTER:
                if (view instanceof ShelfCateMasterView) bindCateMaster((ShelfCateMasterView) view, shelf);
                break;
            case FOOTBALL_CLIP_HIGH_LIGHT:
            case FOOTBALL_CLIP:
                if (view instanceof ShelfClipFootballBaseView) bindFootballClip((ShelfClipFootballBaseView) view, shelf);
                break;
            case FOOTBALL_STANDING_LEAGUE:
                if (view instanceof ShelfBaseView) bindFootballStanding((ShelfBaseView) view, shelf);
                break;
            case FOOTBALL_STANDING_CUP:
                if (view instanceof ShelfFootballRoundStagView) {
                    ShelfFootballRoundStagView stageView = (ShelfFootballRoundStagView) view;
                    // Listeners here read shelfRootEvent at click time, so a handler set after
                    // binding still gets the event.
                    stageView.setListener(new Function1<ShelfRootEntity, Unit>() {
                        @Override
                        public Unit invoke(ShelfRootEntity entity) {
                            if (shelfRootEvent != null) shelfRootEvent.onFootballStandingClicked(entity);
                            return Unit.INSTANCE;
                        }
                    });
                    stageView.setupView(shelf);
                }
                break;
            case FOOTBALL_ROUND_STAGE:
                if (view instanceof ShelfFootballRoundStagView) {
                    ShelfFootballRoundStagView stageView = (ShelfFootballRoundStagView) view;
                    stageView.setListener(new Function1<ShelfRootEntity, Unit>() {
                        @Override
                        public Unit invoke(ShelfRootEntity entity) {
                            if (shelfRootEvent != null) shelfRootEvent.onFootballRoundStageClicked(entity);
                            return Unit.INSTANCE;
                        }
                    });
                    stageView.setupView(shelf);
                }
                break;
            case FOOTBALL_RESULT_FIXTURE:
                if (view instanceof ShelfFootballResultFixtureView) {
                    ShelfFootballResultFixtureView fixtureView = (ShelfFootballResultFixtureView) view;
                    fixtureView.setListener(new ShelfFootballResultFixtureView.ShelfFootballResultFixtureEvent() {
                        @Override
                        public void onViewAllClicked(ShelfRootEntity shelfRootEntity) {
                            if (shelfRootEvent != null) shelfRootEvent.onFootballResultFixtureViewAllClicked(shelfRootEntity);
                        }
                    });
                    // The team filter name comes from the host for the shelf's league; null
                    // without a ShelfRootEvent.
                    fixtureView.setupView(shelf, getTeamFilterName(shelf));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The click handler is replaced on each bind. Data that is not a list, or items that are not
     * PagerEntity, give fewer or no pages.
     */
    private void bindBanner(ShelfBannerTopView bannerView, ShelfRootEntity shelf) {
        bannerView.setOnItemClickListener(new OnItemClickListener<ShelfBannerTopView.PagerEntity>() {
            @Override
            public void onItemClick(ShelfBannerTopView.PagerEntity item, Integer... integers) {
                if (item != null && shelfRootEvent != null) shelfRootEvent.onBannerClicked(item);
            }
        });
        // The pager is rebuilt only for a new list, so rebinding keeps the current page.
        Object data = shelf.getData();
        if (bannerView.getTag() != data) {
            bannerView.setTag(data);
            List<ShelfBannerTopView.PagerEntity> list = new ArrayList<>();
            if (data instanceof List) {
                for (Object o : (List) data) {
                    if (o instanceof ShelfBannerTopView.PagerEntity) list.add((ShelfBannerTopView.PagerEntity) o);
                }
            }
            bannerView.setDataItem(list);
            bannerView.setUpPagerIndicator();
            bannerView.setAutoScroll(true);
        }
    }

    private void bindMoviePortrait(ShelfCardPortraitView cardView, ShelfRootEntity shelf) {
        cardView.setListener(new ShelfCardPortraitView.ShelfCardEvent() {
            @Override
            public void onMovieClicked(MovieItemEntity item) {
                if (shelfRootEvent != null) shelfRootEvent.onMovieClicked(item);
            }

            @Override
            public void onMovieViewAllClicked(boolean isCate, String cate, String title) {
                if (shelfRootEvent != null) shelfRootEvent.onMovieViewAllClicked(isCate, cate, title);
            }

            @Override
            public void onScrollLastTrigger(String page) {
                if (shelfRootEvent != null) shelfRootEvent.onMovieScrollLastTrigger(page);
            }
        });
        cardView.setupView(shelf);
    }

    @SuppressWarnings("unchecked")
    private void bindTrueVision(ShelfTrueVisionsView trueVisionsView, ShelfRootEntity shelf) {
        // The item is either the shelf fetched for this code, carrying the channels as its data,
        // or the bare channel list.
        Object data = shelf.getData();
        if (data instanceof ShelfRootEntity) {
            ShelfRootEntity fetched = (ShelfRootEntity) data;
            // A fetched shelf without its own root item falls back to the outer shelf. Channel
            // data that is not a list is passed as null.
            ShelfRootEntity entity = fetched.getShelfRootItemEntity() != null ? fetched : shelf;
            Object channels = fetched.getData();
            trueVisionsView.setupView(entity, channels instanceof List ? (List<LiveChannelEntity>) channels : null);
        } else {
            trueVisionsView.setupView(shelf, data instanceof List ? (List<LiveChannelEntity>) data : null);
        }
    }

    private void bindChannel(ShelfChannelTvView channelView, ShelfRootEntity shelf) {
        channelView.setListener(new ShelfChannelTvView.ShelfChannelTvEvent() {
            @Override
            public void onChannelClicked(String id) {
                if (shelfRootEvent != null) shelfRootEvent.onChannelClicked(id);
            }

            @Override
            public void onViewAllClicked() {
                if (shelfRootEvent != null) shelfRootEvent.onChannelViewAllClicked();
            }

            @Override
            public void onChannelTrigger(String channelCode) {
                if (shelfRootEvent != null) shelfRootEvent.onChannelTrigger(channelCode);
            }
        });
        channelView.setupView(shelf);
    }

    @SuppressWarnings("unchecked")
    private void bindUpcoming(ShelfUpcomingView upcomingView, ShelfRootEntity shelf) {
        // Data that is not a list leaves the view showing whatever it had.
        if (!(shelf.getData() instanceof List)) return;
        List<UpcomingEntity> list = (List<UpcomingEntity>) shelf.getData();
        // The view adds its cards on every setupView, so a list is handed over once.
        if (upcomingView.getTag() != list) {
            upcomingView.setTag(list);
            upcomingView.setupView(list);
        }
    }

    @SuppressWarnings("unchecked")
    private void bindSpecialContent(ShelfBaseView baseView, ShelfRootEntity shelf) {
        ShelfRootItemEntity root = shelf.getShelfRootItemEntity();
        setupBaseHeader(baseView, shelf);
        // Special content and person shelves never show View all. The standing shelf sets it
        // visible again on the same view class.
        baseView.findViewById(R.id.btnViewAll).setVisibility(View.GONE);

        RecyclerView rycList = baseView.findViewById(R.id.rycList);
        SpecialContentShelfAdapter adapter;
        // The inner adapter is kept across rebinds of the same view. If the recycled view carries
        // another kind of adapter, that adapter and the layout manager are replaced.
        if (rycList.getAdapter() instanceof SpecialContentShelfAdapter) {
            adapter = (SpecialContentShelfAdapter) rycList.getAdapter();
        } else {
            adapter = new SpecialContentShelfAdapter(baseView.getContext(), new SpecialContentShelfAdapter.SpecialContentEvent() {
                @Override
                public void onContentClicked(SpecialContentEntity entity) {
                    if (shelfRootEvent != null) shelfRootEvent.onSpecialContentClicked(entity);
                }
            });
            rycList.setLayoutManager(new LinearLayoutManager(baseView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            rycList.setAdapter(adapter);
        }
        // Data that is not a list shows an empty row. Colour strings go to the inner adapter
        // unparsed.
        List<SpecialContentEntity> list = shelf.getData() instanceof List ? (List<SpecialContentEntity>) shelf.getData() : new ArrayList<SpecialContentEntity>();
        adapter.updateData(root != null ? root.getTextBgColor() : null, root != null ? root.getTextColor() : null, list);
    }

    private void bindPerson(ShelfBaseView baseView, ShelfRootEntity shelf) {
        ShelfRootItemEntity root = shelf.getShelfRootItemEntity();
        setupBaseHeader(baseView, shelf);
        baseView.findViewById(R.id.btnViewAll).setVisibility(View.GONE);

        RecyclerView rycList = baseView.findViewById(R.id.rycList);
        PersonShelfAdapter adapter;
        if (rycList.getAdapter() instanceof PersonShelfAdapter) {
            adapter = (PersonShelfAdapter) rycList.getAdapter();
        } else {
            adapter = new PersonShelfAdapter(baseView.getContext(), new PersonShelfAdapter.PersonContentEvent() {
                @Override
                public void onContentClicked(ShowActorEntity entity) {
                    if (shelfRootEvent != null) shelfRootEvent.onPersonContentClicked(entity);
                }
            });
            rycList.setLayoutManager(new LinearLayoutManager(baseView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            rycList.setAdapter(adapter);
        }
        // Items that are not ShowActorEntity are dropped rather than failing a cast later.
        List<ShowActorEntity> list = new ArrayList<>();
        if (shelf.getData() instanceof List) {
            for (Object o : (List) shelf.getData()) {
                if (o instanceof ShowActorEntity) list.add((ShowActorEntity) o);
            }
        }
        adapter.updateData(list, parseColor(root != null ? root.getTextColor() : null, DEFAULT_TEXT_COLOR));
    }

    private void bindLiveCard(ShelfLiveNowView liveNowView, ShelfRootEntity shelf) {
        liveNowView.setShelfLiveNowListener(new ShelfLiveNowView.ShelfLiveNowListener() {
            @Override
            public void onAllChannelOpened() {
                if (shelfRootEvent != null) shelfRootEvent.onAllChannelOpened();
            }
        });
        liveNowView.setEpgEventListener(new VideoEpgEventListener() {
            @Override
            public void onBtnAlertClicked(String channelId, EpgProgramEntity item, Integer... postion) {
                // Reminder taps with a null channel id or program are dropped.
                if (shelfRootEvent != null && channelId != null && item != null) shelfRootEvent.onReminderEpgClicked(channelId, item);
            }

            @Override
            public void onCatchUpClicked(String channelId, String programId, String channelNameEng) {
                // Null ids become empty strings, and the second argument is always empty.
                if (shelfRootEvent != null) shelfRootEvent.onCatchUpClicked(programId != null ? programId : "", "", channelId != null ? channelId : "");
            }
        });
        liveNowView.setupView(shelf);
        // Only the last bound live card is kept. It is resumed on every bind, including rebinds of
        // the same view.
        liveCardView = liveNowView;
        liveNowView.onResume();
    }

    private void bindCateMaster(ShelfCateMasterView cateMasterView, ShelfRootEntity shelf) {
        cateMasterView.setListener(new ShelfCateMasterView.ShelfCateMasterEvent() {
            @Override
            public void onCateMasterClicked(boolean isCate, String cate, String title) {
                if (shelfRootEvent != null) shelfRootEvent.onMovieViewAllClicked(isCate, cate, title);
            }
        });
        cateMasterView.setupView(shelf);
    }

    private void bindFootballClip(ShelfClipFootballBaseView clipView, ShelfRootEntity shelf) {
        clipView.setListener(new ShelfClipFootballBaseView.ShelfClipFootballEvent() {
            @Override
            public void onFootballClicked(FootballMatchEntity footballMatchEntity) {
                if (shelfRootEvent != null) shelfRootEvent.onFootballClipClicked(footballMatchEntity);
            }

            @Override
            public void onFootballClipViewAllClicked(ShelfRootEntity shelfRootEntity) {
                if (shelfRootEvent != null) shelfRootEvent.onFootballClipViewAllClicked(shelfRootEntity);
            }
        });
        clipView.setupView(shelf, getTeamFilterName(shelf));
    }

    private void bindFootballStanding(ShelfBaseView baseView, final ShelfRootEntity shelf) {
        ShelfRootPagerEntity pager = shelf.getShelfRootPagerEntity();
        setupBaseHeader(baseView, shelf);
        View btnViewAll = baseView.findViewById(R.id.btnViewAll);
        // Set on every bind, since other binders hide this button on the same view class.
        btnViewAll.setVisibility(View.VISIBLE);
        btnViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shelfRootEvent != null) shelfRootEvent.onFootballStandingClicked(shelf);
            }
        });

        RecyclerView rycList = baseView.findViewById(R.id.rycList);
        FootballScoreTableListAdapter adapter;
        if (rycList.getAdapter() instanceof FootballScoreTableListAdapter) {
            adapter = (FootballScoreTableListAdapter) rycList.getAdapter();
        } else {
            adapter = new FootballScoreTableListAdapter(baseView.getContext());
            adapter.setRecyclerView(rycList, false);
            rycList.setLayoutManager(new LinearLayoutManager(baseView.getContext(), LinearLayoutManager.VERTICAL, false));
            rycList.setAdapter(adapter);
        }
        String leagueCode = pager != null ? pager.getLeagueCode() : null;
        adapter.setLogo(pager != null ? pager.getDetailLogo() : null);
        String headerColor = pager != null && pager.getDesignColor() != null ? pager.getDesignColor().getHeader() : null;
        adapter.setHeaderName(pager != null ? pager.getName() : null, parseColor(headerColor, DEFAULT_TEXT_COLOR));
        // The focus team comes from the host per league code; null without a ShelfRootEvent.
        adapter.setFocusTeamId(shelfRootEvent != null ? shelfRootEvent.onRequestTeamFilterId(leagueCode) : null);
        adapter.setLiteMode(true);
        // Data that is not a FootballScoreEntity is passed as null.
        adapter.setFootballScoreEntity(shelf.getData() instanceof FootballScoreEntity ? (FootballScoreEntity) shelf.getData() : null);
    }

    private String getTeamFilterName(ShelfRootEntity shelf) {
        // Null when no ShelfRootEvent is set or when the host returns null.
        if (shelfRootEvent == null) return null;
        ShelfRootPagerEntity pager = shelf.getShelfRootPagerEntity();
        return shelfRootEvent.onRequestTeamFilterName(pager != null ? pager.getLeagueCode() : null);
    }

    private void setupBaseHeader(ShelfBaseView baseView, ShelfRootEntity shelf) {
        ShelfRootItemEntity root = shelf.getShelfRootItemEntity();
        String title = root != null ? root.getTitle() : null;
        ((TextViewPlus) baseView.findViewById(R.id.tvTitle)).setText(title != null ? title : "");
        // Line visibility changes only when the flag is set. Otherwise it stays as the view
        // already had it, which may come from an earlier bind.
        if (root != null && root.getLineForceEnable() != null) {
            baseView.findViewById(R.id.line).setVisibility(root.getLineForceEnable() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Accepts colours with or without '#', so "FF0000" becomes "#FF0000". Null, empty or
     * unparseable input returns defaultColor instead of throwing.
     */
    private static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) return defaultColor;
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (Exception e) {
            return defaultColor;
        }
    }
}
