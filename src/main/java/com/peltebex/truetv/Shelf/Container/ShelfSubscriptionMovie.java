/*
 * Shows the subscription-movie packages as one shelf. requestShelf copies the usage-meter entries
 * from SubscriptionContentLibrary into usageEntries, in map order. It then sets the item count and
 * refreshes the adapter. AdapterSubscriptionMovieShelf, created in createAdapter, asks getItemData
 * for each index, and getItemData turns the entry at that index into a ShelfSubItemEntity.
 * usageEntries is the state the two paths share, so requestShelf has to fill it before any item is
 * bound.
 */
package com.peltebex.truetv.Shelf.Container;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.peltebex.truetv.ActivityUtils;
import com.peltebex.truetv.Content.SubscriptionContentLibrary;
import com.peltebex.truetv.FrontEndApi.Model.Subscription.UsageMeterEntity;
import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Adapter.AdapterSubscriptionMovieShelf;
import com.peltebex.truetv.Shelf.Item.ShelfItemHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ShelfSubscriptionMovie extends ShelfNormal {
    /**
     * Backs every item of the shelf. requestShelf replaces its contents each time it runs, and its
     * size is the count passed to setShelfItemCount.
     */
    ArrayList<UsageMeterEntity.UsageEntity> usageEntries = new ArrayList<>();
    public ShelfSubscriptionMovie(Context context) {
        this(context, null);
    }

    public ShelfSubscriptionMovie(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfSubscriptionMovie(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupView(ShelfItemHolder holder) {
        super.setupView(holder);

        // The "view all" button opens the full subscription-movie list from whichever context
        // hosts the tapped view.
        findViewById(R.id.shelf_view_all).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.openAllSubscriptionMovie(view.getContext(),false);
            }
        });
    }

    @Override
    public void updateShelf(String shelfCode) {

    }

    @Override
    public void requestShelf(String shelfCode) {
        // Clearing first makes a repeated request replace the list rather than append to it.
        usageEntries.clear();

        List<UsageMeterEntity.UsageEntity> allPackage = new ArrayList<>();
        LinkedHashMap<String,UsageMeterEntity.UsageEntity> packages = SubscriptionContentLibrary.Companion.getInstance().getUsageMeterForSubscriptionMovie();
        // The map is a LinkedHashMap, so its keys come back in insertion order. Library entries
        // inserted as A then B appear on the shelf as A then B.
        for(String key: packages.keySet()) {
            allPackage.add(packages.get(key));
        }

        usageEntries.addAll(allPackage);
        // The count is set before the adapter is notified, so the rebind sees the new size. If no
        // adapter exists yet, only the count is recorded.
        setShelfItemCount(usageEntries.size());
        if(getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    @Override
    public void updateContent(ShelfItemHolder holder, int itemIndex, JSONWrapper itemData, String shelfCode) {
        super.updateContent(holder,itemIndex,itemData,shelfCode);
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter() {
        return new AdapterSubscriptionMovieShelf(getContext(),this);
    }

    @Override
    public Object getItemData(int index) {
        // The index must be below usageEntries.size(); otherwise ArrayList throws
        // IndexOutOfBoundsException.
        UsageMeterEntity.UsageEntity entity = usageEntries.get(index);
        ShelfSubItemEntity item = new ShelfSubItemEntity();
        // The one title is copied into all three name fields, so the item shows the same text
        // whichever name field is read. The content id goes into the package code, and both
        // thumbnails are carried over.
        item.setName(entity.getTitle());
        item.setNameEn(entity.getTitle());
        item.setNameTh(entity.getTitle());
        item.setPackageCode(entity.getContentId());
        item.setThumbnail(entity.getThumbnail());
        item.setTrueidLandscape(entity.getThumbnailLandscape());

        return item;
    }
}
