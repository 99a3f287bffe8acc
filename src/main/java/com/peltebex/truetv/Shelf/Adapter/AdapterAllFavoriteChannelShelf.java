/*
 * Builds fixed-size channel tiles for a RecyclerView shelf, taking item count, view types and
 * per-position data from a ShelfContainerDelegate given at construction. RecyclerView asks
 * getItemCount and getItemViewType, then creates holders through onCreateViewHolder. Each bind
 * hands the delegate and position to the holder's updateData, which fills the tile. Attach and
 * detach events reach the holder after the superclass call.
 */
package com.peltebex.truetv.Shelf.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltebex.truetv.DeviceUtils;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Item.ShelfItemAllChannelChannel;
import com.peltebex.truetv.Shelf.Item.ShelfItemHolder;
import com.peltebex.truetv.Shelf.ShelfConfig;
import com.peltebex.truetv.Shelf.ShelfContainerDelegate;

public class AdapterAllFavoriteChannelShelf extends RecyclerView.Adapter<ShelfItemHolder> {
    Context context = null;
    ShelfContainerDelegate containerDelegate = null;
    /**
     * The delegate is read on every count, type and bind call, so it must be non-null before the
     * adapter is attached to a RecyclerView.
     */
    public AdapterAllFavoriteChannelShelf(Context context, ShelfContainerDelegate containerDelegate){
        this.context = context;
        this.containerDelegate = containerDelegate;
    }
    @Override
    public ShelfItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root drops the layout's own size, so explicit LayoutParams are set below. The
        // root must be a ShelfItemAllChannelChannel for the cast, and every view type gets this
        // same tile.
        View v = (View) View.inflate(context, R.layout.shelf_item_all_favorite_channel, null);
        int h = DeviceUtils.convertToPixel(context, ShelfConfig.FavoriteAllChannel.shelfItemHeight);
        int w = DeviceUtils.convertToPixel(context, ShelfConfig.FavoriteAllChannel.shelfItemWidth);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w,h);
        v.setLayoutParams(params);
        ((ShelfItemAllChannelChannel)v).setMode(1, true, false);
        ShelfItemHolder.AllChannelItem holder = new ShelfItemHolder.AllChannelItem(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ShelfItemHolder holder, int position) {
        holder.updateData(containerDelegate, position);
    }
    @Override
    public void onViewAttachedToWindow(ShelfItemHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }
    @Override
    public void onViewDetachedFromWindow(ShelfItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public int getItemCount() {
        return containerDelegate.getItemCount();
    }
    @Override
    public int getItemViewType(int position) {
        return containerDelegate.getItemType(position);
    }
}
