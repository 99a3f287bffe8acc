/*
 * Vertical RecyclerView that shows one shelf page: an optional category header row, then one row
 * per visible sub-shelf, each row a custom view whose layout and fixed size depend on the
 * sub-shelf's code. The XML type attribute sets shelfType, which picks the slot in rootShelves and
 * shelfItems, the data sources and the filtering rules. Loading runs in a chain:
 * requestCategoryByType or requestRootCategory fills the category root, updateCategory selects its
 * first category, changeCategory calls requestShelf, and updateShelf builds visibleSubItems before
 * refreshShelf recomputes itemCount and notifies ShelfAdapter. The adapter reads these same fields
 * directly, so itemCount must change together with visibleSubItems.
 */
package com.peltebex.truetv.Shelf.Container;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Application.Interface.TimeChangeListener;
import com.peltebex.truetv.CCUManager;
import com.peltebex.truetv.Content.ShelfContentLibrary;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.Data.DataManager;
import com.peltebex.truetv.Data.Manager.UserManager;
import com.peltebex.truetv.Data.Model.MovieLocalDataManager;
import com.peltebex.truetv.DeviceUtils;
import com.peltebex.truetv.HelperPlus.Pass;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Item.ShelfItemHolder;
import com.peltebex.truetv.Shelf.ShelfConfig;
import com.peltebex.truetv.Shelf.ShelfContentDelegate;
import com.peltebex.truetv.View.ShelfReminderView;
import com.peltebex.truetv.activity.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShelfRoot extends RecyclerView implements TimeChangeListener {

    /**
     * Indices into rootShelves and shelfItems, which have five slots, one per constant; each
     * instance reads and writes only the slot at its own shelfType.
     */
    public static int SHELF_LIVE = 0, SHELF_DISCOVER = 1, SHELF_MYLIST = 2, SHELF_MOVIE_ROOT = 3, SHELF_EPL = 4;

    ShelfEntity[] rootShelves = new ShelfEntity[5];
    ShelfItemEntity[] shelfItems = new ShelfItemEntity[5];
    /**
     * Sub-shelves that get a row, in display order; null after requestShelf until updateShelf
     * rebuilds it. Row position p maps to index p-1 when hasCategoryHeader is set, else to p.
     */
    ArrayList<ShelfSubItemEntity> visibleSubItems = null;

    /**
     * Code of the last requested shelf; updateShelf(ShelfEntity) drops responses whose code
     * differs from it, ignoring case.
     */
    String shelfCode = "";
    /**
     * Category bound into the header row; set by changeCategory.
     */
    ShelfSubItemEntity selectedCategory = null;
    RecyclerView.LayoutManager layoutManager = null;
    ShelfAdapter adapter = null;
    /**
     * Stays -1 until the constructor matches the type attribute; a type matching none of the five
     * names leaves it at -1.
     */
    int shelfType = -1;

    //--------------------------------------------------------------------------------------------//


    public ShelfRoot(Context context) {
        this(context, null);
    }

    public ShelfRoot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfRoot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Fixed size means adapter changes do not resize this view itself; nested scrolling is off
        // so its scrolls are not passed to a scrolling parent.
        setNestedScrollingEnabled(false);
        setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
        adapter = new ShelfAdapter();
        setAdapter(adapter);

        String type = "";
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShelfRoot, 0, 0);
        try {
            // shelf type and sticky attributes by index
            type = ta.getString(2);
            isSticky = ta.getBoolean(0, false);
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            ta.recycle();
        }

        // Field initializers such as hasCategoryHeader = true run before this constructor body
        // although they are declared below it, so these assignments take effect; only "live" keeps
        // the header row, and an unmatched type keeps the initial true. Matching ignores case.
        if (type.equalsIgnoreCase("discover")) {
            hasCategoryHeader = false;
            shelfType = SHELF_DISCOVER;
        } else if (type.equalsIgnoreCase("live")) {
            hasCategoryHeader = true;
            shelfType = SHELF_LIVE;
        } else if (type.equalsIgnoreCase("mylist")) {
            hasCategoryHeader = false;
            shelfType = SHELF_MYLIST;
        } else if (type.equalsIgnoreCase("movie_root")) {
            hasCategoryHeader = false;
            shelfType = SHELF_MOVIE_ROOT;
        } else if (type.equalsIgnoreCase("epl")) {
            hasCategoryHeader = false;
            shelfType = SHELF_EPL;
        }
    }

    // flag custom layout
    boolean hasCategoryHeader = true;
    boolean isSticky = false;
    /**
     * Rows reported to RecyclerView: refreshShelf sets it to the header row (0 or 1) plus the
     * visibleSubItems size, and requestShelf resets it to the header alone.
     */
    int itemCount = 0;

    /**
     * Reads the enclosing view's fields directly: rows come from hasCategoryHeader,
     * visibleSubItems, selectedCategory and shelfItems[shelfType], and the count from itemCount.
     */
    public class ShelfAdapter extends RecyclerView.Adapter<ShelfItemHolder> {

        @Override
        public ShelfItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Creation has two steps: pick the layout and size for the type, then run the matching
            // setup; any type other than Reminder, Upcoming, TrueVisions, WatchLater and History
            // goes through ShelfContentDelegate.setupView(null), so its layout root must implement
            // that interface.
            View view = null;
            int width = 0, height = 0;
            // Each branch pairs a layout with a fixed width and height from ShelfConfig, converted
            // to pixels by DeviceUtils.
            if (viewType == ShelfConfig.Category.id) {
                view = inflate(getContext(), R.layout.shelf_category, null);
                width = DeviceUtils.convertToPixel(getContext(), ShelfConfig.Category.shelfWidth);
                height = DeviceUtils.convertToPixel(getContext(), ShelfConfig.Category.shelfHeight);

            } else if (viewType == ShelfConfig.Normal.id) {
                view = inflate(getContext(), R.layout.shelf_normal, null);
                width = DeviceUtils.convertToPixel(getContext(), ShelfConfig.Normal.shelfWidth);
                height = DeviceUtils.convertToPixel(getContext(), ShelfConfig.Normal.shelfHeight);

            } else if (viewType == ShelfConfig.Banner.id) {
                view = inflate(getContext(), R.layout.shelf_banner, null);
                width = DeviceUtils.convertToPixel(getContext(), ShelfConfig.Banner.shelfWidth);
                height = DeviceUtils.convertToPixel(getContext(), ShelfConfig.Banner.shelfHeight);

            } else if (viewType == ShelfConfig.Portrait.id) {
                view = inflate(getContext(), R.layout.shelf_portrait, null);
                width = DeviceUtils.convertToPixel(getContext(), ShelfConfig.Portrait.shelfWidth);
                height = DeviceUtils.convertToPixel(getContext(), ShelfConfig.Portrait.shelfHeight);

            } else if (viewType == ShelfConfig.Square.id) {
                view = inflate(getContext(), R.layout.shelf_square, null);
                width = DeviceUtils.convertToPixel(getContext(), ShelfConfig.Square.shelfWidth);
                height = DeviceUtils.convertToPixel(getContext(), ShelfConfig.Square.shelfHeight);

            } else if (viewType == ShelfConfig.Reminder.id) {
                view = inflate(getContext(), R.layout.shelf_reminder, null);
                width = DeviceUtils.convertToPixel(getContext(), ShelfConfig.Reminder.shelfWidth);
                height = DeviceUtils.convertToPixel(getContext(), ShelfConfig.Reminder.shelfHeight);

            } else if (viewType == ShelfConfig.WatchLater.id) {
                view = inflate(getContext(), R.layout.shelf_klwatchlater, null);
                width = DeviceUtils.convertToPixel(getContext(), ShelfConfig.WatchLater.shelfWidth);
                height = DeviceUtils.convertToPixel(getContext(), ShelfConfig.WatchLater.shelfHeight);

            } else if (viewType == ShelfConfig.FavoriteChannel.id) {
                view = inflate(getContext(), R.layout.shelf_favoritechannel, null);
                width = DeviceUtils.convertToPixel(getContext(), ShelfConfig.FavoriteChannel.shelfWidth);
                height = DeviceUtils.convertToPixel(getContext(), ShelfConfig.FavoriteChannel.shelfHeight);

            } else if (viewType == ShelfConfig.History.id) {
                view = inflate(getContext(), R.layout.shelf_klhistory, null);
                width = DeviceUtils.convertToPixel(getContext(), ShelfConfig.History.shelfWidth);
                height = DeviceUtils.convertToPixel(getContext(), ShelfConfig.History.shelfHeight);

            } else if (viewType == ShelfConfig.SubscriptionMovie.id) {
                view = inflate(getContext(), R.layout.shelf_subscriptionmovie, null);
                width = DeviceUtils.convertToPixel(getContext(), ShelfConfig.SubscriptionMovie.shelfWidth);
                height = DeviceUtils.convertToPixel(getContext(), ShelfConfig.SubscriptionMovie.shelfHeight);

            } else if (viewType == ShelfConfig.EPL.id) {
                view = inflate(getContext(), R.layout.shelf_epl, null);
                width = DeviceUtils.convertToPixel(getContext(), ShelfConfig.EPL.shelfWidth);
                height = DeviceUtils.convertToPixel(getContext(), ShelfConfig.EPL.shelfHeight);

            } else if (viewType == ShelfConfig.Channel.id) {
                view = inflate(getContext(), R.layout.shelf_channel, null);
                width = DeviceUtils.convertToPixel(getContext(), ShelfConfig.Channel.shelfWidth);
                height = DeviceUtils.convertToPixel(getContext(), ShelfConfig.Channel.shelfHeight);

            } else if (viewType == ShelfConfig.TrueVisions.id) {
                view = inflate(getContext(), R.layout.view_shelf_truevisions, null);
                width = DeviceUtils.convertToPixel(getContext(), ShelfConfig.TrueVisions.shelfWidth);
                height = DeviceUtils.convertToPixel(getContext(), ShelfConfig.TrueVisions.shelfHeight);
            }

            // setup custom view
            if (viewType == ShelfConfig.Reminder.id) {
                ((ShelfReminderView) view).setupView();

            } else if (viewType == ShelfConfig.Upcoming.id || viewType == ShelfConfig.TrueVisions.id) {
                // no setup needed

            } else if (viewType == ShelfConfig.WatchLater.id)
                ((ShelfKLWatchLater) view).setupView();

            else if (viewType == ShelfConfig.History.id)
                ((ShelfKLHistory) view).setupView();


            else ((ShelfContentDelegate) view).setupView(null);

            // The size chosen above becomes the row's fixed FrameLayout size.
            view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            return new ShelfItemHolder(view);
        }


        @Override
        public void onBindViewHolder(ShelfItemHolder holder, int position) {
            if (holder != null) {
                // Every row is bound against the same ShelfItemEntity, the one stored for this
                // instance's shelfType.
                ShelfItemEntity shelfItem = shelfItems[shelfType];

                // category
                if (holder.getItemViewType() == ShelfConfig.Category.id) {
                    // The header row receives the selected category rather than a sub-shelf.
                    if (holder.itemView instanceof ShelfContentDelegate)
                        ((ShelfContentDelegate) holder.itemView).updateContentWith(holder, position, selectedCategory, shelfItem);

                }

                // normal
                else {
                    // custom layout
                    if (holder.getItemViewType() == ShelfConfig.WatchLater.id) {
                        // WatchLater and History rows ignore position and take the first sub-shelf
                        // of the whole shelf item with the matching code, without checking
                        // isHidden; with no match the row is left as it was.
                        for (ShelfSubItemEntity sub : shelfItem.getSubItems()) {
                            if (sub.getShelfCode().equalsIgnoreCase("shelf_watchlater")) {
                                ((ShelfKLWatchLater) holder.itemView).updateViewWith(sub);
                                break;
                            }
                        }

                    } else if (holder.getItemViewType() == ShelfConfig.History.id) {
                        for (ShelfSubItemEntity sub : shelfItem.getSubItems()) {
                            if (sub.getShelfCode().equalsIgnoreCase("shelf_history")) {
                                ((ShelfKLHistory) holder.itemView).updateViewWith(sub);
                                break;
                            }
                        }

                    } else {
                        if (holder.itemView instanceof ShelfContentDelegate) {
                            // Position shifts by one when a header occupies row 0; for example,
                            // with a header, position 3 reads visibleSubItems index 2.
                            ShelfSubItemEntity sub = hasCategoryHeader ? visibleSubItems.get(position - 1) : visibleSubItems.get(position);
                            ((ShelfContentDelegate) holder.itemView).updateContentWith(holder, position, sub, shelfItem);
                        }
                    }
                }
            }
        }


        @Override
        public int getItemCount() {
            // Counting from itemCount rather than visibleSubItems keeps it at 0 or 1 while the
            // list is null during a reload.
            return itemCount;
        }


        @Override
        public int getItemViewType(int position) {
            // Row 0 is the header only when hasCategoryHeader is set; every other row looks up its
            // sub-shelf with the same offset as onBindViewHolder and maps the code to a view type,
            // ignoring case.
            if (position == 0 && hasCategoryHeader) {
                return ShelfConfig.Category.id;

            } else {
                // get subItem
                ShelfSubItemEntity shelfSubItem = hasCategoryHeader ? visibleSubItems.get(position - 1) : visibleSubItems.get(position);
                String shelfCode = shelfSubItem.getShelfCode();

                if (shelfCode.equalsIgnoreCase("shelf_live_channel")) {
                    return ShelfConfig.LiveNow.id;

                } else if (shelfCode.equalsIgnoreCase(ShelfConfig.banner_shelf_code)) {
                    return ShelfConfig.Banner.id;

                } else if (shelfCode.equalsIgnoreCase("shelf_reminder")) {
                    return ShelfConfig.Reminder.id;

                } else if (shelfCode.equalsIgnoreCase("shelf_all_reminder")) {
                    return ShelfConfig.AllReminder.id;

                } else if (shelfCode.equalsIgnoreCase("shelf_watchlater")) {
                    return ShelfConfig.WatchLater.id;

                } else if (shelfCode.equalsIgnoreCase("shelf_favorite")) {
                    return ShelfConfig.FavoriteChannel.id;

                } else if (shelfCode.equalsIgnoreCase("shelf_history")) {
                    return ShelfConfig.History.id;

                } else if (shelfCode.equalsIgnoreCase("subscription_movie")) {
                    return ShelfConfig.SubscriptionMovie.id;
                }

                else if (shelfCode.equalsIgnoreCase(ShelfConfig.continuewatching_shelf_code)) {
                    return ShelfConfig.ContinueWatching.id;

                } else if (shelfCode.equalsIgnoreCase("shelf_epl_highlight")) {
                    return ShelfConfig.EPL_Highlight.id;

                } else if (shelfCode.equalsIgnoreCase("shelf_epl_ingame")) {
                    // The ingame, preview and allofweek EPL codes share one EPL view type.
                    return ShelfConfig.EPL.id;

                } else if (shelfCode.equalsIgnoreCase("shelf_epl_preview")) {
                    return ShelfConfig.EPL.id;

                } else if (shelfCode.equalsIgnoreCase("shelf_epl_allofweek")) {
                    return ShelfConfig.EPL.id;

                } else if (shelfCode.equalsIgnoreCase("shelf_channel")) {
                    // shelf_channel and popular_channel both map to Channel.
                    return ShelfConfig.Channel.id;

                } else if (shelfCode.equalsIgnoreCase("shelf_epl_fixture")) {
                    return ShelfConfig.EplFixture.id;

                } else if (shelfCode.equalsIgnoreCase("popular_channel")) {
                    return ShelfConfig.Channel.id;
                } else if (shelfCode.equalsIgnoreCase("upcoming")) {
                    return ShelfConfig.Upcoming.id;
                } else if (shelfCode.equalsIgnoreCase("tvs_connect")) {
                    return ShelfConfig.TVSConnect.id;
                } else if (shelfCode.equalsIgnoreCase("truevisions")) {
                    // Writes the sub-shelf's name into the static ShelfConfig.TrueVisions.name
                    // each time this row's type is queried, so it is shared by every shelf.
                    ShelfConfig.TrueVisions.name = shelfSubItem.getName();
                    return ShelfConfig.TrueVisions.id;
                } else {
                    // Any unlisted code falls back to Portrait; the isHidden() call does not
                    // affect the returned type.
                    shelfSubItem.isHidden();
                    return ShelfConfig.Portrait.id;
                }
            }
        }
    }


    //--------------------------------------------------------------------------------------------//

    private void updateCategory(ShelfEntity response) {
        // The root is stored before selecting index 0 because changeCategoryWithIndex reads
        // rootShelves[shelfType]; MainActivity is told only after the first category's shelf
        // request has run.
        rootShelves[shelfType] = response;

        // select and request shelf 1st item from category
        changeCategoryWithIndex(0);

        // update main
        MainActivity.getInstance().updateCategory(shelfType, rootShelves[shelfType]);
    }

    /**
     * DISCOVER and MOVIE_ROOT both request the discovery category code; a shelfType of -1 matches
     * no branch and requests nothing.
     */
    public void requestCategoryByType() {
        if (shelfType == SHELF_DISCOVER) {
            requestRootCategory(ShelfConfig.shelfcode_discovery_category);

        } else if (shelfType == SHELF_LIVE) {
            requestRootCategory(ShelfConfig.shelfcode_live_category);

        } else if (shelfType == SHELF_MYLIST) {
            requestRootCategory(ShelfConfig.shelfcode_mylist_category);

        } else if (shelfType == SHELF_MOVIE_ROOT) {
            requestRootCategory(ShelfConfig.shelfcode_discovery_category);

        } else if (shelfType == SHELF_EPL) {
            requestRootCategory(ShelfConfig.shelfcode_epl_category);
        }
    }

    public void changeCategoryWithIndex(int index) {
        // Categories are the sub-items of the first item in the root response; an index at or past
        // the end is ignored, leaving the current category and rows unchanged.
        List<ShelfSubItemEntity> cats = rootShelves[shelfType].getResponse().getItems().get(0).getSubItems();
        if (index < cats.size()) {
            changeCategory(cats.get(index));
        }
    }

    public void changeCategory(final ShelfSubItemEntity category) {
        // Selecting a category immediately clears and reloads the rows through requestShelf.
        selectedCategory = category;
        requestShelf(selectedCategory.getShelfCode());
    }

    public void updateCategory() {
        // Rebinds only row 0, the header.
        adapter.notifyItemChanged(0);
    }


    //--------------------------------------------------------------------------------------------//
    // Shelf Data Manager

    public void updateShelf(ShelfEntity response) {
        // not found : cache or received nothing
        if (response == null || response.getResponse() == null || response.getResponse().getItems() == null ||
                response.getResponse().getItems().size() <= 0) {
            // A missing or empty response leaves the current rows untouched; this assignment does
            // not change itemCount.
            if (itemCount == 0) {
                itemCount = 0;
            }

        } else {
            // Only a response for the shelf last passed to requestShelf is applied, so a late
            // answer for an earlier category cannot replace the current rows; only its first item
            // is used.
            if (response.getShelfCode().equalsIgnoreCase(shelfCode))
                updateShelf(response.getResponse().getItems().get(0));
        }
    }

    public void updateShelf(ShelfItemEntity shelfItem) {
        // The list is rebuilt from scratch on each call; the discover shelf starts with its banner
        // row even when the shelf has no sub-items.
        shelfItems[shelfType] = shelfItem;
        visibleSubItems = new ArrayList<>();

        if (shelfType == SHELF_DISCOVER)
            visibleSubItems.add(ShelfConfig.shelfDiscoverBannerEntity);

        if (shelfItem.getSubItems().size() > 0) {
            boolean isLogin = CCUManager.getInstance().isReady();
            boolean addPopular = false;
            boolean isHasPremium = false;

            for (int i = 0; i < shelfItem.getSubItems().size(); i++) {
                ShelfSubItemEntity subItem = shelfItem.getSubItems().get(i);

                // Hidden sub-shelves never get a row; the rest are filtered according to
                // shelfType.
                if (!subItem.isHidden()) {
                    // My list shows a personal shelf only when its source has data, for example
                    // shelf_favorite needs a favorite count above 0; other codes always show.
                    if (shelfType == SHELF_MYLIST) {
                        String shelfCode = subItem.getShelfCode();
                        if (shelfCode.equalsIgnoreCase("subscription_movie")) {
                            if (SubscriptionContentLibrary.Companion.getInstance().getUsageMeterForSubscriptionMovie().size() > 0)
                                visibleSubItems.add(subItem);
                        } else if (shelfCode.equalsIgnoreCase("shelf_watchlater")) {
                            if (MovieLocalDataManager.Companion.getInstance().getDataList(MovieLocalDataManager.MovieLocalType.WATCH_LATER).size() > 0)
                                visibleSubItems.add(subItem);
                        } else if (shelfCode.equalsIgnoreCase("shelf_history")) {
                            if (MovieLocalDataManager.Companion.getInstance().getDataList(MovieLocalDataManager.MovieLocalType.HISTORY).size() > 0)
                                visibleSubItems.add(subItem);
                        } else if (shelfCode.equalsIgnoreCase("shelf_favorite")) {
                            if (UserManager.getInstance().getFavoriteCount() > 0)
                                visibleSubItems.add(subItem);
                        } else if (shelfCode.equalsIgnoreCase("shelf_reminder")) {
                            if (DataManager.getReminderManager().getNotiCount() > 0)
                                visibleSubItems.add(subItem);
                        } else {
                            visibleSubItems.add(subItem);
                        }

                    } else if (shelfType == SHELF_MOVIE_ROOT) {
                        // Movie root flattens one level: only the sub-shelf whose code equals the
                        // string Pass.get returns for ALL_MOVIE_ROOT_SHELF contributes, and its
                        // children become the rows; every other sub-shelf is dropped.
                        String shelfCode = (String) Pass.get("ALL_MOVIE_ROOT_SHELF", String.class, false);
                        if (subItem.getShelfCode().equalsIgnoreCase(shelfCode) && subItem.getSubItems() != null && subItem.getSubItems().size() > 0) {
                            for (int j = 0; j < subItem.getSubItems().size(); j++) {
                                ShelfSubItemEntity data = subItem.getSubItems().get(j);
                                visibleSubItems.add(data);
                            }
                        }
                    } else if (shelfType == SHELF_DISCOVER) {
                        // When CCUManager is ready, one popular-channel row goes just before the
                        // first visible sub-shelf after a premium one (lowercased code containing
                        // premium_shelf_code). Example: codes a, premium_x, b, c give banner, a,
                        // premium_x, popular, b, c; if the premium shelf is last, no popular row
                        // is added.
                        if (!addPopular && isLogin) {
                            if (isHasPremium) {
                                visibleSubItems.add(ShelfConfig.shelfDiscoverPopularChannelEntity);
                                visibleSubItems.add(subItem);
                                addPopular = true;
                            } else {
                                String code = subItem.getShelfCode();
                                if (code.toLowerCase().contains(ShelfConfig.premium_shelf_code)) {
                                    isHasPremium = true;
                                }
                                visibleSubItems.add(subItem);
                            }
                        } else {
                            visibleSubItems.add(subItem);
                        }

                    }else {
                        visibleSubItems.add(subItem);
                    }
                }
            }

        }

        // refreshShelf recomputes itemCount from the new list and notifies the adapter.
        refreshShelf();
    }

    public void refreshShelf() {
        // The header counts only once the root category has loaded: with a header, a loaded root
        // and 4 visible sub-shelves, itemCount is 5.
        itemCount = hasCategoryHeader && rootShelves[shelfType] != null ? 1 : 0;
        if (visibleSubItems != null) {
            itemCount += visibleSubItems.size();
            // Clearing the recycled pool discards holders cached for the previous list, so the new
            // rows do not reuse them.
            getRecycledViewPool().clear();
            adapter.notifyDataSetChanged();
        }
    }

    public void requestShelf(String requestedShelfCode) {
        // Resets to an empty shelf and notifies first, so old rows disappear before new content
        // arrives; with visibleSubItems null the adapter sees at most the header row.
        shelfCode = requestedShelfCode;
        shelfItems[shelfType] = null;
        visibleSubItems = null;
        itemCount = hasCategoryHeader && rootShelves[shelfType] != null ? 1 : 0;
        adapter.notifyDataSetChanged();

        // Live and EPL ignore the requested code and load a fixed built-in shelf item, my list
        // loads nothing here, and other types use the cached entry for the code only if it is a
        // ShelfItemEntity.
        if (shelfType == SHELF_LIVE) {
            updateShelf(ShelfConfig.shelfLiveNowEntity);

        } else if (shelfType == SHELF_MYLIST) {
            // nothing to load for my list
        } else if (shelfType == SHELF_EPL) {
            updateShelf(ShelfConfig.shelfEplAllEntity);

        } else {
            Object object = ShelfContentLibrary.getInstance().getShelf(requestedShelfCode);
            if (object != null && object instanceof ShelfItemEntity) {
                ShelfItemEntity itemEntity = (ShelfItemEntity) object;
                updateShelf(itemEntity);
            }
        }
    }

    ///-------------request category------------------///
    public void requestRootCategory(String requestedShelfCode) {
        // The root slot is cleared before lookup; on a cache miss a built-in category entity for
        // the type, or shelfEmptyEntity, is used and written back to ShelfContentLibrary under the
        // requested code, so the next lookup finds it.
        rootShelves[shelfType] = null;
        ShelfEntity response = (ShelfEntity) ShelfContentLibrary.getInstance().getShelf(requestedShelfCode);
        if (response == null) {
            if (shelfType == SHELF_LIVE) {
                response = ShelfConfig.shelfLiveCategoryEntity;

            } else if (shelfType == SHELF_DISCOVER | shelfType == SHELF_MOVIE_ROOT) {
                response = ShelfConfig.shelfDiscoveryCategoryEntity;

            } else if (shelfType == SHELF_MYLIST) {
                response = ShelfConfig.shelfMyListCategoryEntity;

            } else if (shelfType == SHELF_EPL) {
                response = ShelfConfig.shelfEplCategoryEntity;

            } else {
                response = ShelfConfig.shelfEmptyEntity;
            }

            // need update local
            ShelfContentLibrary.getInstance().updateShelfWithEntity(requestedShelfCode, response);
        }

        updateCategory(response);
    }


    //--------------------------------------------------------------------------------------------//


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so CoreApplication holds this view as a listener only
        // while it is in a window.
        CoreApplication.getInstance().addOnTimeChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CoreApplication.getInstance().removeTimeChangedListener(this);
    }

    /**
     * Time-change callbacks arrive while attached but do nothing.
     */
    @Override
    public void onTimeChanged() {
    }
}
