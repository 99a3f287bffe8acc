/*
 * Shows the live TV channels of one category in a shelf, reading them from LiveTvContentLibrary.
 * updateContentWith takes the category and see-all code from a bound ShelfSubItemEntity;
 * requestShelf resets the count and runs updateShelf, which rebuilds channelItems, refreshes the
 * adapter and hides the loading overlay. For the "popular_channel" category the shelf registers as
 * a popular-channel listener and refreshes its adapter on updates. It unregisters in both
 * removeView and onDetachedFromWindow.
 */
package com.peltebex.truetv.Shelf.Container;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.peltebex.truetv.Content.Interface.OnPopularChannelListener;
import com.peltebex.truetv.Content.LiveTvContentLibrary;
import com.peltebex.truetv.FrontEndApi.Model.LiveTv.LiveChannelEntity;
import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfItemEntity;
import com.peltebex.truetv.Model.MovieLoungeAPI.ShelfList.ShelfSubItemEntity;
import com.peltebex.truetv.Model.ShelfAllChannelItemData;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Adapter.AdapterChannelShelf;
import com.peltebex.truetv.Shelf.Item.ShelfItemHolder;
import com.peltebex.truetv.Shelf.ShelfConfig;
import com.peltebex.truetv.activity.MainActivity;

import java.util.ArrayList;

public class ShelfChannel extends ShelfNormal implements OnPopularChannelListener {
    /**
     * Starts empty and is replaced from the bound item; updateContent queries the library with
     * whatever value it holds.
     */
    String channelCategory = "";

    public ShelfChannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShelfChannel(Context context) {
        this(context, null);
    }

    public ShelfChannel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setupView(ShelfItemHolder itemHolder) {
        super.setupView(itemHolder);
        content = JSONWrapper.createWithString(ShelfConfig.getMock().shelf_all_channel);
        shelfJson = null;
        this.setShelfItemCount(0);

        // Swallow clicks on the loading overlay
        findViewById(R.id.shelf_item_loading).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The overlay stays visible until updateContent hides it.
        this.showLoading(true);
    }

    @Override
    public void removeView(ShelfItemHolder shelfItemHolder) {
        super.removeView(shelfItemHolder);
        // Unregistering stops the library from calling back into a shelf that has been removed.
        LiveTvContentLibrary.Companion.getInstance().removePopularChannelListener(this);
    }

    @Override
    public void requestShelf(String shelfCode) {
        // The code is stored, but updateShelf is called with an empty string; the channels are
        // chosen by channelCategory, not by this code.
        this.shelfCode = shelfCode;
        shelfJson = null;
        this.setShelfItemCount(0);
        updateShelf("");
    }

    @Override
    public void updateContentWith(ShelfItemHolder itemHolder, int position, Object data, ShelfItemEntity shelfItemEntity) {

        if (data != null && (data instanceof ShelfSubItemEntity)) {
            ShelfSubItemEntity dataItem = (ShelfSubItemEntity) data;
            // The category is set before updateShelfStyle and the super call, so both see the new
            // value.
            channelCategory = dataItem.getChannelCategory();
            updateShelfStyle();
            final String seeAllCode = dataItem.getSeeAllShelfCode();
            if (!TextUtils.isEmpty(seeAllCode)) {
                findViewById(R.id.FV).setVisibility(View.VISIBLE);
                findViewById(R.id.FV).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the see-all code "live", in any case, navigates; other non-empty
                        // codes show the button, but clicking it does nothing.
                        if (seeAllCode.equalsIgnoreCase("live")) {
                            MainActivity.getInstance().navigateToLive();
                        }
                    }
                });
            } else {
                findViewById(R.id.FV).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.FV).setVisibility(View.GONE);
        }
        // The parent update runs last, after FV's visibility and listener are settled.
        super.updateContentWith(itemHolder, position, data, shelfItemEntity);

    }

    @Override
    public void updateShelf(String shelfCode) {
        super.updateShelf(shelfCode);
        updateContent();
        // Registration happens on every updateShelf call while the category is popular.
        if (channelCategory.equalsIgnoreCase("popular_channel")) {
            LiveTvContentLibrary.Companion.getInstance().addPopularChannelListener(this);
        }
    }

    ArrayList<ShelfAllChannelItemData> channelItems = new ArrayList<>();

    public void updateContent() {
        // The list is rebuilt from scratch, and each channel becomes a NORMAL item with an empty
        // string argument.
        channelItems.clear();
        ShelfAllChannelItemData shelfItem;
        for (LiveChannelEntity entity : LiveTvContentLibrary.Companion.getInstance().getLiveChannelByCate(channelCategory)) {
            shelfItem = ShelfAllChannelItemData.create(ShelfAllChannelItemData.NORMAL, "", entity);
            channelItems.add(shelfItem);
        }
        this.setShelfItemCount(channelItems.size());
        // The adapter must already exist here; it is not null-checked.
        adapter.notifyDataSetChanged();
        showLoading(false);
    }

    public void showLoading(boolean isLoading) {
        View loadingView = findViewById(R.id.shelf_item_loading);
        if (isLoading) loadingView.setVisibility(VISIBLE);
        else loadingView.setVisibility(GONE);
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter() {
        return new AdapterChannelShelf(getContext(), this);
    }

    @Override
    public Object getItemData(int position) {
        // Positions past the end return null instead of throwing.
        if (channelItems.size() > position) {
            return channelItems.get(position);
        }
        return null;
    }

    @Override
    public int getItemType(int position) {
        // Unlike getItemData, there is no bounds check, so an out-of-range position throws.
        return channelItems.get(position).type;
    }

    @Override
    public void onPopularChannelUpdated() {
        if (channelCategory.equalsIgnoreCase("popular_channel")) {
            // Only the adapter is refreshed; channelItems is not rebuilt here.
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here as well means a shelf detached without going through removeView also
        // stops receiving updates.
        LiveTvContentLibrary.Companion.getInstance().removePopularChannelListener(this);
    }
}
