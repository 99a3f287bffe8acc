/*
 * Builds fixed-size favourite channel tiles for a RecyclerView shelf, using the channel layout in
 * mode 1 and an AllChannelItem holder for every view type. Count, types and item data come from
 * the ShelfContainerDelegate set in the constructor. Each bind passes the delegate and position to
 * the holder, and window attach and detach events are forwarded to the holder.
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

public class AdapterFavoriteChannelShelf extends RecyclerView.Adapter<ShelfItemHolder>
{
    Context context = null;
    ShelfContainerDelegate containerDelegate = null;
    public AdapterFavoriteChannelShelf(Context context, ShelfContainerDelegate containerDelegate){
        this.context = context;
        this.containerDelegate = containerDelegate;
    }
    @Override
    public ShelfItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout root is cast to ShelfItemAllChannelChannel below, so it must be that class or
        // holder creation throws ClassCastException.
        View v = (View) View.inflate(context, R.layout.shelf_item_allchannel_channel, null);
        // Both dimensions come from ShelfConfig.FavoriteChannel, unlike the channel shelf, which
        // uses this height only on the view pager's first page.
        int h = DeviceUtils.convertToPixel(context, ShelfConfig.FavoriteChannel.shelfItemHeight);
        int w = DeviceUtils.convertToPixel(context, ShelfConfig.FavoriteChannel.shelfItemWidth);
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
