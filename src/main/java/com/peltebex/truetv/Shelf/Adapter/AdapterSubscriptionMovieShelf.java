/*
 * Adapter for the subscription-movie shelf that takes its item count, view types and per-position
 * data from the ShelfContainerDelegate given to the constructor. It uses the same portrait item
 * layout and PortraitItem holder as the portrait shelf, but sizes each view from the
 * ShelfConfig.SubscriptionMovie width and height, converted to pixels. Attach and detach events go
 * to the base adapter first and then to the holder.
 */
package com.peltebex.truetv.Shelf.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltebex.truetv.DeviceUtils;
import com.peltebex.truetv.R;
import com.peltebex.truetv.Shelf.Item.ShelfItemHolder;
import com.peltebex.truetv.Shelf.ShelfConfig;
import com.peltebex.truetv.Shelf.ShelfContainerDelegate;

public class AdapterSubscriptionMovieShelf extends RecyclerView.Adapter<ShelfItemHolder> {
    Context context = null;
    ShelfContainerDelegate containerDelegate = null;
    public AdapterSubscriptionMovieShelf(Context context, ShelfContainerDelegate containerDelegate) {
        this.context = context;
        this.containerDelegate = containerDelegate;
    }

    @Override
    public ShelfItemHolder onCreateViewHolder(ViewGroup parent, int i) {
        // set view
        View view = View.inflate(context, R.layout.shelf_item_portrait, null);

        // set item size
        view.setLayoutParams(new FrameLayout.LayoutParams(
                DeviceUtils.convertToPixel(context, ShelfConfig.SubscriptionMovie.shelfItemWidth),
                DeviceUtils.convertToPixel(context, ShelfConfig.SubscriptionMovie.shelfItemHeight)
        ));
        // The holder type is the portrait one, so binding behaves like the portrait shelf; only
        // the size set above differs.
        return new ShelfItemHolder.PortraitItem(view);
    }

    @Override
    public void onBindViewHolder(ShelfItemHolder holder, int i) {
        // The holder pulls item i from the delegate, so this adapter keeps no list of its own.
        holder.updateData(containerDelegate, i);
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
        // The view type is not used when views are created, so every position gets a portrait
        // holder.
        return containerDelegate.getItemType(position);
    }

}
