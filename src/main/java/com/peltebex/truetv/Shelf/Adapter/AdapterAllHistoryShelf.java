/*
 * Builds history tiles for a RecyclerView shelf. Each tile's width is the display width divided by
 * an integer resource, and its height is scaled to keep the configured aspect ratio. Count, view
 * type and item data all come from the ShelfContainerDelegate. Each bind passes the delegate and
 * position to the holder's updateData, and attach and detach events reach the holder after the
 * superclass call.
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

public class AdapterAllHistoryShelf extends RecyclerView.Adapter<ShelfItemHolder> {
    Context context = null;
    ShelfContainerDelegate containerDelegate = null;
    public AdapterAllHistoryShelf(Context context, ShelfContainerDelegate containerDelegate){
        this.context = context;
        this.containerDelegate = containerDelegate;
    }
    @Override
    public ShelfItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = (View) View.inflate(context, R.layout.shelf_item_history, null);

        int h = DeviceUtils.convertToPixel(context, ShelfConfig.History.shelfItemHeight);
        int w = DeviceUtils.convertToPixel(context, ShelfConfig.History.shelfItemWidth);
        // The configured width from the line above is replaced here, while the configured height
        // is kept for scaling. The resource divisor must be non-zero.
        w = DeviceUtils.getDisplayWidth() / (context.getResources().getInteger(R.integer.adapterallhistoryshelf_w_devide));
        // Height grows by the width's ratio. With a configured 200x120 px, a 1920 px display and
        // divisor 4, w = 480 and h = 120 * 2.4 = 288, truncated by the int cast.
        h = (int) (h * (((float)w/DeviceUtils.convertToPixel(context, ShelfConfig.History.shelfItemWidth))));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w,h);
        v.setLayoutParams(params);

        ShelfItemHolder.LandscapeItem holder = new ShelfItemHolder.LandscapeItem(v);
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
