/*
 * Fills a grid shelf with the subscription-movie usage entries held by SubscriptionContentLibrary,
 * and shows an empty-state view when there are none. setupView builds the grid layout manager and
 * adapter once, resets the content and item count, and wires the discover button. requestShelf
 * then rebuilds usageEntities, sets the count and calls updateShelf to update the empty state and
 * the host's total. The adapter reads rows back through getItemData, which turns each usage entry
 * into a ShelfSubItemEntity; selection, removal and code-based updates do nothing here.
 */
package com.peltebex.truetv.Shelf.Container;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.FrontEndApi.Model.Subscription.UsageMeterEntity;
import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Adapter.AdapterAllSubscriptionMovieShelf;
import com.peltebex.truetv.Shelf.Item.ShelfItemHolder;
import com.peltebex.truetv.Shelf.ShelfConfig;
import com.peltebex.truetv.activity.AllMyListActivity;
import com.peltebex.truetv.activity.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class ShelfAllSubscriptionMovie extends ShelfNormal {
    RecyclerView recyclerView;

    public ShelfAllSubscriptionMovie(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public ShelfAllSubscriptionMovie(Context context) {
        this(context, null);

    }

    public ShelfAllSubscriptionMovie(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    public void setupView(final ShelfItemHolder itemHolder) {
        // The recycler is optional; if the layout lacks it, setup skips ahead to resetting the
        // content.
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            // The layout manager and adapter are created only when null, so a re-bound shelf keeps
            // its existing instances; the span count comes from a resource integer.
            if (layoutManager == null) {

                layoutManager = new GridLayoutManager(getContext(), getContext().getResources().getInteger(R.integer.shelfallwatchlater_grid_span), RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
            }
            if (adapter == null) {
                adapter = createAdapter();
                recyclerView.setAdapter(adapter);
            }
        }

        // Content comes from the mock config and the count is set to zero, so the shelf reads as
        // empty until requestShelf runs.
        content = JSONWrapper.createWithString(ShelfConfig.getMock().shelf_mylist_cat_subscription_movie);
        shelfJson = null;
        this.setShelfItemCount(0);

        findViewById(R.id.btnShelfAllDiscover).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // When hosted in AllMyListActivity, that screen is closed first, then the main
                // activity switches to the discover tab.
                if (getContext() instanceof AllMyListActivity) {
                    ((AllMyListActivity) getContext()).onBackPressed();
                }
                MainActivity.getInstance().navigateTab(MainActivity.TAB_DISCOVER);
            }
        });
    }

    @Override
    public void requestShelf(String shelfCode) {
        // Clearing first makes repeated calls replace entries rather than append them; order
        // follows the LinkedHashMap's insertion order.
        usageEntities.clear();
        LinkedHashMap<String, UsageMeterEntity.UsageEntity> usageEntityLinkedHashMap = SubscriptionContentLibrary.Companion.getInstance().getUsageMeterForSubscriptionMovie();
        Iterator<String> iter = usageEntityLinkedHashMap.keySet().iterator();
        while (iter.hasNext()) {
            UsageMeterEntity.UsageEntity usageEntity = usageEntityLinkedHashMap.get(iter.next());
            usageEntities.add(usageEntity);
        }
        // The count must be set before updateShelf, which reads it to choose the empty-state
        // visibility.
        this.setShelfItemCount(usageEntities.size());
        updateShelf();
    }

    @Override
    public void setSelectAllItem() {

    }

    @Override
    public void setDeSelectAllItem() {

    }

    public void updateShelf() {

        // A count of zero or less shows noItem; for example, an empty usage map gives a count of 0
        // and the view becomes VISIBLE.
        if (getShelfItemCount() <= 0) {
            findViewById(R.id.noItem).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.noItem).setVisibility(View.GONE);
        }
        // Only AllMyListActivity is told the total, passed as getItemCount() together with zero.
        if (getContext() instanceof AllMyListActivity) {
            ((AllMyListActivity) getContext()).updateShelfItemTotal(getItemCount(), 0);
        }


    }

    /**
     * Backing list for the adapter, filled only by requestShelf.
     */
    ArrayList<UsageMeterEntity.UsageEntity> usageEntities = new ArrayList<>();

    @Override
    public RecyclerView.Adapter<?> createAdapter() {
        return new AdapterAllSubscriptionMovieShelf(getContext(), this);
    }

    @Override
    public Object getItemData(int position) {
        // The position must lie within usageEntities; otherwise ArrayList.get throws
        // IndexOutOfBoundsException.
        UsageMeterEntity.UsageEntity usageEntity = usageEntities.get(position);
        ShelfSubItemEntity data = new ShelfSubItemEntity();

        // The one title fills the name, English name and Thai name alike, and the content id is
        // stored as the package code.
        data.setName(usageEntity.getTitle());


        data.setNameEn(usageEntity.getTitle());
        data.setNameTh(usageEntity.getTitle());
        data.setPackageCode(usageEntity.getContentId());
        data.setThumbnail(usageEntity.getThumbnail());
        data.setTrueidLandscape(usageEntity.getThumbnailLandscape());

        return data;
    }

    @Override
    public Object getShelfData() {

        return ShelfItemEntity.objectFromData(ShelfConfig.getMock().shelf_mylist_cat_subscription_movie);
    }

    @Override
    public void updateShelf(String shelfCode) {

    }

    @Override
    public void removeSelectedItem() {

    }
}
