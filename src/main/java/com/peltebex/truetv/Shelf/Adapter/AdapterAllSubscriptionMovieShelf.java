/*
 * Builds portrait tiles for a subscription movie shelf in a RecyclerView. Each tile is sized as a
 * share of the display width, with height scaled from the SubscriptionMovie configuration. Every
 * view type gets the same portrait layout and PortraitItem holder. Count, types and item data come
 * from the ShelfContainerDelegate, and attach and detach events are forwarded to each holder.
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

public class AdapterAllSubscriptionMovieShelf extends RecyclerView.Adapter<ShelfItemHolder> {
    Context context = null;
    ShelfContainerDelegate containerDelegate = null;
    public AdapterAllSubscriptionMovieShelf(Context context, ShelfContainerDelegate containerDelegate){
        this.context = context;
        this.containerDelegate = containerDelegate;
    }
    @Override
    public ShelfItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = (View) View.inflate(context, R.layout.shelf_item_portrait, null);

            int h = DeviceUtils.convertToPixel(context, ShelfConfig.SubscriptionMovie.shelfItemHeight);
            int w = DeviceUtils.convertToPixel(context, ShelfConfig.SubscriptionMovie.shelfItemWidth);

            // The divisor comes from the adapterallwatchlatershelf_w_devide integer resource and
            // must be non-zero. Only the configured height survives from the line above.
            w = DeviceUtils.getDisplayWidth() / (context.getResources().getInteger(R.integer.adapterallwatchlatershelf_w_devide));
            // Scaling keeps the configured aspect ratio. A configured 160x240 px, a 1920 px
            // display and divisor 6 give w = 320 and h = 240 * 2 = 480.
            h = (int) (h * (((float)w/DeviceUtils.convertToPixel(context, ShelfConfig.SubscriptionMovie.shelfItemWidth))));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w,h);
        v.setLayoutParams(params);

        ShelfItemHolder.PortraitItem holder = new ShelfItemHolder.PortraitItem(v);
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
