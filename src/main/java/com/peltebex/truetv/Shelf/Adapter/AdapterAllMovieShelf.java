/*
 * Builds portrait movie tiles for a RecyclerView shelf, plus a footer row wherever the delegate
 * reports the footer view type. Tiles span a fraction of the display width set by an integer
 * resource, and their height is scaled to keep the configured portrait proportions. The
 * ShelfContainerDelegate drives count, types and binding, and attach and detach events are passed
 * on to each holder.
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

public class AdapterAllMovieShelf extends RecyclerView.Adapter<ShelfItemHolder> {
    Context context = null;
    ShelfContainerDelegate containerDelegate = null;
    public AdapterAllMovieShelf(Context context, ShelfContainerDelegate containerDelegate){
        this.context = context;
        this.containerDelegate = containerDelegate;
    }
    @Override
    public ShelfItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer rows skip the sizing below, so their view gets no explicit LayoutParams. They
        // still use a PortraitItem holder, whose updateData is called on bind like any tile.
        if(viewType == ShelfItemHolder.SHELFITEM_TYPE_FOOTER){
            View v = (View) View.inflate(context, R.layout.shelf_footer_text_withbottom, null);
            ShelfItemHolder.PortraitItem holder = new ShelfItemHolder.PortraitItem(v);
            return holder;
        }
        View v = (View) View.inflate(context, R.layout.shelf_item_portrait, null);

        int h = DeviceUtils.convertToPixel(context, ShelfConfig.Portrait.shelfItemHeight);
        int w = DeviceUtils.convertToPixel(context, ShelfConfig.Portrait.shelfItemWidth);

        w = DeviceUtils.getDisplayWidth() / (context.getResources().getInteger(R.integer.adapterallmovieshelf_w_devide));
        // Example: a configured width of 150 px and height of 225 px, a 1280 px display and
        // divisor 5 give w = 256 and h = 225 * 256 / 150 = 384.
        h = (int) (h * (((float)w/DeviceUtils.convertToPixel(context, ShelfConfig.Portrait.shelfItemWidth))));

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
