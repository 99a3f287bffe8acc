/*
 * Builds fixed-size category tiles for a RecyclerView shelf, using the plain ShelfItemHolder for
 * every view type. Item count and view types come from the ShelfContainerDelegate given at
 * construction. The holder is told when its view attaches to or detaches from the window.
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

public class AdapterCategoryShelf extends RecyclerView.Adapter<ShelfItemHolder> {
    Context context = null;
    ShelfContainerDelegate containerDelegate = null;
    public AdapterCategoryShelf(Context context, ShelfContainerDelegate containerDelegate){
        this.context = context;
        this.containerDelegate = containerDelegate;
    }
    @Override
    public ShelfItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root discards the layout's own size, so width and height are taken from
        // ShelfConfig.Category through DeviceUtils.convertToPixel. They do not depend on screen
        // width.
        View v = (View) View.inflate(context, R.layout.shelf_item_category, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceUtils.convertToPixel(context, ShelfConfig.Category.shelfItemWidth),
                DeviceUtils.convertToPixel(context, ShelfConfig.Category.shelfItemHeight));
        v.setLayoutParams(params);
        ShelfItemHolder holder = new ShelfItemHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ShelfItemHolder holder, int position) {
    }
    @Override
    public void onViewAttachedToWindow(ShelfItemHolder holder) {
        // The superclass callback runs first and the holder's own hook second, so the holder
        // reacts after RecyclerView's default handling.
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
